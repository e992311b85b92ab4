/*
 * Adapter over bank names given as strings that reports the tapped name to an
 * onItemClickExpandListener. The constructor keeps the list it is given as bankCards. onItemClick
 * looks the name up there by position and passes it on only when a listener is set and the list
 * holds items.
 */
package com.talrera.ecapp.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class SelectBankCardAdapter extends WNAdapter implements WNAdapter.OnItemClickListener {

    private List<String> bankCards;
    /**
     * Null until setOnItemClickExpandListener is called; while null, clicks are ignored.
     */
    private onItemClickExpandListener expandListener;

    public interface onItemClickExpandListener {
        void onItemExpand(String data);
    }

    @Override
    public void setData(ViewHolder holder, Object object) {
        bindBankName(holder, (String) object);
    }

    public SelectBankCardAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
        // The same list object given to the constructor, so a position reported by WNAdapter
        // indexes the matching name.
        this.bankCards = list;
    }

    public void bindBankName(ViewHolder holder, String data) {
        TextView tv_bank_name = holder.getView(R.id.tv_bank_name);
        // An empty name leaves the view's text unchanged, so a reused holder keeps its previous
        // name.
        if (!StringUtils.isEmpty(data)) {
            tv_bank_name.setText(data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position must be below the list size. For example, with two names, position 1 sends the
        // second name to onItemExpand.
        if (expandListener != null && bankCards != null && bankCards.size() > 0) {
            expandListener.onItemExpand(bankCards.get(position));
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Replaces any earlier listener; passing null turns forwarding off.
     */
    public void setOnItemClickExpandListener(onItemClickExpandListener listener) {
        this.expandListener = listener;
    }
}
