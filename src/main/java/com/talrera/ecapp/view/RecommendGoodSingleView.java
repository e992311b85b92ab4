/*
 * Shows up to two recommended goods side by side: a left slot filled by setData1 and a right slot
 * filled by setData2, each with photo, name, current price and profit. Each slot stores the goods
 * id as its tag. The shared click handler reads that tag and the shown name back and opens the
 * goods detail screen with them. initView binds the child views, and the setters and the click
 * handler all rely on those fields having been set.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.RecommendGoodsEntity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

/**
 * 推荐商品单项
 *
 */

public class RecommendGoodSingleView extends BaseView implements View.OnClickListener {

    private TextView goodsProfitTv2;
    private TextView priceTv2;
    private TextView nameTv2;
    private ImageView photoIv2;
    private TextView nameTv1;
    private TextView priceTv1;
    private TextView goodsProfitTv1;
    private LinearLayout recommendSingleLl2;
    private LinearLayout recommendSingleLl1;
    private View middleLineView;
    private ImageView photoIv1;

    public RecommendGoodSingleView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Inflating with this as the root attaches the layout to this view, so the returned view
        // is this view and every lookup searches the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_recommend_good_item, this);
        recommendSingleLl1 = (LinearLayout) view.findViewById(R.id.recommendSingleLl1);
        photoIv1 = (ImageView) view.findViewById(R.id.photoIv1);
        nameTv1 = (TextView) view.findViewById(R.id.nameTv1);
        priceTv1 = (TextView) view.findViewById(R.id.priceTv1);
        goodsProfitTv1 = (TextView) view.findViewById(R.id.goodsProfitTv1);
        // One listener, this, serves both slots, and onClick tells them apart by view id.
        recommendSingleLl1.setOnClickListener(this);


        recommendSingleLl2 = (LinearLayout) view.findViewById(R.id.recommendSingleLl2);
        photoIv2 = (ImageView) view.findViewById(R.id.photoIv2);
        nameTv2 = (TextView) view.findViewById(R.id.nameTv2);
        priceTv2 = (TextView) view.findViewById(R.id.priceTv2);
        goodsProfitTv2 = (TextView) view.findViewById(R.id.goodsProfitTv2);
        recommendSingleLl2.setOnClickListener(this);

        middleLineView = view.findViewById(R.id.middleLineView);
    }

    /**
     * 设置左边数据
     */
    public void setData1(RecommendGoodsEntity entity){
        // The slot is made visible each time data is set, so calling setData1 reveals it whatever
        // its visibility was before.
        recommendSingleLl1.setVisibility(VISIBLE);
        ImageUtil.loadImg(mContext,photoIv1,entity.getGoods_main_photo());
        nameTv1.setText(entity.getName());
        // onClick casts this tag back to String, so getId has to return a String for the click to
        // work.
        recommendSingleLl1.setTag(entity.getId());
        // Only the left setter shows the divider; setData2 leaves it as it is.
        middleLineView.setVisibility(VISIBLE);
        priceTv1.setText(entity.getGoods_current_price());
        goodsProfitTv1.setText(entity.getProfit());
    }

    /**
     * 设置右边数据
     */
    public void setData2(RecommendGoodsEntity entity){
        recommendSingleLl2.setVisibility(VISIBLE);
        ImageUtil.loadImg(mContext,photoIv2,entity.getGoods_main_photo());
        nameTv2.setText(entity.getName());
        recommendSingleLl2.setTag(entity.getId());
        priceTv2.setText(entity.getGoods_current_price());
        goodsProfitTv2.setText(entity.getProfit());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recommendSingleLl1:
                // The name passed on is read from the TextView, so it is whatever setData1 last
                // displayed.
                goToGoodsDetail((String) recommendSingleLl1.getTag(),nameTv1.getText().toString());
                break;
            case R.id.recommendSingleLl2:
                goToGoodsDetail((String) recommendSingleLl2.getTag(),nameTv2.getText().toString());
                break;
        }
    }

    /**
     * 跳转至商品详情
     */
    public void goToGoodsDetail(String id,String name) {
        // The id and name travel as extras under the keys that GoodsDetailActivity defines; no
        // new-task flag is added, so mContext is expected to be an Activity context.
        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
        intent.putExtra(GoodsDetailActivity.goodIdKey,id);
        intent.putExtra(GoodsDetailActivity.goodNameKey, name);
        mContext.startActivity(intent);
    }
}
