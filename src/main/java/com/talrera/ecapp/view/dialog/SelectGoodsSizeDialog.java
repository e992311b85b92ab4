/*
 * Shows a dialog where the buyer picks a goods spec and a quantity, then adds to the cart or buys
 * now. setDialogData fills in the base image, price and stock and builds a tag adapter over the
 * spec list. Selecting a spec tag records curSelectedPos and requests that spec's own info, and
 * the response replaces the shown image, price and stock. The two bottom buttons check the chosen
 * quantity against goodsInventory and report the choice through OnBottomClickListener. Buy-now
 * first compares the price with shipCost, and below it opens a ShipCostDialog whose go-buy
 * callback goes back through goPurchaseNow.
 */
package com.talrera.ecapp.view.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.GoodsInfoForSpecEntity;
import com.talrera.ecapp.entity.home.GoodsSizeEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.SelectGoodsCountView;
import com.talrera.ecapp.view.flowlayout.FlowLayout;
import com.talrera.ecapp.view.flowlayout.TagAdapter;
import com.talrera.ecapp.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择商品型号弹出框
 */
public class SelectGoodsSizeDialog extends BaseDialog implements View.OnClickListener,OnResultListener{
    private ImageView dialogGoodsIv;
    private TextView dialogGoodsPriceTv;
    private TextView dialogGoodsDesTv;
    private ImageView dialogCloseIv;
    private TagFlowLayout tabFlowView;
    private TextView dialogPurchaseTv;
    private TextView dialogAddCartTv;
    private SelectGoodsCountView selectGoodsCountView;
    private OnBottomClickListener listener;
    private TextView dialogGoodsCountTv;
    /**
     * -1 means no spec is selected; both button paths refuse to report a spec while it is -1 and
     * show the select-spec toast instead.
     */
    private int curSelectedPos=-1;
    /**
     * The list that curSelectedPos indexes; when it is empty, add-to-cart treats the goods as
     * having a single default spec.
     */
    private List<GoodsSizeEntity> sizeList;
    /**
     * Starts as the price passed to setDialogData and is replaced by the spec's activity price
     * after a spec lookup; it is parsed as a double for the free-shipping comparison.
     */
    private String goodsPrice;
    private ShipCostDialog costDialog;
    /**
     * Free-shipping threshold: a price at or above it goes straight to purchase, and a price below
     * it shows the difference first. It is static, so all instances share it.
     */
    private static double shipCost=99;
    public static final int ADD_SHOPPING_CART=1000;//添加到购物车
    public static final int PURCHASE_NOW=1001;//立即购买
    private GoodsSizeAdapter mAdapter;
    public String goodsId;
    /**
     * Stays 0 until it is set from setDialogData or the spec response; while it is 0, buy-now
     * always shows the not-enough-stock toast.
     */
    private int goodsInventory; //商品最大库存
    private String goodsDes;

    public SelectGoodsSizeDialog(Activity context, boolean isCanceledOnTouchOutside) {
        super(context, R.layout.dialog_select_goods_size, isCanceledOnTouchOutside);
        initView();
    }

    private void initView() {
        sizeList=new ArrayList<>();
        dialogGoodsIv=getView(R.id.dialogGoodsIv);
        dialogGoodsDesTv =getView(R.id.dialogGoodsDesTv);
        dialogGoodsPriceTv=getView(R.id.dialogGoodsPriceTv);
        dialogCloseIv =getView(R.id.dialogCloseIv);
        selectGoodsCountView=getView(R.id.selectGoodsCountView);
        tabFlowView =getView(R.id.tabFlowView);
        dialogAddCartTv=getView(R.id.dialogAddCartTv);
        dialogPurchaseTv =getView(R.id.dialogPurchaseTv);
        dialogGoodsCountTv=getView(R.id.dialogGoodsCountTv);

        dialogCloseIv.setOnClickListener(this);
        dialogAddCartTv.setOnClickListener(this);
        dialogPurchaseTv.setOnClickListener(this);
    }

