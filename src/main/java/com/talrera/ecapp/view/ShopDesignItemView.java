/*
 * A labelled property row whose value is shown either as text or as an image.
 * setPropertyValue(String) shows the text and hides the image and its spacer. The two image
 * overloads size the image, load it from a URL or a drawable resource, and hide the text. The type
 * argument picks rounded or normal loading through ImageUtil; any other value loads nothing but
 * still switches the row to image mode. setHideEndLineView removes the trailing divider, and
 * setMaxLenght limits the length of the value text.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

/**
 * 店铺设计的item
 *
 */

public class ShopDesignItemView extends LinearLayout {

    private Context mContext;
    private TextView propertyName;
    private TextView propertyValue;
    private View endLineView;
    private ImageView imageView;
    private View space;
    /**
     * These are the type codes for the image overloads: NORMAL loads the image as is and ROUND
     * loads it rounded.
     */
    public static final int NORMAL = 1001;
    public static final int ROUND = 1000;

    public ShopDesignItemView(Context context) {
        this(context, null, 0);
    }

    public ShopDesignItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopDesignItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.view_shop_design_item, this);
        propertyName = (TextView) view.findViewById(R.id.propertyName);
        propertyValue = (TextView) view.findViewById(R.id.propertyValue);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        endLineView = view.findViewById(R.id.endLineView);
        space = view.findViewById(R.id.space);
    }

    public void setPropertyValue(int width, int height, String url,int type) {

        // Width and height go straight into LinearLayout params, so pixel sizes and the
        // MATCH_PARENT or WRAP_CONTENT constants both work. These new params replace any margins
        // the layout gave the image.
        LinearLayout.LayoutParams params = new LayoutParams(width,height);
        imageView.setLayoutParams(params);
        if (ROUND == type){
            ImageUtil.loadRoundImg(mContext, imageView, url);
        }else if (NORMAL == type){
            ImageUtil.loadImg(mContext,imageView,url);
        }
        propertyValue.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        space.setVisibility(VISIBLE);
    }

    public void setPropertyValue(int width,int height,int drawableRes,int type){

        LinearLayout.LayoutParams params = new LayoutParams(width,height);
        imageView.setLayoutParams(params);
        if (ROUND == type){
            // The boxed Integer selects a different ImageUtil overload from the String one used
            // for URLs.
            ImageUtil.loadRoundImg(mContext, imageView, Integer.valueOf(drawableRes));
        }else if (NORMAL == type){
            ImageUtil.loadImg(mContext,imageView,Integer.valueOf(drawableRes));
        }
        propertyValue.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
        space.setVisibility(VISIBLE);
    }

    public void setPropertyName(int resId) {
        // Resolves the string resource, then hands off to the String overload.
        setPropertyName(mContext.getResources().getString(resId));
    }

    public void setPropertyValue(String content) {
        propertyValue.setText(content);
        propertyValue.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
        space.setVisibility(GONE);
    }

    public void setMaxLenght(int maxLength){
        // Non-positive lengths are ignored and leave any existing filters in place. A positive
        // length replaces all of the view's filters with this single length filter.
        if (maxLength > 0)
            propertyValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setPropertyName(String content) {
        propertyName.setText(content);
    }

    public void setHideEndLineView(){
        endLineView.setVisibility(GONE);
    }
}
