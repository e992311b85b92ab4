/*
 * Supplies the views for a wheel of headline rows, each showing two headlines split at colons into
 * a title and a description. Tapping a description opens that headline's link in the app's web
 * screen.
 */
package com.talrera.ecapp.module.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.HeadlineEntity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.wx.wheelview.adapter.BaseWheelAdapter;

/**
 * 头条广播
 */
public class HeadlineWheelAdapter extends BaseWheelAdapter<HeadlineEntity> {

    /**
     * Split results for the row bound most recently, used only during that bind.
     */
    private String[] mark1;
    private String[] mark2;
    private Context mContext;

    public HeadlineWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call, so the convertView passed in is never reused.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.view_home_headline_msg_item, null, false);

        final HeadlineEntity entity = mList.get(position);

        TextView titleTv1 = (TextView) convertView.findViewById(R.id.titleTv1);
        TextView descriptionTv1 = (TextView) convertView.findViewById(R.id.descriptionTv1);
        TextView titleTv2 = (TextView) convertView.findViewById(R.id.titleTv2);
        TextView descriptionTv2 = (TextView) convertView.findViewById(R.id.descriptionTv2);
        if (!TextUtils.isEmpty(entity.getTitle1())) {
            // Example: "Sale:Half price" gives title "Sale" and description "Half price"; "A:B:C"
            // shows only A and B, and text without a colon leaves both views as inflated.
            mark1 = entity.getTitle1().split(":"); // 用于跟:比较，判断是否真的有:存在
            if (null != mark1 && mark1.length > 1) { // 包含
                titleTv1.setText(mark1[0]);
                descriptionTv1.setText(mark1[1]);
            }
        }

        if (!TextUtils.isEmpty(entity.getTitle2())) {
            mark2 = entity.getTitle2().split(":"); // 用于跟:比较，判断是否真的有:存在
            if (null != mark2 && mark2.length > 1) { // 包含
                titleTv2.setText(mark2[0]);
                descriptionTv2.setText(mark2[1]);
            }
        }
        descriptionTv1.setOnClickListener(new View.OnClickListener() { // 1
            @Override
            public void onClick(View v) {
                // Clicks open the URL in mark1 or mark2, fields separate from the title text
                // shown.
                goHeadline(entity.getMark1());
            }
        });

        descriptionTv2.setOnClickListener(new View.OnClickListener() { // 2
            @Override
            public void onClick(View v) {
                goHeadline(entity.getMark2());
            }
        });

        return convertView;
    }

    private void goHeadline(String url) { // 跳转新闻
        Intent messageIntent = new Intent(mContext, SimpleWebActivity.class);
        messageIntent.putExtra(SimpleWebActivity.EXTRA_URL, url);
        mContext.startActivity(messageIntent);
    }

}
