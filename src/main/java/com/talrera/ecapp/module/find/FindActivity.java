/*
 * Shows a paged list of find messages and loads more as the user scrolls. requestMessages sends
 * the current page and page size to FindApi with this activity as the listener. onResultSuccess
 * appends the results to the messages list that the adapter shares, refreshes it and switches the
 * empty view, and onResultFail rolls back the page. The loading and hasMore flags gate the scroll
 * listener, so only one request runs at a time and paging stops after an empty page.
 */
package com.talrera.ecapp.module.find;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.find.FindAcceptEntity;
import com.talrera.ecapp.entity.find.FindMessageEntity;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.message.activity.MessageBoxActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.find.FindApi;

import java.util.ArrayList;
import java.util.List;

public class FindActivity extends BaseActivity implements OnResultListener{
    @InjectView(R.id.findRv)
    RecyclerView findRv;
    @InjectView(R.id.findEmptyView)
    View findEmptyView;
    /**
     * 1-based page number sent to the server. It is raised before each next-page request and
     * lowered again if that request fails.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Backing list handed to the adapter in initData; results are appended to it and it is not
     * reassigned afterwards.
     */
    private List<FindMessageEntity> messages;
    private FindMsgAdapter adapter;
    private int lastVisiblePosition;
    /**
     * Set false when a page comes back empty, which stops the scroll listener from requesting more
     * pages.
     */
    private boolean hasMore = true;
    /**
     * True from sending a request until either result callback arrives, so drags in between send
     * nothing.
     */
    private boolean loading;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find;
    }

    @Override
    protected void initView() {
        findRv.setHasFixedSize(true);
        findRv.setLayoutManager(new LinearLayoutManager(this));
        findRv.addOnScrollListener(new RecycleViewOnScrollListener());
        setCenterTitleRes(R.string.main_find);
        setTitleVisible(true);
        setRightImage(R.mipmap.home_icon_news);
    }

    @Override
    protected void initData() {
        messages = new ArrayList<>();
        adapter = new FindMsgAdapter(this,R.layout.view_find_msg_item,messages);
        findRv.setAdapter(adapter);
        requestMessages();
    }

    private void requestMessages() {
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.pageNum = String.valueOf(page);
        sendEntity.pageSize = String.valueOf(pageSize);
        // Set before the call so that a drag during the request cannot start a second one.
        loading = true;
        Singlton.getInstance(FindApi.class).fetchObserveList(sendEntity,FindAcceptEntity.class,this);

    }

    @Override
    protected void onRightImageClick() {
        startActivity(new Intent(this,MessageBoxActivity.class));
    }

    public class RecycleViewOnScrollListener extends RecyclerView.OnScrollListener{

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            switch (newState){
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    // Load the next page when dragging near the end of the list
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    lastVisiblePosition = manager.findLastVisibleItemPosition();
                    // Example: with 20 messages loaded, dragging while item 18 or later is the
                    // last one visible requests page 2.
                    if(hasMore && !loading && lastVisiblePosition >= messages.size()-2){
                        page++;
                        requestMessages();
                    }
                    break;
            }
        }
    }

    @Override
    public void onResultSuccess(int requestCode, Object object) {
        loading = false;
        if(object instanceof FindAcceptEntity){
            FindAcceptEntity entity = (FindAcceptEntity) object;
            if(entity != null){
                List<FindMessageEntity> list = entity.getList();
                if(list!=null && list.size() >0){
                    messages.addAll(list);
                    adapter.notifyDataSetChanged();
                    hasMore = true;
                }else {
                    hasMore = false;
                }
            }
            // Runs after every result of this type, so an empty first page shows the empty view.
            updateEmptyState();
        }
    }

    private void updateEmptyState() {
        if(messages.size()>0){
            findRv.setVisibility(View.VISIBLE);
            findEmptyView.setVisibility(View.GONE);
        }else {
            findRv.setVisibility(View.GONE);
            findEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResultFail(int requestCode, String errorMessage) {
        loading = false;
        // Only next-page failures are rolled back, so page never drops below 1.
        if(page > 1){
            page--;
        }
    }
}
