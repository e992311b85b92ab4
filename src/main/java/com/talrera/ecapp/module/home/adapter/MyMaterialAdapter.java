/*
 * Binds each MaterialEntity into a row showing its formatted text, an image strip of up to nine
 * attachment URLs, and save, copy and delete buttons. setData casts the item and hands it to
 * bindView, which fills the text first and then the buttons; bindButtons collects the image URLs
 * once so the save listener can reuse them. Delete sends the item's id through HomeApi with this
 * adapter as the listener. The row index recorded when delete is clicked is removed only when the
 * reply reports success, and the owning fragment is then told whether any items remain.
 */
package com.talrera.ecapp.module.home.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.DocumentDelEntity;
import com.talrera.ecapp.entity.home.MaterialEntity;
import com.talrera.ecapp.module.common.ImageLargeActivity;
import com.talrera.ecapp.module.home.fragment.MyMaterialFragment;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.MoreImageView;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyMaterialAdapter extends WNAdapter implements OnResultListener {
    private TextView contentView;
    private String content;
    private String contentFormat;
    private MyMaterialFragment fragment;
    private MoreImageView imageView;
    /**
     * Rate values handed to every MoreImageView on bind; the same array instance is shared by all
     * rows.
     */
    private float[] imageRate;
    private ClipboardManager clipboardManager;

    /**
     * Index in mData of the item whose delete was clicked last; there is one field for all rows,
     * so a second delete click before the first reply replaces it.
     */
    private int deletePosition;

    /**
     * Looks up the clipboard service and the content format string once here, so binding a row
     * does not repeat the lookups.
     */
    public MyMaterialAdapter(MyMaterialFragment fragment,Context context, int layoutId, List<MaterialEntity> list) {
        super(context, layoutId, list);
        this.fragment = fragment;
        imageRate = new float[]{1, 1, 1};
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        contentFormat = context.getResources().getString(R.string.document_content);
    }

    @Override
    public void setData(ViewHolder viewHolder, Object o) {
        bindView(viewHolder, (MaterialEntity) o);
    }

    public void bindView(ViewHolder viewHolder, MaterialEntity material) {

        bindContent(viewHolder, material);

        bindButtons(viewHolder,material);
    }

    /**
     * Gathers the non-empty URLs from the nine attachment getters in order, shows the image strip
     * only when at least one exists, and opens ImageLargeActivity with the tapped URL. For
     * example, with only acc1 and acc4 set the list holds those two URLs and the view is visible;
     * with none set the view is hidden and an empty list is returned.
     */
    private List<String> loadImages(ViewHolder holder,  MaterialEntity material){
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

        imageView.setOnPicClickListener(new MoreImageView.OnPicClickListener() {

            @Override
            public void onPicClickListener(String url) {
                Intent intent = new Intent(mContext, ImageLargeActivity.class);
                intent.putExtra(ImageLargeActivity.EXTRA_IMAGE_URL, url);
                mContext.startActivity(intent);
            }
        });

        return imageList;
    }
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so unused attachment slots leave no gaps
     * in the list.
     */
    private void addIfNotEmpty(List<String> images, String url) {
        if (!TextUtils.isEmpty(url)) {
            images.add(url);
        }
    }

    /**
     * Inserts the item's content into the document_content format string; the content and view are
     * also kept in fields, which end up holding the row bound last.
     */
    private void bindContent(ViewHolder viewHolder, MaterialEntity material) {
        content = material.getAt_content();
        contentView = (TextView) viewHolder.getView(R.id.documentContentTv);
        contentView.setText(String.format(contentFormat,content));
    }


    private void bindButtons(ViewHolder viewHolder, final  MaterialEntity entity){
        // The image list is built once per bind and captured by the save listener, so saving uses
        // the URLs of the item shown in this row.
        final List<String> images = loadImages(viewHolder, entity);

        //保存图片
        View view = viewHolder.getView(R.id.savePicView);
        view.setOnClickListener(new View.OnClickListener() {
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
                // Reads the text from the captured entity rather than relying on the shared
                // content field, which holds whatever row was bound last.
                content = entity.getAt_content();
                ClipData data = ClipData.newPlainText("goods_document", content);
                clipboardManager.setPrimaryClip(data);
                ToastUtil.showToast(mContext, mContext.getString(R.string.cloud_document_copy_success));
            }
        });

        //删除文件
        viewHolder.getView(R.id.deleteView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured now because the reply later carries only a result
                // object; indexOf gives -1 if the entity is no longer in mData.
                deletePosition = mData.indexOf(entity);
                deleteDocument(entity);
            }
        });
    }

    @Override
    public void onResultSuccess(int requestCode, Object result) {
        DocumentDelEntity entity = (DocumentDelEntity) result;
        if(entity .getCode().equals("100")){
            ToastUtil.showToast(mContext,"删除成功");
            if(deletePosition >= 0 && deletePosition < mData.size()){
                mData.remove(deletePosition);
                notifyDataSetChanged();

            }
            // Passes false to the fragment when the list is now empty and true otherwise.
            if(mData.size() == 0){
                fragment.showContent(false);
            }
            else{
                fragment.showContent(true);
            }
        }
        else if(entity.getCode().equals("200")){
            ToastUtil.showToast(mContext,"删除失败");
        }
    }

    @Override
    public void onResultFail(int requestCode, String msg) {

    }

    /**
     * Sends only the item id; the reply is parsed as DocumentDelEntity and comes back to
     * onResultSuccess or onResultFail.
     */
    private void deleteDocument(MaterialEntity entiy){
        BaseSendEntity sendEntity = new BaseSendEntity();
        sendEntity.id = entiy.getId();
        Singlton.getInstance(HomeApi.class).deleteArticle(sendEntity,DocumentDelEntity.class,this);
    }
}
