/*
 * Binds MaterialEntity items into rows with formatted text, an image strip built from up to nine
 * attachment URLs, and save, copy and share buttons. Binding runs content first, then buttons, and
 * bindButtons collects the image URLs once so the save and share listeners reuse the same list.
 * Share toggles a bottom FindShareDialog and, on the same click, saves the images and copies the
 * text to the clipboard. There is no delete button and no server request in this adapter.
 */
package com.talrera.ecapp.module.home.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.MaterialEntity;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.MoreImageView;
import com.talrera.ecapp.view.dialog.FindShareDialog;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class OfficialMaterialAdapter extends WNAdapter {
    private String contentFormat;
    /**
     * Rate values passed to each MoreImageView; one array is shared by every row.
     */
    private float[] imageRate;
    /**
     * Holds the image view of the row bound most recently; each bind overwrites it.
     */
    private MoreImageView imageView;

    private ClipboardManager clipboardManager;

    /**
     * Created on the first share click and reused for later share clicks from any row.
     */
    private FindShareDialog shareDialog;

    public OfficialMaterialAdapter(Context context, int layoutId, List list) {
        super(context, layoutId, list);
        imageRate = new float[]{1, 1, 1};

        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        contentFormat = context.getResources().getString(R.string.document_content);
    }

    @Override
    public void setData(ViewHolder viewHolder, Object o) {
        bindView(viewHolder, (MaterialEntity) o);
    }

    public void bindView(ViewHolder viewHolder, final MaterialEntity material) {

        bindContent(viewHolder, material);

        bindButtons(viewHolder, material);
    }

    /**
     * Collects the non-empty attachment URLs in order acc1 to acc9 and shows the image strip only
     * when the list has entries; for example, acc2 and acc9 set gives a two-item list. No
     * tap-to-enlarge handler is attached here.
     */
    private List<String> loadImages(ViewHolder holder, MaterialEntity material) {
        List<String> imageList = new ArrayList<String>();

        imageView = (MoreImageView) holder.getView(R.id.moreImageView);
        imageView.setRate(imageRate);

        addIfNotEmpty(imageList, material.getAt_acc1());
        addIfNotEmpty(imageList, material.getAt_acc2());
        addIfNotEmpty(imageList, material.getAt_acc3());
        addIfNotEmpty(imageList, material.getAt_acc4());
        addIfNotEmpty(imageList, material.getAt_acc5());
        addIfNotEmpty(imageList, material.getAt_acc6());
        addIfNotEmpty(imageList, material.getAt_acc7());
        addIfNotEmpty(imageList, material.getAt_acc8());
        addIfNotEmpty(imageList, material.getAt_acc9());

        if (imageList != null && imageList.size() > 0) {
            imageView.setImages(imageList);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        return imageList;
    }

    /**
     * Skips both null and empty strings, so unused slots among the nine do not add blank entries.
     */
    private void addIfNotEmpty(List<String> images, String url) {
        if (!TextUtils.isEmpty(url)) {
            images.add(url);
        }
    }

    private void bindContent(ViewHolder viewHolder, final MaterialEntity material) {
        // Inserts the content into the document_content format string through the holder's
        // setText.
        viewHolder.setText(R.id.documentContentTv, String.format(contentFormat, material.getAt_content()));
    }

    private void bindButtons(ViewHolder viewHolder, final MaterialEntity material) {
        // Built once per bind and captured by both the save and the share listeners.
        final List<String> images = loadImages(viewHolder, material);

        //保存图片
        viewHolder.getView(R.id.savePicView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtil.saveListPictureToLocal(mContext, images);
                ToastUtil.showToast(mContext, mContext.getString(R.string.cloud_document_pic_save_success));
            }
        });

        //复制文字
        viewHolder.getView(R.id.copyView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipData data = ClipData.newPlainText("goods_document", material.getAt_content());
                clipboardManager.setPrimaryClip(data);
                ToastUtil.showToast(mContext, mContext.getString(R.string.cloud_document_copy_success));
            }
        });

        viewHolder.getView(R.id.shareView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is toggled before the save and clipboard steps run in the same click.
                toggleShareDialog();
                ImageUtil.saveListPictureToLocal(mContext, images);
                ClipData data = ClipData.newPlainText("goods_document", material.getAt_content());
                clipboardManager.setPrimaryClip(data);
            }
        });
    }

    /**
     * Builds the dialog lazily with the context cast to Activity and anchors it at the bottom,
     * then toggles it; later clicks call toggleDialog on the same instance. The adapter's context
     * must be an Activity for the cast to succeed.
     */
    private void toggleShareDialog() {
        if (shareDialog == null) {
            if ((Activity) mContext != null) {
                shareDialog = new FindShareDialog((Activity) mContext, true);
                shareDialog.setGravity(Gravity.BOTTOM);
            }
        }

        shareDialog.toggleDialog();
    }
}
