/*
 * Shows a vertical list of headline rows in an inflated RecyclerView and lets callers scroll it to
 * a given row. The data list is the same instance the adapter holds, so setHeadlineData changes
 * its contents in place and then notifies the adapter. Each row splits two title strings at ':'
 * into a label and a description. Tapping a description opens a web page with that row's matching
 * link.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.HeadlineEntity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：上下滚动的view</p>
 */

public class AutoScrollView extends LinearLayout {
    private Context mContext;
    private RecyclerView scrollRv;
    /**
     * This is the same list object the adapter was built with. Change its contents, not the
     * reference, or the adapter will not see the update.
     */
    private List<HeadlineEntity> data;
    private ScrollAdapter mAdapter;

    public AutoScrollView(Context context) {
        this(context, null, 0);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        data = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_auto_scroll, this);
        scrollRv = (RecyclerView) view.findViewById(R.id.scrollRv);
        scrollRv.setLayoutManager(new LinearLayoutManager(mContext));
        scrollRv.setHasFixedSize(true);
        mAdapter = new ScrollAdapter(mContext, data);
        scrollRv.setAdapter(mAdapter);
    }

    /**
     * Replaces the items. A null or empty list changes nothing.
     */
    public void setHeadlineData(List<HeadlineEntity> list) {
        if (list != null && list.size() > 0) {
            data.clear();
            data.addAll(list);
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setCurrentItem(int position) {
        // Positions at or past the end of the list are ignored. Valid positions scroll with
        // animation.
        if (position < data.size()) {
            scrollRv.smoothScrollToPosition(position);
        }
    }

    public class ScrollAdapter extends WNAdapter<HeadlineEntity> {
        /**
         * Scratch arrays reused for each bound row and read only inside setData.
         */
        private String[] mark1, mark2;

        public ScrollAdapter(Context context, List<HeadlineEntity> list) {
            super(context, R.layout.view_home_headline_msg_item, list);
        }

        @Override
        public void setData(ViewHolder helper, final HeadlineEntity item) {
            TextView title1Tv = (TextView) helper.getView(R.id.titleTv1);
            TextView description1Tv = (TextView) helper.getView(R.id.descriptionTv1);
            TextView title2Tv = (TextView) helper.getView(R.id.titleTv2);
            TextView description2Tv = (TextView) helper.getView(R.id.descriptionTv2);
            if (!TextUtils.isEmpty(item.getTitle1())) {
                // For "Sale:Today only" this gives the label "Sale" and the description "Today
                // only". Text after a second ':' is dropped, and a title without ':' leaves both
                // views untouched.
                mark1 = item.getTitle1().split(":");
                if (mark1 != null && mark1.length > 1) {
                    title1Tv.setText(mark1[0]);
                    description1Tv.setText(mark1[1]);
                }
            }
            if (!TextUtils.isEmpty(item.getTitle2())) {
                mark2 = item.getTitle2().split(":");
                if (mark2 != null && mark2.length > 1) {
                    title2Tv.setVisibility(View.VISIBLE);
                    title2Tv.setText(mark2[0]);
                    description2Tv.setText(mark2[1]);
                }
                // This listener is set whenever title2 is non-empty, even if the title had no ':'
                // and nothing was written.
                description2Tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goHeadline(item.getMark2());
                    }
                });
            } else {
                // With no second title, the label is hidden but keeps its space. The description
                // text and listener are cleared so a recycled row shows nothing stale.
                title2Tv.setVisibility(View.INVISIBLE);
                description2Tv.setText("");
                description2Tv.setOnClickListener(null);
            }
            // The first description is always clickable and opens mark1, even when title1 was
            // empty.
            description1Tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    goHeadline(item.getMark1());
                }
            });
        }

        /**
         * Starts SimpleWebActivity from the view's context, with the url as EXTRA_URL.
         */
        private void goHeadline(String url) {
            Intent intent = new Intent(mContext, SimpleWebActivity.class);
            intent.putExtra(SimpleWebActivity.EXTRA_URL, url);
            mContext.startActivity(intent);
        }
    }
}
