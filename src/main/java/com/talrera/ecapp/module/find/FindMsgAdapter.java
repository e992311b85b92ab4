/*
 * Binds each discovery-feed entry to a list row and routes the row's taps. For each row it fills
 * the time, the title (twice) and the content, splits the comma-separated image string into a
 * picture grid, and loads the round icon. The copy button opens a share dialog, saves that row's
 * images and puts the content on the clipboard. The share button opens a second dialog fed with
 * the row's entity. Both dialogs are built lazily once and shared by every row, and a tap on a
 * whole row opens a screen chosen by the entry's ob_type.
 */
package com.talrera.ecapp.module.find;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.find.FindMessageEntity;
import com.talrera.ecapp.module.brand.SingleBrandActivity;
import com.talrera.ecapp.module.common.ImageLargeActivity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.MoreImageView;
import com.talrera.ecapp.view.dialog.FindShareDialog;
import com.talrera.ecapp.view.dialog.ShareBrandsOrFindDialog;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.ArrayList;
import java.util.List;

public class FindMsgAdapter extends WNAdapter<FindMessageEntity> implements WNAdapter.OnItemClickListener {
    /**
     * Used for every intent, image load and save; when it is an Activity it is also kept in
     * activity, which both share dialogs need before they can be built.
     */
    private Context context;
    private Activity activity;
    private FindShareDialog shareDialog;
    private ShareBrandsOrFindDialog shareBrandsDialog;

    /**
     * Ratio values handed to MoreImageView on every bind; all three are 1.0.
     */
    private float[] rates;
    /**
     * These view fields are reassigned on every bind, so they point at the most recently bound
     * row; the click listeners capture local values and the entity instead, so each row still acts
     * on its own data.
     */
    private MoreImageView moreImageView;

    private ClipboardManager clipboardManager;
    private ImageView findIconIv;
    private TextView copyTv;
    private TextView shareTv;

    public FindMsgAdapter(Context context, int layoutId, List<FindMessageEntity> datas) {
        super(context, layoutId, datas);
        this.context = context;

        rates = new float[]{1.0f, 1.0f, 1.0f};

        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The adapter is its own item click listener, so row taps land in onItemClick below.
        setOnItemClickLitener(this);
    }

    @Override
    public void setData(ViewHolder holder, FindMessageEntity object) {
        bindItem(holder, object);
    }

    public void bindItem(ViewHolder holder, FindMessageEntity findMessageEntity) {
        bindTexts(holder, findMessageEntity);
        bindButtons(holder, findMessageEntity);
    }

