/*
 * Wraps an Android Dialog built from a layout id. The dialog is sized to full width and content
 * height, has a transparent window background and uses a configurable gravity. Subclasses pass
 * their layout to the constructor and then find child views through getView, which caches each
 * lookup in a SparseArray keyed by id. The fluent setters for text and images all go through
 * getView. Show, dismiss and toggle act on the single Dialog created in the constructor, and only
 * toggleDialog notifies the DialogShowListener when it dismisses.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.ecapp.utils.imageutil.ImageUtil;

public class BaseDialog {
    protected Activity mContext;
    private Dialog dialog;
    private SparseArray<View> mViews;// 存放控件的集合
    /**
     * This value is read once in initView, which runs before any subclass code. Changing it
     * afterwards therefore needs setGravity, which also updates the live window.
     */
    protected int gravity = Gravity.CENTER;
    protected int layoutResId;

    public int type;  //  用来当类型,区分弹框

    private DialogShowListener listener;


    public BaseDialog(Activity context, int layoutResId, boolean cancelOnTouchOutside) {
        this.mContext = context;
        mViews = new SparseArray<>();
        this.layoutResId = layoutResId;
        // This runs before the subclass constructor body, so the views are ready when subclass
        // initView methods call getView.
        initView(cancelOnTouchOutside);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        dialog.getWindow().setGravity(gravity);
    }

    /**
     * 初始化布局
     */
    private void initView(boolean cancelOnTouchOutside) {
        dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));// 背景透明，否则4个角是白的
        // This attributes object is edited below and written back with setAttributes, so the
        // window picks up the full-width, wrap-height size.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.setContentView(layoutResId);
        dialog.getWindow().setGravity(gravity);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        cancelDialogTitleLineColor();
    }
    private void cancelDialogTitleLineColor() {
        // Resolves the platform title divider id by name at runtime. When no view with that id is
        // found, nothing is changed.
        int dividerId = mContext.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 通过控件的Id获取对应的控件，如果没有则加入mViews，有则从mViews中获取
     */
    public <T extends View> T getView(int viewId) {
        // A cached entry is returned directly; otherwise the id is looked up once in the dialog
        // and stored. The cast is unchecked, so asking for the wrong view type fails with
        // ClassCastException at the caller's assignment.
        View view = mViews.get(viewId);
        if (view == null) {
            view = dialog.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public BaseDialog setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    public BaseDialog setText(int viewId, int resId) {
        TextView tv = getView(viewId);
        tv.setText(resId);
        return this;
    }
    /**
     * 设置网络图片
     * imageType: ROUND_IMAGE(圆图片), SQUARE_IMAGE(方形图片)
     */
    public BaseDialog setUrlImage(int viewId, String url, int imageType) {
        ImageView iv = getView(viewId);
        // Any imageType other than the two constants leaves the ImageView unchanged.
        if (imageType == ImageUtil.ROUND_IMAGE) {
            ImageUtil.loadRoundImg(mContext, iv, url);
        } else if (imageType == ImageUtil.SQUARE_IMAGE) {
            ImageUtil.loadImg(mContext, iv, url);
        }
        return this;
    }

    /**
     * 设置本地图片
     * imageType: ROUND_IMAGE(圆图片), SQUARE_IMAGE(方形图片)
     */
    public BaseDialog setResImage(int viewId, int resId, int imageType) {
        ImageView iv = getView(viewId);
        if (imageType == ImageUtil.ROUND_IMAGE) {
            // The resource id is passed as an Integer object rather than as a url string.
            ImageUtil.loadRoundImg(mContext, iv, Integer.valueOf(resId));
        } else if (imageType == ImageUtil.SQUARE_IMAGE) {
            ImageUtil.loadImg(mContext, iv, Integer.valueOf(resId));
        }
        return this;
    }

    public void showDialog() {
        if (dialog != null)
            dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void toggleDialog() {
        if (dialog != null) {
            // The showing state decides the action. A showing dialog is dismissed and the
            // listener, if set, is told. A hidden one is shown with no callback.
            if (dialog.isShowing()) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDismiss();
                }
            } else {
                dialog.show();
            }
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }


    /**
     * 设置dialog dismiss监听器
     */
    public interface DialogShowListener {
        void onDismiss();
    }

    public void setDialogShowListener(DialogShowListener listener) {
        this.listener = listener;
    }

    public void setOnKeyDown(DialogInterface.OnKeyListener listener) {
        this.dialog.setOnKeyListener(listener);
    }
}
