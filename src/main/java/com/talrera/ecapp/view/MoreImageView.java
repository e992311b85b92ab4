/*
 * A picture block that shows one large image, two side-by-side images, or up to nine images in a
 * 3x3 grid. setImages chooses the layout from the URL count, applies the aspect rates from
 * setRate, and loads each image through ImageUtil. It also records which view holds which URL in
 * viewUrls, and onClick uses that map to report the tapped URL to the listener. setRate is called
 * before setImages or setRateData so that the rates take effect.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreImageView extends LinearLayout implements View.OnClickListener {

    private OnPicClickListener listener;
    private List<String> urls;
    public static final int TYPE_ONE = 1000;
    public static final int TYPE_TWO = 1001;
    public static final int TYPE_THREE = 1002;
    private AutoRateImageView oneImageView;
    private View twoImagesView;
    private AutoRateImageView imageItem1;
    private AutoRateImageView imageItem2;
    private View topView;
    private View centerView;
    private View bottomView;
    /**
     * The nine grid cells in row-major order: top row 0 to 2, center row 3 to 5, bottom row 6 to
     * 8; cell i shows URL i.
     */
    private List<AutoRateImageView> moreImageViews;
    /**
     * Maps each shown view to its URL so a click can be turned back into the URL it displays.
     */
    private Map<View, String> viewUrls;
    private View view;
    /**
     * Indexed by layout: [0] single image, [1] two images, [2] grid; the length check only tests
     * for non-empty, while indices 1 and 2 are read too, so three entries are supplied.
     */
    private float[] rates;
    private Context mContext;

    public MoreImageView(Context context) {
        this(context, null);
    }

    public MoreImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        viewUrls = new HashMap<>();
        view = LayoutInflater.from(mContext).inflate(R.layout.view_more_image, this);
        oneImageView = (AutoRateImageView) view.findViewById(R.id.oneImageView);
        twoImagesView = view.findViewById(R.id.twoImagesView);
        imageItem1 = (AutoRateImageView) view.findViewById(R.id.imageItem1);
        imageItem2 = (AutoRateImageView) view.findViewById(R.id.imageItem2);
        topView = view.findViewById(R.id.topView);
        centerView = view.findViewById(R.id.centerView);
        bottomView = view.findViewById(R.id.bottomView);
        AutoRateImageView topV1 = (AutoRateImageView) topView.findViewById(R.id.topView1);
        AutoRateImageView topV2 = (AutoRateImageView) topView.findViewById(R.id.topView2);
        AutoRateImageView topV3 = (AutoRateImageView) topView.findViewById(R.id.topView3);
        AutoRateImageView centerV1 = (AutoRateImageView) centerView.findViewById(R.id.centerView1);
        AutoRateImageView centerV2 = (AutoRateImageView) centerView.findViewById(R.id.centerView2);
        AutoRateImageView centerV3 = (AutoRateImageView) centerView.findViewById(R.id.centerView3);
        AutoRateImageView bottomV1 = (AutoRateImageView) bottomView.findViewById(R.id.bottomView1);
        AutoRateImageView bottomV2 = (AutoRateImageView) bottomView.findViewById(R.id.bottomView2);
        AutoRateImageView bottomV3 = (AutoRateImageView) bottomView.findViewById(R.id.bottomView3);

        moreImageViews = new ArrayList<>();
        moreImageViews.add(topV1);
        moreImageViews.add(topV2);
        moreImageViews.add(topV3);
        moreImageViews.add(centerV1);
        moreImageViews.add(centerV2);
        moreImageViews.add(centerV3);
        moreImageViews.add(bottomV1);
        moreImageViews.add(bottomV2);
        moreImageViews.add(bottomV3);

        imageItem1.setOnClickListener(this);
        imageItem2.setOnClickListener(this);
        oneImageView.setOnClickListener(this);
        topV1.setOnClickListener(this);
        topV2.setOnClickListener(this);
        topV3.setOnClickListener(this);
        centerV1.setOnClickListener(this);
        centerV2.setOnClickListener(this);
        centerV3.setOnClickListener(this);
        bottomV1.setOnClickListener(this);
        bottomV2.setOnClickListener(this);
        bottomV3.setOnClickListener(this);
    }

    public void setImages(List<String> urls) {
        this.urls = urls;

        // An empty list changes nothing, so whatever layout was shown before stays visible.
        switch (urls.size()) {
            case 0:
                break;
            case 1:
                if(rates != null && rates.length > 0){
                    // Span count 1 goes with rates[0] for the single full-width image.
                    oneImageView.setRateAndSpanCount(rates[0], 1);
                }
                oneImageView.setVisibility(VISIBLE);
                twoImagesView.setVisibility(GONE);
                topView.setVisibility(GONE);
                centerView.setVisibility(GONE);
                bottomView.setVisibility(GONE);

                viewUrls.put(oneImageView, urls.get(0));
                ImageUtil.loadImg(mContext, oneImageView, urls.get(0));
                break;
            case 2:
                if(rates != null && rates.length > 0){
                    // Both halves share rates[1] with span count 2.
                    imageItem1.setRateAndSpanCount(rates[1], 2);
                    imageItem2.setRateAndSpanCount(rates[1], 2);
                }
                oneImageView.setVisibility(GONE);
                twoImagesView.setVisibility(VISIBLE);
                topView.setVisibility(GONE);
                centerView.setVisibility(GONE);
                bottomView.setVisibility(GONE);

                viewUrls.put(imageItem1, urls.get(0));
                viewUrls.put(imageItem2, urls.get(1));
                ImageUtil.loadImg(mContext, imageItem1, urls.get(0));
                ImageUtil.loadImg(mContext, imageItem2, urls.get(1));
                break;
            // Three or more URLs use the grid, and every cell gets rates[2] with span count 3.
            default:
                if(rates != null && rates.length > 0){
                    for(AutoRateImageView autoRateImageView : moreImageViews){
                        autoRateImageView.setRateAndSpanCount(rates[2], 3);
                    }
                }
                oneImageView.setVisibility(GONE);
                twoImagesView.setVisibility(GONE);

                showMoreImages();
                break;
        }
    }

    /**
     * 设置RateData
     */
    public void setRateData(){
        if(rates != null && rates.length > 0){
            oneImageView.setRateAndSpanCount(rates[0], 1);

            imageItem1.setRateAndSpanCount(rates[1], 2);
            imageItem2.setRateAndSpanCount(rates[1], 2);
            for(AutoRateImageView autoRateImageView : moreImageViews){
                autoRateImageView.setRateAndSpanCount(rates[2], 3);
            }
        }
    }

    /**
     * 设置单图、双图、多图布局所用的比例
     */
    public void setRate(float[] rates){
        this.rates = rates;
    }

    private void showMoreImages() {
        int size = urls.size();
        // Rows follow the count: 3 shows only the top row, 4 to 6 add the center row, 7 or more
        // show all three rows.
        if (size == 3) {
            topView.setVisibility(VISIBLE);
            centerView.setVisibility(GONE);
            bottomView.setVisibility(GONE);
        } else if (size < 7) {
            topView.setVisibility(VISIBLE);
            centerView.setVisibility(VISIBLE);
            bottomView.setVisibility(GONE);
        } else {
            topView.setVisibility(VISIBLE);
            centerView.setVisibility(VISIBLE);
            bottomView.setVisibility(VISIBLE);
        }
        // URLs past the ninth have no cell and are skipped.
        for (int i = 0; i < urls.size(); i++) {
            if(i < moreImageViews.size()){
                AutoRateImageView imageView = moreImageViews.get(i);
                imageView.setVisibility(VISIBLE);
                viewUrls.put(imageView, urls.get(i));
                ImageUtil.loadImg(mContext, imageView, urls.get(i));
            }
        }
        // Unused cells become INVISIBLE rather than GONE, so they keep their share of a visible
        // row, and they leave viewUrls so clicks on them report nothing; with 5 URLs, cell 5 holds
        // space in the center row, and cells 6 to 8 sit in the bottom row, which is GONE.
        for (int i = urls.size(); i < moreImageViews.size(); i++) {
            AutoRateImageView imageView = moreImageViews.get(i);
            imageView.setVisibility(INVISIBLE);
            viewUrls.remove(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        // Views with no recorded URL, and any click while no listener is set, are ignored.
        if(listener != null && viewUrls.containsKey(v)){
            listener.onPicClickListener(viewUrls.get(v));
        }
    }

    public void setOnPicClickListener(OnPicClickListener listener) {
        this.listener = listener;
    }

    public interface OnPicClickListener {
        void onPicClickListener(String url);
    }
}
