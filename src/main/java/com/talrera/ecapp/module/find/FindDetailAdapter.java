/*
 * Binds photo entities to square, screen-wide image items in a WNAdapter and handles item taps
 * itself. setData casts each item to PhotoListEntity, and bindItem sizes the picture and loads it.
 * onItemClick reads the tapped entity from mData and starts goods detail, a brand page or a web
 * page according to its type.
 */
package com.talrera.ecapp.module.find;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.find.FindMessageEntity;
import com.talrera.ecapp.entity.find.PhotoListEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.brand.SingleBrandActivity;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.talrera.ecapp.view.recycleview.WNAdapter;

import java.util.List;

public class FindDetailAdapter extends WNAdapter implements WNAdapter.OnItemClickListener {
    /**
     * Holds only the view of the most recently bound item; each bind overwrites it.
     */
    private ImageView pictureView;
    private LinearLayout.LayoutParams layoutParams;

    @Override
    public void setData(ViewHolder holder, Object t) {
        bindItem(holder, (PhotoListEntity)t);
    }

    public FindDetailAdapter(Context context, int layoutId, List list) {
        super(context,layoutId,list);
        // Registers the adapter as its own click listener so taps reach onItemClick.
        setOnItemClickLitener(this);
        // One shared params object makes every picture a square as wide as the screen, for example
        // 1080 by 1080.
        layoutParams= new LinearLayout.LayoutParams(App.screenWidth, App.screenWidth);
    }

    public void bindItem(ViewHolder holder,PhotoListEntity photoListEntity){
        pictureView = (ImageView) holder.getView(R.id.pictureIv);
        pictureView.setLayoutParams(layoutParams);
        ImageUtil.loadImg(mContext, pictureView,photoListEntity.getAcc_url());
    }

    @Override
    public void onItemClick(View view, int position) {
        PhotoListEntity photoListEntity = (PhotoListEntity) mData.get(position);
        String type = photoListEntity.getType();
        Intent intent = null;
        if(FindMessageEntity.GOODS_OB_TYPE.equals(type)){
            // A trailing comma as in "12," still gives one part, because split drops trailing
            // empty strings.
            String goods_id = photoListEntity.getGoods_id();
            // A single goods id opens goods detail. A list of ids goes to the
            // brand page under goodsIdsExtra.
            if(goods_id.split(",").length == 1){
                intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra(GoodsDetailActivity.goodIdKey,goods_id);
            }else {
                intent = new Intent(mContext, SingleBrandActivity.class);
                intent.putExtra(SingleBrandActivity.goodsIdsExtra,goods_id);
            }
        }else if(FindMessageEntity.CLASS_OB_TYPE.equals(type)){
            intent = new Intent(mContext,SingleBrandActivity.class);
            intent.putExtra(SingleBrandActivity.classIdExtra,photoListEntity.getGoods_class_id());
        }else if(FindMessageEntity.URL_OB_TYPE.equals(type)){
            intent = new Intent(mContext,SimpleWebActivity.class);
            intent.putExtra(SimpleWebActivity.EXTRA_URL,photoListEntity.getPhoto_href());
        }
        // Any other type leaves intent null and the tap does nothing.
        if(intent != null){
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
