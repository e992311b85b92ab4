/*
 * Lays a full-size overlay over an activity or a parent view and switches it between loading,
 * empty and error layouts, or hides it on success. Build inflates default layouts for the three
 * states, which later loadView, emptyView and errorView calls can replace, and it also collects
 * views passed to view(...). build() creates the LoadPageView, which stacks the state views in a
 * FrameLayout, and then adds that frame to the parent or to the activity's content. The frame's
 * top padding becomes the summed height of the view(...) views, so the overlay starts below them.
 */
package com.talrera.ecapp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title 数据加载状态页面 使用Build
 **/

public class LoadPageView {

    /**
     * SUCCESS hides the whole overlay; each other value shows its matching state view.
     */
    public enum LoadState {
        LOADING, EMPTY, ERROR, SUCCESS
    }

    private Context mContext;
    private View mLoadView;  //加载布局
    private View mEmptyView; //没有数据状态布局
    private View mErrorView;  //错误状态布局
    /**
     * The overlay must not cover these views; their measured heights become its top padding.
     */
    private List<View> mViewList;

    private View rootView;      //根View
    private ImageView mEmptyImage;  //空View 图片
    private TextView mEmptyTitle;   //空View 标题
    private TextView mEmptyTip; //空View 提示
    private ImageView mErrorImage; //错误View 图片
    private TextView mErrorText;   //错误View 标题
    private Button mErrorButton;  //错误View 按钮



    /**
     * Only Build.build calls this. The builder's views are added as they are, so none of them may
     * already have a parent when addView runs.
     */
    private LoadPageView(Build builder) {
        mContext = builder.activity;
        mLoadView = builder.loadView;
        mEmptyView = builder.emptyView;
        mErrorView = builder.errorView;
        mViewList = builder.viewList;
        initRootView();
    }

    private void initRootView() {
        // Views added later draw on top, so the empty view sits above the error view, which sits
        // above the loading view.
        FrameLayout lp = new FrameLayout(mContext);
        lp.addView(mLoadView);
        lp.addView(mErrorView);
        lp.addView(mEmptyView);
        mLoadView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        rootView = lp;
        // Everything starts hidden, so nothing shows until setLoadState is called.
        rootView.setVisibility(View.GONE);
        // The listener does nothing, but it makes each state view clickable, so taps on the
        // visible overlay are consumed instead of reaching the views beneath it.
        View.OnClickListener clickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        };
        mLoadView.setOnClickListener(clickListener);
        mErrorView.setOnClickListener(clickListener);
        mEmptyView.setOnClickListener(clickListener);
        // Heights are known only after layout, so a one-shot global layout listener on the first
        // listed view sums all their measured heights and then removes itself; for example,
        // heights of 56 and 48 give a top padding of 104.
        if (mViewList.size() > 0) {
            final View view = mViewList.get(0);
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int totalHeight = 0;
                    for (View view : mViewList) {
                        totalHeight += view.getMeasuredHeight();
                    }
                    rootView.setPadding(0, totalHeight, 0, 0);
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }

