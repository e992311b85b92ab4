/*
 * Concrete title bar with an extra right-side text button and a divider line. Each constructor
 * inflates merge_title_bar into itself, lets BaseTitleBar wire the shared views, and then looks up
 * the right view and the divider. The right-side setters return this for chaining, and most of
 * them also make the right view visible.
 */
package com.talrera.ecapp.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;

/**
 * 带有文字的标题栏
 */
public class TextTitleBar extends BaseTitleBar<TextTitleBar> {


	public TextTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public TextTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TextTitleBar(Context context) {
		super(context);
		init(context, null);
	}

	private TextView tv_right;
	private View mDivider;

	private void init(final Context context, AttributeSet attrs) {
		this.setBackgroundResource(R.color.white);

		// With attachToRoot set to true, the layout's views are added straight into this bar,
		// which initBaseView and the lookups below depend on.
		LayoutInflater.from(context).inflate(R.layout.merge_title_bar, this,
				true);
		// This must follow the inflate, because initBaseView finds its views among this bar's
		// children.
		super.initBaseView(context, attrs);
		tv_right = (TextView) findViewById(R.id.title_bar_tv_right);
		mDivider = findViewById(R.id.view_title_bar_divider);

	}

	/**
	 * 设置右侧按钮是否显示
	 */
	public TextTitleBar setRightVisible(boolean visible) {
		tv_right.setVisibility(visible ? VISIBLE : GONE);
		return this;
	}

	/**
	 * 设置右侧按钮图像
	 */
	public TextTitleBar setRightImg(int resId){
		// The text is cleared so only the image shows on the right side; a resId of 0 leaves the
		// view visible but empty.
		tv_right.setVisibility(VISIBLE);
		tv_right.setText("");
		tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		
		return this;
	}
	/**
	 * 是否显示分隔线
	 */
	public TextTitleBar setDividerVisible(boolean vis){
		mDivider.setVisibility(vis ? VISIBLE : GONE);
		return this;
	}

	/**
	 * 设置右侧按钮显示图像与监听器
	 */
	public TextTitleBar setRightImgAndLis(int resId,
			View.OnClickListener listener) {
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("");
		tv_right.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		tv_right.setOnClickListener(listener);
		return this;
	}

	/**
	 * 设置右侧按钮监听器
	 */
	public TextTitleBar setRightLis(View.OnClickListener listener) {
		// Any text or image already on the view is kept.
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setOnClickListener(listener);
		return this;
	}

	/**
	 * 设置右侧按钮文本与监听器
	 */
	public TextTitleBar setRightTextAndLis(CharSequence text,
			View.OnClickListener listener) {
		tv_right.setText(text);
		tv_right.setOnClickListener(listener);
		tv_right.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 设置右侧按钮文本与监听器
	 */
	public TextTitleBar setRightTextAndLis(int resId,
			View.OnClickListener listener) {
		tv_right.setText(resId);
		tv_right.setOnClickListener(listener);
		tv_right.setVisibility(View.VISIBLE);
		return this;
	}


	/**
	 * 设置右侧按钮是否可用
	 */
	public TextTitleBar setRightButtonEnable(boolean enable) {
		// A disabled view does not perform clicks, so the listener stays silent until the view is
		// enabled again.
		tv_right.setEnabled(enable);
		return this;
	}

	/**
	 * 设置右侧按钮文本
	 */
	public TextTitleBar setRightText(int resid) {
		// Unlike setRightTextAndLis, this leaves visibility unchanged.
		tv_right.setText(resid);
		return this;
	}

	/**
	 * 设置右侧按钮文本
	 */
	public TextTitleBar setRightText(CharSequence text) {
		tv_right.setText(text);
		return this;
	}

	/**
	 * 设置右侧按钮文本颜色
	 */
	public TextTitleBar setRightTextColor(int color) {
		tv_right.setTextColor(color);
		return this;
	}

	/**
	 * 获取右侧按钮
	 */
	public TextView getRightView() {
		return tv_right;
	}
}
