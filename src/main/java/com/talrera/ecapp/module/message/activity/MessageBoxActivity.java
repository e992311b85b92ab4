/*
 * Lists the message classes returned by the server and opens CustomMessageActivity for the tapped
 * class, passing its id under EXTRA_CLASS_ID. The adapter is built once over messageClasses in
 * initData, and each onResume refetches the list into that same list. The class-id constants here
 * are shared with CustomMessageActivity, which uses them to choose its title and row layout.
 */
package com.talrera.ecapp.module.message.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.message.MessageClassEntity;
import com.talrera.ecapp.entity.message.MessageClassListEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.message.adapter.MessageBoxAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.message.MessageApi;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageBoxActivity extends BaseActivity implements OnResultListener {
	@InjectView(R.id.recyclerView)
	RecyclerView recyclerView;
	
	private MessageBoxAdapter adapter;
	private List<MessageClassEntity> messageClasses;
	/**
	 * CustomMessageActivity compares the passed id against these strings; "4" is the only class
	 * whose items open order details.
	 */
	public static String EXTRA_CLASS_ID = "class_id";
	public static String CLASS_NOTICE = "1";
	public static String CLASS_PROMOTION = "2";
	public static String CLASS_TRAINING = "3";
	public static String CLASS_ORDERS = "4";
	@Override
	protected int getLayoutId() {
		return R.layout.activity_message_box2;
	}

	@Override
	protected void initView() {
		setTitleVisible(true);
		setCenterTitleRes(R.string.msg_promotion);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void initData() {
		messageClasses = new ArrayList<MessageClassEntity>();
		adapter = new MessageBoxAdapter(this, messageClasses);
		adapter.setOnItemClickLitener(new WNAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(View view, int position) {
				openMessageList(messageClasses.get(position).getId());
			}
			
			@Override
			public void onItemLongClick(View view, int position) {
				
			}
		});
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is refetched on every resume, so coming back from a message list shows the
		// server's current data.
		requestMessageClasses();
	}

	private void openMessageList(String id_class) {
		Intent intent = new Intent(this, CustomMessageActivity.class);
		intent.putExtra(EXTRA_CLASS_ID, id_class);
		startActivity(intent);
	}
	
	private void requestMessageClasses() {
		BaseSendEntity baseSendEntity = new BaseSendEntity();
		if (App.account != null) {
			baseSendEntity.user_id = App.account.getUserId();
			baseSendEntity.token = App.account.getToken();
			baseSendEntity.verify = App.account.getVerify();
		}
		Singlton.getInstance(MessageApi.class).getClassList(baseSendEntity, MessageClassListEntity.class, this);
	}
	
	@Override
	public void onResultSuccess(int requestCode, Object result) {
		if (result instanceof MessageClassListEntity) {
			MessageClassListEntity messageClassListEntity = (MessageClassListEntity) result;
			// The list is replaced only when the code is "100" and the list is non-empty;
			// otherwise the old items are kept, though the adapter is notified either way.
			if (messageClassListEntity.getCode().equals("100")) {
				if (messageClassListEntity.getMessage_class_list() != null && messageClassListEntity.getMessage_class_list().size() > 0) {
					messageClasses.clear();
					messageClasses.addAll(messageClassListEntity.getMessage_class_list());
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onResultFail(int requestCode, String message) {
		
	}
}
