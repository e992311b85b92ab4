/*
 * An editable quantity picker made of a minus button, a numeric text field and a plus button, with
 * curCount kept in step with the field. Every change to the field, whether typed or set by a
 * button, passes through the text watcher. The watcher caps the value at max(maxCount, 1) and
 * turns 0 or an empty field into 1. Button clicks only compute a new count and write it back with
 * setText, which leaves the capping to the watcher. getSelectCount reads the field again and
 * returns the count limited to maxCount.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dj.shop360.R;

/**
 * 选择商品数量的view
 */

public class SelectGoodsCountView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private ImageView decreaseBtn;
    private EditText goodsCountTv;
    private ImageView addBtn;
    /**
     * curCount starts at 1. maxCount starts at 0, so call setMaxCount before the user types or
     * taps. Until then every count is capped to 1.
     */
    private int curCount = 1;
    // 最大可用
    private int maxCount;

    public SelectGoodsCountView(Context context) {
        this(context, null, 0);
    }

    public SelectGoodsCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectGoodsCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_select_count, this);
        decreaseBtn = (ImageView) view.findViewById(R.id.decreaseBtn);
        goodsCountTv = (EditText) view.findViewById(R.id.goodsCountTv);
        addBtn = (ImageView) view.findViewById(R.id.addBtn);
        decreaseBtn.setOnClickListener(this);
        addBtn.setOnClickListener(this);
        // This text is set before the watcher is attached, so the initial 1 is not checked against
        // maxCount.
        goodsCountTv.setText(curCount + "");

        //监听goodsCountTv的输入改变
        goodsCountTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!TextUtils.isEmpty(s)) {

                    // This reads the field rather than s; during this callback both hold the same
                    // new text.
                    curCount = Integer.parseInt(goodsCountTv.getText().toString().trim());
                    // Example: with maxCount 5, typing 12 makes curCount 12, which exceeds 5, so
                    // the field is rewritten to 5. With maxCount 0 the cap is 1.
                    if (curCount > Math.max(maxCount, 1)){
                        curCount = Math.max(maxCount, 1);
                        // This setText re-enters onTextChanged with the capped value. That value
                        // passes both checks, so the nesting stops after one level.
                        goodsCountTv.setText(String.valueOf(curCount));
                        // Puts the cursor after the rewritten digits so that further typing
                        // appends.
                        goodsCountTv.setSelection(goodsCountTv.getText().toString().length());
                    }

                    // Zero is raised to 1, which keeps 1 as the smallest count.
                    if (curCount == 0){
                        curCount = 1;
                        goodsCountTv.setText(String.valueOf(curCount));
                        goodsCountTv.setSelection(goodsCountTv.getText().toString().length());
                    }
                } else {
                    // Clearing the field puts 1 back at once, so the field cannot stay empty.
                    curCount = 1;
                    goodsCountTv.setText(String.valueOf(curCount));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.decreaseBtn:

                // On an empty field the decrease does nothing and curCount keeps its earlier
                // value, which the final setText writes back.
                if (!TextUtils.isEmpty(goodsCountTv.getText().toString().trim())) {
                    //减个数
                    curCount = Integer.parseInt(goodsCountTv.getText().toString().trim());
                    // The count stops at 1: decreasing from 1 leaves 1.
                    if (curCount > 1)
                        curCount -= 1;
                }
                break;
            case R.id.addBtn:

                //加1个数
                if (TextUtils.isEmpty(goodsCountTv.getText().toString().trim())) {
                    curCount = 1;
                    goodsCountTv.setText(String.valueOf(curCount));
                } else {
                    curCount = Integer.parseInt(goodsCountTv.getText().toString().trim());
                    // There is no cap here. The setText below triggers the watcher, which clamps
                    // for example 5 + 1 = 6 back to 5 when maxCount is 5.
                    curCount += 1;
                }
                break;
        }
        // This runs after either button, so the field always shows curCount after a click.
        goodsCountTv.setText(curCount + "");
    }

    public String getSelectCount() {

        if (TextUtils.isEmpty(goodsCountTv.getText().toString().trim())) {
            curCount = 1;
            goodsCountTv.setText("1");
            return "1";
        } else {
            curCount = Integer.parseInt(goodsCountTv.getText().toString().trim());
            // Example: a field of 3 with maxCount 5 returns "3", and a field of 8 with maxCount 5
            // returns "5". With maxCount 0 this returns "0", while the watcher keeps the field at
            // 1.
            if (curCount <= maxCount )
                return String.valueOf(curCount);
            else
                return String.valueOf(maxCount);
        }
    }

    public void setMaxCount(String maxCount) {
        // The parsed value feeds both the watcher's cap and getSelectCount.
        this.maxCount = Integer.parseInt(maxCount);
    }
}