    private void bindButtons(ViewHolder holder, final FindMessageEntity findMessageEntity) {
        copyTv = (TextView) holder.getView(R.id.copyTv);
        shareTv = (TextView) holder.getView(R.id.shareTv);

        // The parsed image list is returned here so the copy listener saves exactly the images
        // this row shows.
        final List<String> images = bindImages(holder, findMessageEntity);

        // 下载图片并复制文案
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the share dialog, has ImageUtil save this row's images, then puts the
                // row's content text on the clipboard under the label goods_document.
                showShareDialog();

                ImageUtil.saveListPictureToLocal(context, images);

                ClipData mClipData = ClipData.newPlainText("goods_document", findMessageEntity.getContent());
                clipboardManager.setPrimaryClip(mClipData);
            }
        });

        // 分享图文
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is passed on each click because one dialog instance serves all rows.
                showShareBrandsDialog(findMessageEntity);
            }
        });
    }

    private void bindTexts(ViewHolder holder, FindMessageEntity findMessageEntity) {
        // An empty time leaves timeTv as it was; a non-empty time must parse as a long, otherwise
        // Long.parseLong throws NumberFormatException.
        if (!TextUtils.isEmpty(findMessageEntity.getTime())) {
            holder.setText(R.id.timeTv, TimeUtil.getTimeDistance(context, Long.parseLong(findMessageEntity.getTime())));
        }
        // The same title fills both msgTitle and titleTv.
        holder.setText(R.id.msgTitle, findMessageEntity.getTitle());
        holder.setText(R.id.titleTv, findMessageEntity.getTitle());
        holder.setText(R.id.descriptionTv, findMessageEntity.getContent());
    }

    private List<String> bindImages(ViewHolder holder, FindMessageEntity findMessageEntity) {
        List<String> images = new ArrayList<>();
        moreImageView = (MoreImageView) holder.getView(R.id.moreImageView);
        moreImageView.setRate(rates);

        String body = findMessageEntity.getImg();
        // Empty pieces are skipped, so "a.jpg,,b.jpg," yields two images and "," yields none.
        if (!TextUtils.isEmpty(body)) {
            String[] moreImage = body.split(",");
            for (String s : moreImage) {
                if (!TextUtils.isEmpty(s)) {
                    images.add(s);
                }
            }
            moreImageView.setImages(images);
        }
        // setImages keeps the last images on an empty list, so a row with no images hides them.
        moreImageView.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);

        // Tapping a picture opens ImageLargeActivity for that single URL.
        moreImageView.setOnPicClickListener(new MoreImageView.OnPicClickListener() {
            @Override
            public void onPicClickListener(String url) {
                Intent intent = new Intent(context, ImageLargeActivity.class);
                intent.putExtra(ImageLargeActivity.EXTRA_IMAGE_URL, url);
                context.startActivity(intent);
            }
        });

        findIconIv = (ImageView) holder.getView(R.id.findIconIv);
        ImageUtil.loadRoundImg(context, findIconIv, findMessageEntity.getIcon());
        return images;
    }

    private void showShareDialog() {
        // Created on first use and reused afterwards; it is only built when the adapter's context
        // is an Activity.
        if (shareDialog == null) {
            if (activity != null) {
                shareDialog = new FindShareDialog(activity, true);
                shareDialog.setGravity(Gravity.BOTTOM);//放到底部
            }
        }
        shareDialog.toggleDialog();
    }

    private void showShareBrandsDialog(FindMessageEntity entity) {
        if (shareBrandsDialog == null) {
            if (activity != null) {
                shareBrandsDialog = new ShareBrandsOrFindDialog(activity, true);
                shareBrandsDialog.setGravity(Gravity.BOTTOM);//放到底部
            }
        }

        // The save-picture option is switched off and this entity is set before each toggle, since
        // the same dialog is reused across rows.
        shareBrandsDialog.setShowSavePic(false);
        shareBrandsDialog.setFindShareData(entity);
        shareBrandsDialog.toggleDialog();
    }

    @Override
    public void onItemClick(View view, int position) {

        // mData is the adapter's list, indexed by the tapped position.
        FindMessageEntity entity = mData.get(position);
        Intent intent = null;

        // ob_type chooses the target screen; an unknown type, or a goods type with empty goods,
        // leaves intent null and nothing opens.
        if (FindMessageEntity.GOODS_OB_TYPE.equals(entity.getOb_type())) {
            String goods = entity.getGoods();
            if (!TextUtils.isEmpty(goods)) {
                // A goods value without a comma is one id, so "12" opens GoodsDetailActivity;
                // "12,34" is a list and goes to SingleBrandActivity as goods ids.
                if (!goods.contains(",")) {
                    intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra(GoodsDetailActivity.goodIdKey, goods);
                } else {
                    intent = new Intent(context, SingleBrandActivity.class);
                    intent.putExtra(SingleBrandActivity.goodsIdsExtra, goods);
                }
            }

        } else if (FindMessageEntity.CLASS_OB_TYPE.equals(entity.getOb_type())) {
            intent = new Intent(context, SingleBrandActivity.class);
            intent.putExtra(SingleBrandActivity.classIdExtra, entity.getClass_id());
        } else if (FindMessageEntity.URL_OB_TYPE.equals(entity.getOb_type())) {
            // 跳转网页
            intent = new Intent(context, SimpleWebActivity.class);
            intent.putExtra(SimpleWebActivity.EXTRA_URL, entity.getHref());
        } else if (FindMessageEntity.PIC_LIST_OB_TYPE.equals(entity.getOb_type())) {
            intent = new Intent(context, FindDetailActivity.class);
            // The whole entity is passed as the extra.
            intent.putExtra(FindDetailActivity.EXTRA_SHARE_DATA, entity);
        }

        if (intent != null) context.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
