/*
 * Provides a title bar with a back button, a center title, and a right-side slot that shows either
 * text or an image. Both right-side views share one click target: the Activity class stored by the
 * last setRightTextLink or setRightImageLink call. Back and right clicks act only when the view
 * was created with an Activity context, because they finish that Activity or start from it.
 */
package com.talrera.ecapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;

/**
 * <p>描述：基础的标题View</p>
 */
public class BaseTitleView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    /**
     * Set only when the constructing context is an Activity. Otherwise, clicks on back and on the
     * right slot do nothing.
     */
    private Activity mActivity;
    private ImageView backIv, rightIv;
    private TextView centerTitleTv, rightTv;
    /**
     * Click target shared by the right text and image; the last setter call wins.
     */
    private Class mClazz;

    public BaseTitleView(Context context) {
        this(context, null, 0);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (mContext instanceof Activity) {
            mActivity = (Activity) mContext;
        }
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_base_title, this);
        backIv = (ImageView) view.findViewById(R.id.backIv);
        centerTitleTv = (TextView) view.findViewById(R.id.centerTitleTv);
        rightTv = (TextView) view.findViewById(R.id.rightTv);
        rightIv = (ImageView)view.findViewById(R.id.rightIv);
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        rightIv.setOnClickListener(this);
    }

    /**
     * 设置资源，资源为0或title为空时，不设置
     *
     * @param backDrawableRes 返回按钮的图片资源
     * @param centerTitle     中间的标题
     */
    public void setRes(int backDrawableRes, String centerTitle) {
        // A zero resource or an empty title keeps the layout's current value, so either part can
        // be set alone.
        if (backDrawableRes != 0) {
            backIv.setImageResource(backDrawableRes);
        }
        if (!TextUtils.isEmpty(centerTitle)) {
            centerTitleTv.setText(centerTitle);
        }
    }

    /**
     * 设置右侧的文本内容和点击跳转的类
     *
     * @param title     显示的文本内容
     * @param targetClz 点击跳转的Activity
     */
    public void setRightTextLink(String title, Class targetClz) {
        // Shows the text and hides the image. Both keep their click listener, but only the visible
        // one can be tapped.
        mClazz = targetClz;
        rightTv.setText(title);
        rightTv.setVisibility(VISIBLE);
        rightIv.setVisibility(GONE);
    }

    /**
     * 显示右侧的图片并设置点击跳转的类
     *
     * @param url       设置到右侧(隐藏的)文本的内容
     * @param targetClz 跳转的Activity
     */
    public void setRightImageLink(String url, Class targetClz) {
        mClazz = targetClz;
        // The url only becomes the hidden text's content; it is not passed to the target Activity.
        rightTv.setText(url);
        rightTv.setVisibility(GONE);
        rightIv.setVisibility(VISIBLE);
    }

    public void setCenterTextColorAndSize(int color, float textSize) {
        // The single-float setTextSize takes its value in sp units.
        centerTitleTv.setTextSize(textSize);
        centerTitleTv.setTextColor(color);
    }

    public void setRightTextColorAndSize(int color, float textSize) {
        rightTv.setTextSize(textSize);
        rightTv.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                if (mActivity != null) {
                    mActivity.finish();
                }
                break;
            case R.id.rightTv:
            case R.id.rightIv:
                goToOtherActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Starts the target without extras. Nothing happens unless both an Activity and a target class
     * are set.
     */
    private void goToOtherActivity() {
        if (mActivity != null && mClazz != null) {
            Intent intent = new Intent(mActivity, mClazz);
            mActivity.startActivity(intent);
        }
    }

}
