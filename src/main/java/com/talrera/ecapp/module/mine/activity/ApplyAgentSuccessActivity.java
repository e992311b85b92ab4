/*
 * Shows the member number and phone number received as extras and lets the user copy the phone
 * number. initView reads both extras, formats the member number into the shop_id string and shows
 * the phone as received. onClick puts the phone number into the system clipboard under a fixed
 * label and confirms with a toast.
 */
package com.talrera.ecapp.module.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.utils.ToastUtil;

public class ApplyAgentSuccessActivity extends BaseActivity {
    @InjectView(R.id.memberNumTv)
    TextView memberNumTv;
    @InjectView(R.id.phoneTv)
    TextView phoneTv;
    @InjectView(R.id.copyPhoneTv)
    TextView copyPhoneTv;


    private String memberNum;
    private String phoneNum;
    private ClipboardManager clipboardManager;

    /**
     * Extra keys filled in by ApplyAgentActivity when it opens this screen.
     */
    public static String EXTRA_MEMBER_NUM = "member_num";
    public static String EXTRA_PHONE_NUM = "phone_num";
    private static final CharSequence CLIP_LABEL = "text_tag";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_agent_success;
    }

    @Override
    protected void initView() {
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        setCenterTitle(getString(R.string.agent_apply));
        setTitleVisible(true);
        copyPhoneTv.setOnClickListener(this);

        Intent intent = getIntent();
        memberNum = intent.getStringExtra(EXTRA_MEMBER_NUM);
        phoneNum = intent.getStringExtra(EXTRA_PHONE_NUM);
        // A missing or empty member number becomes "", so String.format does not print "null".
        if (TextUtils.isEmpty(memberNum)) {
            memberNum = "";
        }
        memberNumTv.setText(String.format(getString(R.string.shop_id), memberNum));
        phoneTv.setText(phoneNum);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backIv:
                finish();
                break;
            case R.id.copyPhoneTv:
                // Copies the value taken from the extra, not the text currently shown in phoneTv.
                ClipData clipData = ClipData.newPlainText(CLIP_LABEL, phoneNum);
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast(this, R.string.find_copy_success);
                break;
        }
    }
}