        // findViewById returns null when a replacement view lacks these ids, and the setters below
        // then skip that field.
        mEmptyImage = (ImageView) mEmptyView.findViewById(R.id.iv_page_empty);
        mEmptyTitle = (TextView) mEmptyView.findViewById(R.id.tv_page_empty_title);
        mEmptyTip = (TextView) mEmptyView.findViewById(R.id.tv_page_empty_tip);
        mErrorImage = (ImageView) mErrorView.findViewById(R.id.iv_page_error);
        mErrorText = (TextView) mErrorView.findViewById(R.id.tv_page_error);
        mErrorButton = (Button) mErrorView.findViewById(R.id.btn_page_error);
    }

    public static final class Build {

        Activity activity;
        private ViewGroup parent;
        private LayoutInflater inflater;

        View loadView;  //加载布局
        View emptyView; //没有数据状态布局
        View errorView;  //错误状态布局
        List<View> viewList;

        /**
         * An id of 0 or less keeps the current view. Inflating with a null root drops the layout_
         * attributes of the layout's root.
         */
        public Build loadView(@LayoutRes int viewId) {
            if (viewId > 0) {
                this.loadView = inflater.inflate(viewId, null);
            }
            return this;
        }

        public Build loadView(View view) {
            if (view != null){
                this.loadView = view;
            }
            return this;
        }

        public Build emptyView(@LayoutRes int viewId) {
            if (viewId > 0) {
                this.emptyView = inflater.inflate(viewId, null);
            }
            return this;
        }

        public Build emptyView(View view) {
            if (view != null){
                this.emptyView = view;
            }
            return this;
        }

        public Build errorView(@LayoutRes int viewId) {
            if (viewId > 0) {
                this.errorView = inflater.inflate(viewId, null);
            }
            return this;
        }

        public Build errorView(View view) {
            if (view != null){
                this.errorView = view;
            }
            return this;
        }

        /** 该方式添加的View 请不要写padding,LoadPageView会在initRootView中为root View设置padding*/
        public Build view(View view) {
            viewList.add(view);
            return this;
        }

        /**
         * The defaults are inflated at once, so later state calls only replace them. Without a
         * parent, the overlay goes on the activity's content.
         */
        public Build(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
            viewList = new ArrayList<>();
            loadView(R.layout.layout_page_load)
                    .emptyView(R.layout.layout_page_empty)
                    .errorView(R.layout.layout_page_error);
        }

        /**
         * The parent's context must be an Activity, or this cast throws a ClassCastException.
         */
        public Build(ViewGroup parent) {
            activity = (Activity) parent.getContext();
            this.parent = parent;
            inflater = LayoutInflater.from(activity);
            viewList = new ArrayList<>();
            loadView(R.layout.layout_page_load)
                    .emptyView(R.layout.layout_page_empty)
                    .errorView(R.layout.layout_page_error);
        }

        /**
         * Both paths give the overlay MATCH_PARENT in both directions. With a parent it becomes a
         * child of that parent; otherwise addContentView lays it over the activity's content.
         */
        public LoadPageView build() {
            LoadPageView loadPageView = new LoadPageView(this);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (parent != null) {
                parent.addView(loadPageView.rootView, layoutParams);
            } else {
                activity.addContentView(loadPageView.rootView, layoutParams);
            }
            return loadPageView;
        }

    }

    public LoadPageView setEmptyViewImg(Drawable drawable) {
        if (mEmptyImage != null) {
            mEmptyImage.setImageDrawable(drawable);
        }
        return this;
    }

    public LoadPageView setEmptyViewImg(Bitmap bitmap) {
        if (mEmptyImage != null) {
            mEmptyImage.setImageBitmap(bitmap);
        }
        return this;
    }

    /**
     * A resource id of 0 or less is ignored, and so is a missing image view.
     */
    public LoadPageView setEmptyViewImg(@DrawableRes int drawableId) {
        if (drawableId > 0 && mEmptyImage != null) {
            mEmptyImage.setImageResource(drawableId);
        }
        return this;
    }

    public LoadPageView setEmptyViewText(CharSequence title, CharSequence tip) {
        if (mEmptyTitle != null) {
            mEmptyTitle.setText(title);
        }
        if (mEmptyTip != null) {
            mEmptyTip.setText(tip);
        }
        return this;
    }

    /**
     * Each text is set only when its id is above 0 and its TextView exists, so either one can be
     * left unchanged.
     */
    public LoadPageView setEmptyViewText(@StringRes int titleResId, @StringRes int tipResId) {
        if (titleResId > 0 && mEmptyTitle != null) {
            mEmptyTitle.setText(titleResId);
        }
        if (tipResId > 0 && mEmptyTip != null) {
            mEmptyTip.setText(tipResId);
        }
        return this;
    }

    public LoadPageView setErrorViewImg(Drawable drawable) {
        if (mErrorImage != null) {
            mErrorImage.setImageDrawable(drawable);
        }
        return this;
    }

    public LoadPageView setErrorViewImg(Bitmap bitmap) {
        if (mErrorImage != null) {
            mErrorImage.setImageBitmap(bitmap);
        }
        return this;
    }

    public LoadPageView setErrorViewImg(@DrawableRes int drawableId) {
        if (drawableId > 0 && mErrorImage != null) {
            mErrorImage.setImageResource(drawableId);
        }
        return this;
    }


    public LoadPageView setErrorViewText(CharSequence text) {
        if (mErrorText != null) {
            mErrorText.setText(text);
        }
        return this;
    }

    /**
     * An id of 0 or less leaves the current error text unchanged.
     */
    public LoadPageView setErrorViewText( @StringRes int textId) {
        if (textId > 0 && mErrorText != null) {
            mErrorText.setText(textId);
        }
        return this;
    }


    /**
     * Shows the button and sets its listener. This setter uses mErrorButton without a null check,
     * so the error layout must contain btn_page_error.
     */
    public LoadPageView setErrorButtonClickListener(View.OnClickListener listener) {
        mErrorButton.setVisibility(View.VISIBLE);
        mErrorButton.setOnClickListener(listener);
        return this;
    }

    /**
     * Hides whichever state view is visible, then shows the overlay with only the view for the
     * given state. For example, ERROR after LOADING hides the loading view and shows the error
     * view. SUCCESS hides the overlay and leaves all three views hidden, so a later LOADING again
     * shows just one.
     */
    public void setLoadState(LoadState state) {
        if (mErrorView.getVisibility() == View.VISIBLE) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mLoadView.getVisibility() == View.VISIBLE) {
            mLoadView.setVisibility(View.GONE);
        }
        if (mEmptyView.getVisibility() == View.VISIBLE) {
            mEmptyView.setVisibility(View.GONE);
        }
        switch (state) {
            case LOADING:
                rootView.setVisibility(View.VISIBLE);
                mLoadView.setVisibility(View.VISIBLE);
                break;
            case EMPTY:
                rootView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                rootView.setVisibility(View.VISIBLE);
                mErrorView.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                rootView.setVisibility(View.GONE);
                break;
        }
    }

}
