/*
 * Lets the user write a short text and attach up to nine pictures for a goods item, then sends
 * both to the server as a new article. The goods id and name arrive as intent extras. Pictures are
 * chosen through UploadPhotoDialog and come back in onActivityResult, which appends them to pics
 * and refreshes the grid adapter. Releasing builds a BaseSendEntity and calls HomeApi.addArticle
 * with this activity as listener. The releasing flag blocks a second send until onResultSuccess or
 * onResultFail clears it.
 */
package com.talrera.ecapp.module.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.DocumentAddEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.home.adapter.CopyEditorAdapter;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.utils.L;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageResult;
import com.talrera.ecapp.view.dialog.UploadPhotoDialog;
import com.talrera.ecapp.view.recycleview.FullyGridLayoutManager;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class CopyEditorActivity extends BaseActivity implements OnResultListener {

    @InjectView(R.id.backIv)
    ImageView backIv;
    @InjectView(R.id.releaseTv)
    TextView releaseTv;
    @InjectView(R.id.editorEt)
    EditText editorEt;
    @InjectView(R.id.textNumTv)
    TextView textNumTv;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.nameTv)
    TextView nameTv;

    CopyEditorAdapter adapter;
    /**
     * Grid contents: picture paths in order, followed by addPlaceholder while there are fewer than
     * nine pictures; the list starts as just the placeholder.
     */
    List<String> pics;
    private UploadPhotoDialog photoDialog;
    private String picPath;
    /**
     * Index of the slot the newest picture took, which is the former placeholder position.
     */
    private int picIndex;

    private String goodsId, goodsName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_copy_editor;
    }

    @Override
    protected void initView() {
        recyclerView.setHasFixedSize(true);
        // The picture grid has four columns.
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));

        editorEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces don't count. Past 120 a
                // toast is shown and the counter keeps its last value; the input itself is not
                // cut.
                int length = editorEt.getText().toString().trim().length();
                if (length > 120) {
                    ToastUtil.shortToast(CopyEditorActivity.this, getString(R.string.copy_editor_hint2));
                } else{
                    textNumTv.setText(length + "/120");
                }
            }
        });
    }

    @Override
    protected void initData() {
        //获取名字和id
        goodsId = getIntent().getStringExtra(GoodsDetailActivity.goodIdKey);
        goodsName = getIntent().getStringExtra(GoodsDetailActivity.goodNameKey);

        nameTv.setText(goodsName);

        pics = new ArrayList<>();
        pics.add(CopyEditorAdapter.addPlaceholder);

        adapter = new CopyEditorAdapter(this, pics);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickLitener(new WNAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the placeholder cell opens the photo dialog; taps on pictures already added
                // do nothing.
                if (pics.get(position).equals(CopyEditorAdapter.addPlaceholder)) { //添加按钮
                    showPhotoDialog();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @OnClick({R.id.backIv, R.id.releaseTv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv://返回
                finish();
                break;
            case R.id.releaseTv:
                // While a release is in flight, a tap only shows a wait message.
                if (!releasing) releaseDocument();
                else ToastUtil.showToast(this, "正在发布云文案，请稍等...");
                break;
        }
    }

    private void showPhotoDialog() {
        if (photoDialog == null) photoDialog = new UploadPhotoDialog(this, true);
        // The dialog is made once and reused; its gravity is set again on every show.
        photoDialog.setGravity(Gravity.BOTTOM);//放到底部
        photoDialog.toggleDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both handled request codes take the same path: ImageResult turns the result and the
        // dialog's photo file into a path, and only a non-empty path is added. Nothing happens if
        // the dialog was never created.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (photoDialog != null) {
                picPath = ImageResult.dealImageResult(this, requestCode, photoDialog.getTakePhotoFile(), data, false);
                L.e("data", picPath);
                if (!TextUtils.isEmpty(picPath)) addPicture();
            }
        } else if (requestCode == 10000 && resultCode == RESULT_OK) {
            if (photoDialog != null) {
                picPath = ImageResult.dealImageResult(this, requestCode, photoDialog.getTakePhotoFile(), data, false);
                L.e("data", picPath);
                if (!TextUtils.isEmpty(picPath)) addPicture();
            }
        }
    }

    private void addPicture() {
        // Replaces the trailing placeholder with the new path and re-adds the placeholder while
        // under nine entries. E.g. [p1..p7, placeholder] becomes [p1..p8, placeholder], and
        // [p1..p8, placeholder] becomes [p1..p9] with no placeholder, so no more pictures can be
        // added.
        picIndex = pics.size() - 1;
        pics.remove(pics.size() - 1);
        pics.add(picPath);

        if (pics.size() < 9) pics.add(CopyEditorAdapter.addPlaceholder);

        adapter.notifyDataSetChanged();
    }

    private boolean releasing;

    private void releaseDocument() {
        // Size 1 means only the placeholder remains, because every addPicture call leaves at least
        // one picture. The text must also be non-empty after trimming.
        if (pics.size() == 1) {//必须含有图片
            ToastUtil.showToast(this, getString(R.string.cloud_document_at_lease_one_pic));
        } else if (pics.size() > 1 && !TextUtils.isEmpty(editorEt.getText().toString().trim())) {

            BaseSendEntity sendEntity = new BaseSendEntity();

            // user_id stays unset when App.account is null.
            if (App.account != null) {
                sendEntity.user_id = App.account.getUserId();
            }

            sendEntity.goods_id = goodsId;
            sendEntity.at_content = editorEt.getText().toString().trim();
            sendEntity.pics = new ArrayList<>();
            // A new list is sent, so later changes to pics don't alter the request body.
            sendEntity.pics.addAll(pics);

            // A trailing entry equal to "default" is dropped before sending; only the last entry
            // is checked.
            if (sendEntity.pics.get(sendEntity.pics.size() - 1).equals("default")) {
                sendEntity.pics.remove(sendEntity.pics.size() - 1);
            }

            //发送到服务器
            Singlton.getInstance(HomeApi.class).addArticle(sendEntity, DocumentAddEntity.class, this);

            // Set once the request has been issued; both result callbacks reset it.
            releasing = true;
        } else {
            ToastUtil.showToast(this, getString(R.string.document_cannot_send_empty));
        }
    }

    @Override
    public void onResultSuccess(int requestID, Object result) {
        releasing = false;
        // Code "100" shows a success toast and closes the screen. "200" and "-100" show failure
        // toasts and keep it open. Any other code, or a result of another type, shows nothing.
        if (result instanceof DocumentAddEntity) {
            DocumentAddEntity documentAddEntity = (DocumentAddEntity) result;
            if (documentAddEntity.getCode().equals("100")) {
                ToastUtil.shortToast(this, getString(R.string.cloud_document_release_success));
                finish();
            } else if (documentAddEntity.getCode().equals("200")) {
                ToastUtil.shortToast(this, getString(R.string.cloud_document_release_fail));
            } else if (documentAddEntity.getCode().equals("-100")) {
                ToastUtil.shortToast(this, "上传参数错误");
            }
        }
    }

    @Override
    public void onResultFail(int requestID, String result) {
        releasing = false;
        // A failed request keeps the screen and its content, so release can be tapped again.
        ToastUtil.shortToast(this, getString(R.string.cloud_document_release_fail));
    }
}