    /**
     * 设置dialog数据
     * @param goodsInventory
     * @param goodsId
     * @param goodsImg
     * @param price
     * @param des
     * @param goodsSizeList
     */
    public void setDialogData(String goodsInventory,String goodsId,String goodsImg, String price, String des, List<GoodsSizeEntity> goodsSizeList) {
        this.sizeList.addAll(goodsSizeList);
        this.goodsId=goodsId;
        // Creating the adapter preselects position 0 when there is exactly one spec, and the
        // adapter's getView then fires the spec request for that position.
        mAdapter=new GoodsSizeAdapter(goodsSizeList);
        tabFlowView.setAdapter(mAdapter);
        ImageUtil.loadImg(mContext,dialogGoodsIv,goodsImg);
        dialogGoodsPriceTv.setText(mContext.getString(R.string.v_shop_rmb_pic)+price);
        dialogGoodsCountTv.setText(String.format(mContext.getString(R.string.v_shop_store),goodsInventory));
        // The stock text above is shown as given, but it is parsed only when non-empty, so an
        // empty value leaves goodsInventory and the count view's maximum unchanged.
        if(!TextUtils.isEmpty(goodsInventory)){
            this.goodsInventory=Integer.parseInt(goodsInventory);
            selectGoodsCountView.setMaxCount(goodsInventory);
        }
        goodsPrice=price;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialogCloseIv:
                toggleDialog();
                break;
            case R.id.dialogAddCartTv:  //添加到购物车
                // With no specs, this path skips the selection and stock checks, passes a null
                // spec and leaves the dialog open.
                if(sizeList.size()==0){  //商品只有一种默认规格
                    listener.onBottomClick(ADD_SHOPPING_CART,null,selectGoodsCountView.getSelectCount(),goodsPrice);
                }else {
                    if(listener!=null&&curSelectedPos!=-1){
                        // Example: with stock 5, a count of "6" gives 5 < 6 and shows the toast,
                        // while "5" passes, reports the spec and closes the dialog.
                        if(goodsInventory<Integer.parseInt(selectGoodsCountView.getSelectCount())){ //购买数量大于库存 提示
                            ToastUtil.showToast(mContext,R.string.store_not_enough);
                        }else {
                            listener.onBottomClick(ADD_SHOPPING_CART,sizeList.get(curSelectedPos),selectGoodsCountView.getSelectCount(),goodsPrice);
                            toggleDialog();
                        }
                    }else {
                        ToastUtil.showToast(mContext,R.string.select_gsp);
                    }
                }
                break;
            case R.id.dialogPurchaseTv:
                // Unlike add-to-cart, this also rejects zero stock, and it checks stock before
                // goPurchaseNow checks the spec selection.
                if(goodsInventory==0||goodsInventory<Integer.parseInt(selectGoodsCountView.getSelectCount())){ //购买数量大于库存 提示
                    ToastUtil.showToast(mContext,R.string.store_not_enough);
                    return;
                }
                // Example with shipCost 99: a price of "120" purchases directly, while "80" closes
                // this dialog and shows a difference of 19.0.
                double price=Double.parseDouble(goodsPrice);
                if(price>=shipCost){ //商品金额不低于包邮金额 直接购买
                    goPurchaseNow();
                }else { //弹出提示框 提示再花xx块钱 就可以包邮
                    toggleDialog();
                    showDifferenceShipCost();
                }
                break;
        }
    }

    /**
     * Shared by the buy-now button and the ShipCostDialog go-buy callback; it reports PURCHASE_NOW
     * with the selected spec and does not close this dialog.
     */
    private void goPurchaseNow(){
        if(listener!=null&&curSelectedPos!=-1){
            listener.onBottomClick(PURCHASE_NOW,sizeList.get(curSelectedPos),selectGoodsCountView.getSelectCount(),goodsPrice);
        }else {
            ToastUtil.showToast(mContext,R.string.select_gsp);
        }
    }


    public void setOnBottomClickListener(OnBottomClickListener listener){
        this.listener=listener;
    }

    /**
     * 请求同一件商品规格对应的商品信息
     */
    private void requestGoodsInfoForSpec(){
        BaseSendEntity sendEntity=new BaseSendEntity();
        sendEntity.id=goodsId;
        sendEntity.gsp=sizeList.get(curSelectedPos).getGoodsValueId();
        if(App.account!=null){
            sendEntity.user_id=App.account.getUserId();
            sendEntity.token=App.account.getToken();
        }
        Singlton.getInstance(HomeApi.class).fetchGoodsGsp(sendEntity, GoodsInfoForSpecEntity.class,this);
    }

    @Override
    public void onResultSuccess(int reqType, Object result) {
        // Only GoodsInfoForSpecEntity results are handled; any other result type is ignored.
        if(result instanceof GoodsInfoForSpecEntity){
            GoodsInfoForSpecEntity entity= (GoodsInfoForSpecEntity) result;
            if(entity!=null){
                List<GoodsInfoForSpecEntity.ImgList> imgList = entity.getImg_list();
                if(imgList!=null&&imgList.size()>0){
                    ImageUtil.loadImg(mContext,dialogGoodsIv,imgList.get(0).getSmallImg());
                }
                // The spec's activity price replaces goodsPrice, so later click decisions and
                // listener callbacks use it.
                goodsPrice=entity.getAct_price();
                dialogGoodsPriceTv.setText(mContext.getString(R.string.v_shop_rmb_pic)+goodsPrice);
                dialogGoodsCountTv.setText(String.format(mContext.getString(R.string.v_shop_store),entity.getCount()));
                // The description uses the spec at curSelectedPos as it is when the response
                // arrives.
                dialogGoodsDesTv.setText(String.format(mContext.getString(R.string.v_shop_select),sizeList.get(curSelectedPos).getGoodsSize()));
                // Stock is parsed only when non-empty; otherwise goodsInventory keeps its previous
                // value.
                if(!TextUtils.isEmpty(entity.getCount())){
                    goodsInventory=Integer.parseInt(entity.getCount());
                }
            }
        }
    }

    @Override
    public void onResultFail(int reqType, String result) {

    }

    /**
     * Renders each spec as a CheckBox tag and keeps the boxes in views so that a new selection can
     * uncheck the others. The selection itself lives in the outer curSelectedPos.
     */
    public class GoodsSizeAdapter extends TagAdapter<GoodsSizeEntity>{
        private List<CheckBox> views = new ArrayList<>();
        public GoodsSizeAdapter(List<GoodsSizeEntity> datas) {
            super(datas);
            // A single spec is selected automatically; with several specs, none is selected until
            // the user taps one.
            if (datas!=null && datas.size() == 1) {
                curSelectedPos=0;
            }
        }

        @Override
        public View getView(FlowLayout parent, final int position, GoodsSizeEntity entity) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_size_text, parent, false);
            final CheckBox textView = (CheckBox) view.findViewById(R.id.sizeTv);
            // Collected so that clearAllCheckedState and checkSelect can walk every tag.
            views.add(textView);
            if (position==curSelectedPos){
                textView.setChecked(true);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                // Rendering the selected position triggers the spec request, which is how a
                // preselected single spec gets its info loaded.
                requestGoodsInfoForSpec(); //刷新规格信息
            }else{
                textView.setChecked(false);
                textView.setTextColor(mContext.getResources().getColor(R.color.c_66676A));
            }
            textView.setText(entity.getGoodsSize());
            textView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Tapping a different tag unchecks all tags, rechecks this one, marks it
                    // selected and loads its info; tapping the selected tag again only updates its
                    // own checked state and color.
                    if(position!=curSelectedPos){
                        clearAllCheckedState();
                        textView.setChecked(isChecked);
                        textView.setTextColor(mContext.getResources().getColor(R.color.white));
                        curSelectedPos=position;
                        requestGoodsInfoForSpec();
                    }else {
                        textView.setChecked(isChecked);
                        textView.setTextColor(mContext.getResources().getColor(R.color.c_66676A));
                    }
                    // If no tag is left checked, curSelectedPos returns to -1, so the buttons ask
                    // for a spec again.
                    checkSelect();
                }
            });
            return view;
        }

        /**
         * 清除已经选中的状态
         */
        private void clearAllCheckedState() {
            for (CheckBox checkBox:views){
                checkBox.setChecked(false);
                checkBox.setTextColor(mContext.getResources().getColor(R.color.c_66676A));
            }
        }

        /**
         * 判断选中位置是否有效  如果全部未选中 则无效
         */
        private void checkSelect(){
            boolean isEmpty=true;
            for (CheckBox checkBox:views){
                if(checkBox.isChecked()){
                    isEmpty=false;
                    break;
                }
            }
            if(isEmpty){
                curSelectedPos=-1;
            }
        }
    }

    public interface OnBottomClickListener{
        /**
         * resultCode is ADD_SHOPPING_CART or PURCHASE_NOW; sizeEntity is null only on the no-spec
         * add-to-cart path; count is the count view's string; totalPrice receives the current
         * goodsPrice.
         */
        void onBottomClick(int resultCode,GoodsSizeEntity sizeEntity,String count,String totalPrice);
    }

    /**
     * 显示差多少钱包邮的提示框
     */
    private void showDifferenceShipCost(){
        // The ShipCostDialog is created once and reused; its go-buy callback re-enters
        // goPurchaseNow, which still needs a selected spec.
        if(costDialog==null){
            costDialog=new ShipCostDialog(mContext,false);
            costDialog.setOnGoBuyListener(new ShipCostDialog.OnGoBuyListener() {
                @Override
                public void goBuy() {
                    goPurchaseNow();
                }
            });
        }
        // The difference is shipCost minus the price, converted to a double string, e.g. 99 - 80
        // gives "19.0".
        costDialog.setDifferencePrice(String.valueOf(shipCost-Double.parseDouble(goodsPrice)));
        costDialog.toggleDialog();
    }
}
