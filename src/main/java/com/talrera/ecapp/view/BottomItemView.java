/*
 * Combines an icon, a label and a notice dot, inflated from one layout, into a bottom tab item
 * whose setters change each part in place.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.shop360.R;

/**
 * <p>描述：底部的自定义视图ImageView+TextView的组合</p>
 */
public class BottomItemView extends RelativeLayout {
    private Context mContext;
    private ImageView bottomIv, noticeIv;
    private TextView bottomTv;

    public BottomItemView(Context context) {
        this(context, null, 0);
    }

    public BottomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children to it directly, so the
        // lookups below search this view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_item, this);
        noticeIv = (ImageView) view.findViewById(R.id.noticeIv);
        bottomIv = (ImageView) view.findViewById(R.id.bottomIv);
        bottomTv = (TextView) view.findViewById(R.id.bottomTv);
    }


    /**
     * 设置底部itemView的Image资源
     *
     * @param resId 图片资源id
     */
    public void setBottomImage(int resId) {
        bottomIv.setImageResource(resId);
    }

    /**
     * 设置底部tab的标题文本
     *
     * @param resId 文本资源id
     */
    public void setBottomText(int resId) {
        // Takes a string resource id, not literal text.
        bottomTv.setText(resId);
    }

    /**
     * 设置标题的文本颜色
     *
     * @param color 文本颜色值
     */
    public void setBottomTextColor(int color) {
        // Expects a color value, not a color resource id.
        bottomTv.setTextColor(color);
    }

    /**
     * 设置红点的控制的显示情况
     *
     * @param show 是否显示
     */
    public void showHotDot(boolean show) {
        // Hiding uses GONE, so the dot takes no space while it is off.
        if (show) {
            noticeIv.setVisibility(View.VISIBLE);
        } else {
            noticeIv.setVisibility(View.GONE);
        }
    }

}
