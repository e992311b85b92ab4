/*
 * Shows a paged list of messages for the class id passed in by MessageBoxActivity. initView sets
 * up the pull-to-refresh RecyclerView and its scroll listener; initData chooses the title and
 * adapter for the class and requests page 1. Responses come back through onResultSuccess: message
 * pages are appended, or replace the list after a pull-to-refresh. The String returned when a
 * message is marked read is opened as a web page for non-order classes. The refreshing and
 * loadingMore flags, together with pageNo, record which kind of request is outstanding.
 */
package com.talrera.ecapp.module.message.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.message.MessageEntity;
import com.talrera.ecapp.entity.message.MessageListEntity;
import com.talrera.ecapp.library.PullToRefreshBase;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.message.adapter.CustomMessageAdapter;
import com.talrera.ecapp.module.vshop.activity.OrderDetailActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.message.MessageApi;
import com.talrera.ecapp.view.recycleview.PullToRefreshRecycleView;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomMessageActivity extends BaseActivity implements OnResultListener {
	@InjectView(R.id.pullToRefreshRv)
	PullToRefreshRecycleView pullToRefreshRv;
	@InjectView(R.id.msgEmptyLl)
	LinearLayout msgEmptyLl;
	
	private RecyclerView recyclerView;
	private List<MessageEntity> messages;
	private CustomMessageAdapter adapter;
	private String messageClass;
	private String title;
	private String detailTitle;
	/**
	 * At most one of these flags is set per request; onResultSuccess and onResultFail use them to
	 * decide whether to clear the list, stop the spinner or roll back pageNo.
	 */
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private int pageSize = 20;
	private int pageNo = 1;
	/**
	 * Set by the scroll listener; it is compared against the list size to trigger load-more.
	 */
	private int lastVisiblePosition;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_message_custom;
	}

	@Override
	protected void initView() {
		setTitleVisible(true);
		pullToRefreshRv.setOnRefreshListener(new MyOnFreshListener());
		recyclerView = pullToRefreshRv.getRefreshableView();
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnScrollListener(new RecycleViewOnScrollListener());
		RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
		// A zero change duration lets the notifyItemChanged call after marking a message read
		// redraw the row without a change animation.
		animator.setChangeDuration(0);
		recyclerView.setItemAnimator(animator);
	}

	@Override
	protected void initData() {
		messages = new ArrayList<MessageEntity>();
		// initTitleAndAdapter creates the adapter over messages, so messages must exist first and
		// setAdapter must come after.
		initTitleAndAdapter();
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickLitener(new WNAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// Only order messages open the order detail screen. Every tapped message is marked
				// read locally, its row is redrawn, and the server is told; the reply may then
				// open a web page in onResultSuccess.
				if (messages.get(position).getMessage_class().equals(MessageBoxActivity.CLASS_ORDERS)) {
					Intent intent = new Intent(CustomMessageActivity.this, OrderDetailActivity.class);
					intent.putExtra(OrderDetailActivity.orderIdExtra, messages.get(position).getOrder_info().getId());
					intent.putExtra(OrderDetailActivity.orderTypeExtra, OrderDetailActivity.myOrderType);
					startActivity(intent);
				}
				messages.get(position).setStatus(MessageEntity.MSG_READ);
				adapter.notifyItemChanged(position);
				markMessageRead(messages.get(position).getId());
			}

			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
		requestMessages();
	}

	private void initTitleAndAdapter() {
		// Class ids "1" to "4" select the title, detail title and row layout. The orders class
		// leaves detailTitle unset, and an unknown id keeps the promotion layout with no title.
		messageClass = getIntent().getStringExtra(MessageBoxActivity.EXTRA_CLASS_ID);
		if (messageClass.equals(MessageBoxActivity.CLASS_NOTICE)) {
			title = getString(R.string.msg_vshop_notices);
			detailTitle = getString(R.string.msg_vshop_notices_details);
			adapter = new CustomMessageAdapter(this, R.layout.view_message_promotion_item, messages, messageClass);
		} else if (messageClass.equals(MessageBoxActivity.CLASS_PROMOTION)) {
			title = getString(R.string.msg_promotion);
			detailTitle = getString(R.string.msg_promotion_details);
			adapter = new CustomMessageAdapter(this, R.layout.view_message_promotion_item, messages, messageClass);
		} else if (messageClass.equals(MessageBoxActivity.CLASS_TRAINING)) {
			title = getString(R.string.msg_training);
			detailTitle = getString(R.string.msg_training_details);
			adapter = new CustomMessageAdapter(this, R.layout.view_message_promotion_item, messages, messageClass);
		} else if (messageClass.equals(MessageBoxActivity.CLASS_ORDERS)) {
			title = getString(R.string.msg_orders);
			adapter = new CustomMessageAdapter(this, R.layout.view_message_orders_item2, messages, messageClass);
		} else {
			adapter = new CustomMessageAdapter(this, R.layout.view_message_promotion_item, messages, messageClass);
		}
		setCenterTitle(title);
	}

	private void updateEmptyState() {
		// Either the list or the empty layout is visible, never both.
		if (messages != null && messages.size() > 0) {
			msgEmptyLl.setVisibility(View.GONE);
			pullToRefreshRv.setVisibility(View.VISIBLE);
		} else {
			msgEmptyLl.setVisibility(View.VISIBLE);
			pullToRefreshRv.setVisibility(View.GONE);
		}
	}

	private void requestMessages() {
		BaseSendEntity baseSendEntity = new BaseSendEntity();
		// Without a logged-in account, the request goes out with only the class and paging fields.
		if (App.account != null) {
			baseSendEntity.user_id = App.account.getUserId();
			baseSendEntity.token = App.account.getToken();
			baseSendEntity.verify = App.account.getVerify();
		}
		baseSendEntity.class_id = messageClass;
		baseSendEntity.pageNo = String.valueOf(pageNo);
		baseSendEntity.pageSize = String.valueOf(pageSize);
		Singlton.getInstance(MessageApi.class).getMessages(baseSendEntity,
				MessageListEntity.class, this);
	}

	private void markMessageRead(String message_id) {
		BaseSendEntity baseSendEntity = new BaseSendEntity();
		if (App.account != null) {
			baseSendEntity.user_id = App.account.getUserId();
			baseSendEntity.token = App.account.getToken();
			baseSendEntity.verify = App.account.getVerify();
		}
		baseSendEntity.message_id = message_id;
		Singlton.getInstance(MessageApi.class).markRead(baseSendEntity,
				String.class, this);
	}

	@Override
	public void onResultSuccess(int requestCode, Object result) {
		if (result instanceof MessageListEntity) {
			MessageListEntity messageListEntity = (MessageListEntity) result;
			if (messageListEntity != null) {
				// A refresh clears the old items only when its response arrives, so the previous
				// list stays on screen until then. A load-more response is appended to it.
				if (refreshing) {
					pullToRefreshRv.onRefreshComplete();
					refreshing = false;
					messages.clear();
				} else if (loadingMore) {
					loadingMore = false;
				}
				// An empty page leaves the list as it was, but the empty state is still
				// re-evaluated below.
				if (messageListEntity.getMessage_list() != null && messageListEntity.getMessage_list().size() > 0) {
					messages.addAll(messageListEntity.getMessage_list());
					adapter.notifyDataSetChanged();
				}
			}
			updateEmptyState();
		} else if (result instanceof String) {
			String url = (String) result;
			// This String is the markRead response; order messages already opened their detail
			// screen on click, so only the other classes show it as a web page under detailTitle.
			if (!messageClass.equals(MessageBoxActivity.CLASS_ORDERS)) {
				Intent intent = new Intent(this, SimpleWebActivity.class);
				intent.putExtra(SimpleWebActivity.EXTRA_URL, url);
				intent.putExtra(SimpleWebActivity.EXTRA_TITLE, detailTitle);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onResultFail(int requestCode, String message) {
		// A failed load-more steps pageNo back, so the next drag asks for the same page again; for
		// example, a failure at page 4 returns it to 3. A failed refresh only stops the spinner.
		if (refreshing) {
			pullToRefreshRv.onRefreshComplete();
		} else if (loadingMore) {
			pageNo -= 1;
		}
		refreshing = false;
		loadingMore = false;
	}

	private class RecycleViewOnScrollListener extends RecyclerView.OnScrollListener {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			switch (newState) {
			case RecyclerView.SCROLL_STATE_DRAGGING:
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
				// This fires when a drag starts near the end: with 20 messages loaded, a last
				// visible position of 17 or more requests page 2. The loadingMore flag blocks
				// another request until this one answers.
				if (lastVisiblePosition >= messages.size() - 3 && !loadingMore) {
					loadingMore = true;
					pageNo += 1;
					requestMessages();
				}
				break;

			default:

				break;
			}
		}
	}

	private class MyOnFreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {
		@Override
		public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
			// A refresh always restarts paging at page 1; the list is cleared when the response
			// arrives.
			refreshView.setRefreshing();
			refreshing = true;
			pageNo = 1;
			requestMessages();
		}
	}
}
