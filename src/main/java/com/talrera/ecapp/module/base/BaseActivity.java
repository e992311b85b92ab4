/*
 * Abstract activity that wraps each subclass layout in a shared page with an optional title bar.
 * onCreate registers the activity on ActivityStack, inflates getLayoutId into mainView, binds
 * ButterKnife fields and hides the title bar. It then calls initView and, after copying the screen
 * size from App, initData. Subclasses show the title bar and set its title and right-hand button
 * through the protected setters, and handle clicks by overriding onRightImageClick or
 * onRightTextClick; the back arrow finishes the activity. Touch handling hides the soft keyboard
 * and, together with resume and pause, reports to Bugtags.
 */
package com.talrera.ecapp.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.dj.shop360.R;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected int screenWidth;
    protected int screenHeight;

    private View titleView;
    private View emptyView;
    private View bottomLineView;
    private ImageView backImageView;
    private ImageView rightImageView;
    private TextView centerTitleView;
    private TextView rightTextView;
    LinearLayout mainView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Pushing here lets ActivityStack.finishAll and finishOrderActivities close this screen
        // later.
        ActivityStack.push(this);

        // Order matters: initViews ends by calling initView, and setScreenSizeAndInitData then
        // calls initData. So screenWidth and screenHeight are still 0 in initView and are set in
        // initData.
        initViews();

        setScreenSizeAndInitData();
    }

    private void initViews() {

        titleView = findViewById(R.id.titleView); //标题栏
        emptyView = findViewById(R.id.emptyView);
        bottomLineView = findViewById(R.id.bottomLineView); //标题栏下的一条分割线
        // These buttons are looked up inside titleView, so activity_base must supply the title bar
        // with these ids; a missing one leaves a null that the listener calls below dereference.
        backImageView = (ImageView) titleView.findViewById(R.id.backIv); //标题栏上的后退按钮
        rightImageView = (ImageView) titleView.findViewById(R.id.rightIv); //标题栏右边的图片按钮
        rightTextView = (TextView) titleView.findViewById(R.id.rightTv); //标题栏右边的文字按钮
        centerTitleView = (TextView) titleView.findViewById(R.id.centerTitleTv); //标题栏中间的标题

        rightImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);

        mainView = (LinearLayout) findViewById(R.id.mainView);
        // The view is inflated without a parent, so the root's XML layout params are dropped; the
        // MATCH_PARENT params set below make the subclass layout fill mainView.
        View view = LayoutInflater.from(this).inflate(getLayoutId(), null, false);
        if (view != null) {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mainView.addView(view);
        }

        // Binding runs after the subclass layout is added to mainView, so @InjectView fields
        // resolve against it and are ready in initView.
        ButterKnife.inject(this, mainView);

        // The title bar starts hidden; a subclass must call setTitleVisible(true) to show it.
        setTitleVisible(false);

        initView();
    }

    private void setScreenSizeAndInitData() {
        screenWidth = App.screenWidth;
        screenHeight = App.screenHeight;
        initData();
    }

    protected void setTitleVisible(boolean visible) {
        if (titleView != null) {
            if (visible) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置右边图片按钮
     *
     * @param rightImageRes 图片资源
     */
    protected void setRightImage(int rightImageRes) {
        if (rightImageView != null) {
            rightImageView.setImageResource(rightImageRes);
            rightImageView.setVisibility(View.VISIBLE);
        }
        // The image and text buttons share the right slot, so showing one hides the other;
        // setRightTextRes and setRightText do the reverse.
        if (rightTextView != null) {
            rightTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 右边图片按钮的点击事件
     */
    protected void onRightImageClick() {
    }

    protected void setRightTextRes(int rightTextRes) {
        if (rightTextView != null) {
            rightTextView.setText(rightTextRes);
            rightTextView.setVisibility(View.VISIBLE);
        }
        if (rightImageView != null) {
            rightImageView.setVisibility(View.GONE);
        }
    }

    protected void setRightText(String rightText) {
        if (rightTextView != null) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(View.VISIBLE);
        }
        if (rightImageView != null) {
            rightImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 右边文字按钮的点击事件
     */
    protected void onRightTextClick() {
    }

    protected void setCenterTitleRes(int centerTitleRes) {
        if (centerTitleView != null) {
            // getString resolves the resource id first; an unknown id throws
            // Resources.NotFoundException.
            centerTitleView.setText(getString(centerTitleRes));
        }
    }

    /**
     * 设置title bar下的分割线是否显示
     *
     * @param visible true 显示
     */
    protected void setBottomLineVisible(boolean visible) {
        if (bottomLineView != null) {
            if (visible) {
                bottomLineView.setVisibility(View.VISIBLE);
            } else {
                bottomLineView.setVisibility(View.GONE);
            }
        }
    }

    protected void setCenterTitle(String centerTitle) {
        if (centerTitleView != null) {
            centerTitleView.setText(centerTitle);
        }
    }

    @Override
    public void onClick(View v) {
        // All three title-bar buttons land here because initViews registers this activity as their
        // listener; other ids fall through unhandled.
        switch (v.getId()) {
            case R.id.backIv://后退按钮
                finish();
                break;
            case R.id.rightIv://右边图片按钮
                onRightImageClick();
                break;
            case R.id.rightTv://右边文字按钮
                onRightTextClick();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a touch down that no child view consumed, this hides the soft keyboard for the
        // focused view's window; the token check skips a focused view that is not attached to a
        // window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                m.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bugtags is told of every resume, pause and dispatched touch so it can follow this
        // activity.
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is forwarded to Bugtags before normal dispatch, and the result of normal
        // dispatch is returned unchanged.
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
