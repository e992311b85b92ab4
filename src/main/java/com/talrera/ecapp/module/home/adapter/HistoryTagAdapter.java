/*
 * Turns search history keywords into tag views for a flow layout, and tapping a tag runs that
 * keyword's search on the owning search activity.
 */
package com.talrera.ecapp.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.SearchKeywordEntity;
import com.talrera.ecapp.module.home.activity.SearchActivity;
import com.talrera.ecapp.view.flowlayout.FlowLayout;
import com.talrera.ecapp.view.flowlayout.TagAdapter;
import com.talrera.ecapp.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 历史搜索词
 */
public class HistoryTagAdapter extends TagAdapter {

    private TagFlowLayout tagLayout;
    /**
     * The search activity that receives tag taps; if it is null the tags show but taps do nothing.
     */
    private SearchActivity activity;

    public HistoryTagAdapter(SearchActivity activity, TagFlowLayout tagLayout, List<SearchKeywordEntity> mTagDatas) {
        super(mTagDatas);
        this.tagLayout = tagLayout;
        this.activity = activity;
    }

    @Override
    public View getView(FlowLayout parent, int position, Object entity) {
        return createTagView(parent, position, (SearchKeywordEntity) entity);
    }

    public View createTagView(FlowLayout parent, int position, final SearchKeywordEntity keywordEntity) {
        // Inflated against tagLayout with attach set to false, so the view gets that parent's
        // layout params without being added to it here.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_search_keyword_item, tagLayout,
                false);
        TextView tagTv = (TextView) view.findViewById(R.id.keywordTv);

        tagTv.setText(keywordEntity.getKeyword());
        // The click reads the keyword from this row's entity, so each tag searches for its own
        // text.
        tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != activity) {
                    activity.searchGoods(keywordEntity.getKeyword());
                }
            }
        });
        return view;
    }

}
