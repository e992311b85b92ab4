/*
 * Displays a shopping cart in a swipe-menu RecyclerView as two consecutive groups: purchasable
 * items from cartGoods first, then unavailable items from invalidGoods. getItemViewType splits
 * adapter positions at normalCount, and onCreateContentView inflates a different layout for each
 * type. bindItem then routes each row to bindGoodsItem or bindInvalidItem with an index into the
 * matching list. Row counts are cached from the two lists, so whoever changes those lists must
 * call updateCounts before notifying. Taps on purchasable rows go to an
 * OnItemChildViewClickListener, and editMode switches rows between showing a quantity and showing
 * the quantity editor.
 */
package com.talrera.ecapp.module.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.shopping.ShoppingCartEntity;
import com.talrera.ecapp.utils.SpannableStringUtils;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.recycleview.ViewHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class ShoppingCartAdapter extends SwipeMenuAdapter{

    /**
     * Keeps the caller's list references but takes the counts now. itemCount starts at 0, so after
     * the += it equals the sum; for example, 3 cart items and 2 invalid ones give 5 rows with
     * normalCount 3.
     */
    public ShoppingCartAdapter(Context context, List<ShoppingCartEntity> cartGoods, List<ShoppingCartEntity>
                               invalidGoods){
        this.context = context;
        this.cartGoods = cartGoods;
        this.invalidGoods = invalidGoods;
        normalCount = this.cartGoods.size();
        this.itemCount += cartGoods.size() + invalidGoods.size();
    }

    private Context context;
    private List<ShoppingCartEntity> cartGoods;
    private List<ShoppingCartEntity> invalidGoods;
    /**
     * Cached row total returned by getItemCount; it is not recomputed from the lists until
     * updateCounts runs.
     */
    private int itemCount;
    /**
     * Boundary between the two groups: positions below it are cart goods, the rest are invalid
     * goods.
     */
    private int normalCount;
    /**
     * Read only while binding, so a change affects rows only once they are rebound.
     */
    private boolean editMode;
    private OnItemChildViewClickListener listener;

    /**
     * Action codes passed to onActionClick for the plus and minus buttons.
     */
    public static int ACTION_ADD = 1;
    public static int ACTION_DELETE = 2;

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int viewType) {
       // View type 1 (cart goods) gets shopping_item_cart_view; any other type gets
       // shopping_item_cart_view2.
       return viewType == 1 ?
               LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shopping_item_cart_view,
                       viewGroup, false) : LayoutInflater.from(viewGroup.getContext()).inflate(R
                       .layout.shopping_item_cart_view2, viewGroup, false);

    }

    public com.talrera.ecapp.view.recycleview.ViewHolder createViewHolder(View view, int viewType) {
        return new com.talrera.ecapp.view.recycleview.ViewHolder(context, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCompatCreateViewHolder always builds this ViewHolder type.
        bindItem((com.talrera.ecapp.view.recycleview.ViewHolder)viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return createViewHolder(realContentView, viewType);
    }

    public void bindItem(com.talrera.ecapp.view.recycleview.ViewHolder holder, int position){
        switch (getItemViewType(position)){
            case 1:
                bindGoodsItem(holder, position);
                break;
            case 2:
                // Converts the adapter position into an index into invalidGoods: with normalCount
                // 3, position 4 becomes index 1.
                bindInvalidItem(holder, position - normalCount);
                break;
        }
    }

    private void bindGoodsItem(com.talrera.ecapp.view.recycleview.ViewHolder holder, final int position) {
        // The head view appears only on the first row of the group and the footer is hidden only
        // on its last row, so a one-item cart shows the head and no footer.
        if (position == 0){
            holder.getView(R.id.itemHeadView).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.itemHeadView).setVisibility(View.GONE);
        }
        if (position == cartGoods.size() - 1){
            holder.getView(R.id.itemFooterView).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.itemFooterView).setVisibility(View.VISIBLE);
        }
        RelativeLayout choseLayout = (RelativeLayout) holder.getView(R.id.choseRl);
        ImageView choseIcon = (ImageView) holder.getView(R.id.choseIv);
        ImageView goodsIcon = (ImageView) holder.getView(R.id.iconIv);
        TextView nameText = (TextView) holder.getView(R.id.nameTv);
        TextView specText = (TextView) holder.getView(R.id.specTv);
        TextView priceText = (TextView) holder.getView(R.id.priceTv);
        TextView quantityText = (TextView) holder.getView(R.id.quantityTv);
        TextView deleteText = (TextView) holder.getView(R.id.delTv);
        TextView quantity2Text = (TextView) holder.getView(R.id.quantity2Tv);
        TextView addText = (TextView) holder.getView(R.id.addTv);

        LinearLayout itemLayout = (LinearLayout) holder.getView(R.id.itemViewLl);
        LinearLayout editQuantityLayout = (LinearLayout) holder.getView(R.id.editQuantityLl);

        ImageUtil.loadImg(context, goodsIcon, cartGoods.get(position).getGoods_main_photo());
      specText.setText(cartGoods.get(position).getGoods_spec());
        // Cart prices go through StringUtils.format, whereas invalid rows show getCart_price
        // unformatted.
        priceText.setText(""+ StringUtils.format.format(cartGoods.get(position).getGoods_price()));
        quantityText.setText("X" + cartGoods.get(position).getGoods_count());
        quantity2Text.setText(""+cartGoods.get(position).getGoods_count());
        setNameText(nameText, cartGoods.get(position).getGoods_name(), cartGoods.get(position).getBonded(), cartGoods.get(position).getStatus());
        if(cartGoods.get(position).isSelected()){
            choseIcon.setBackgroundResource(R.mipmap.shopping_icon_selected);
        }else {
            choseIcon.setBackgroundResource(R.mipmap.shopping_icon_unchecked);
        }
        // Edit mode swaps the read-only "X" count text for the quantity editor layout.
        if(editMode){
            editQuantityLayout.setVisibility(View.VISIBLE);
            quantityText.setVisibility(View.GONE);
        }else {
            editQuantityLayout.setVisibility(View.GONE);
            quantityText.setVisibility(View.VISIBLE);
        }
        // Click handlers are attached only if a listener is already set when the row binds. The
        // position passed back is the one captured at bind time, which for this group equals the
        // index in cartGoods.
        if(listener != null){
            addText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onActionClick(position, ACTION_ADD);
                }
            });
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onActionClick(position, ACTION_DELETE);
                }
            });
            choseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onChoseClick(position);
                }
            });
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemViewClick(position);
                }
            });
        }
    }

    private void setNameText(TextView nameText, String goodsName, String bonded, String status) {
        boolean status1=false;
        // Calling equals on the constant means a null status yields false instead of throwing;
        // only the FLASH_SALE status sets the flag.
        if(com.talrera.ecapp.entity.home.GoodsEntity.FLASH_SALE.equals(status)){
            status1=true;
        }
        SpannableStringUtils.setImageAndText(context, nameText, goodsName, bonded,status1);
    }

    private void bindInvalidItem(com.talrera.ecapp.view.recycleview.ViewHolder holder, int position){
        // In edit mode the item content of invalid rows is hidden.
        if(editMode){
            holder.getView(R.id.itemViewLl).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.itemViewLl).setVisibility(View.VISIBLE);
        }
        if (position == 0){
            holder.getView(R.id.itemHeadView).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.itemHeadView).setVisibility(View.GONE);
        }
        // Same head and footer rule as cart rows, measured within invalidGoods.
        if (position == invalidGoods.size() - 1){
            holder.getView(R.id.itemFooterView).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.itemFooterView).setVisibility(View.VISIBLE);
        }
        ImageView goodsIcon = (ImageView)holder.getView(R.id.iconIv);
        TextView nameText = (TextView) holder.getView(R.id.nameTv);
        TextView specText = (TextView) holder.getView(R.id.specTv);
        TextView priceText = (TextView) holder.getView(R.id.priceTv);
        TextView quantityText = (TextView) holder.getView(R.id.quantityTv);
        // The spec is inserted into the product_spec string resource, unlike cart rows, which show
        // the raw spec.
        String spec = String.format(context.getString(R.string.product_spec), invalidGoods.get(position).getGoods_spec());
        ImageUtil.loadImg(context, goodsIcon, invalidGoods.get(position).getGoods_main_photo());
        nameText.setText(invalidGoods.get(position).getGoods_name());
        specText.setText(spec);
        priceText.setText(""+invalidGoods.get(position).getCart_price());
        quantityText.setText("X" + invalidGoods.get(position).getGoods_count());
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With normalCount 3, positions 0 to 2 are type 1 and position 3 onward is type 2.
        if(position < normalCount){
            return 1; // normal goods
        }else {
            return 2; // invalid goods
        }
    }

    /**
     * Does not notify the adapter; the caller must refresh for visible rows to change.
     */
    public void setEditMode(boolean isEditMode){
        this.editMode = isEditMode;
    }

    public void setItemChildViewClickListener(OnItemChildViewClickListener listener){
        this.listener = listener;
    }

    /**
     * Callbacks for taps on cart rows; positions are indexes into cartGoods.
     */
    public interface OnItemChildViewClickListener{
        void onChoseClick(int position);

        /**
         * 处理 + - 按钮
         * @param position
         * @param action  ACTION_ADD-->+  ACTION_DELETE--> -
         */
        void onActionClick(int position, int action);

        void onItemViewClick(int position);
    }

    /**
     * Must be called after cartGoods or invalidGoods change and before notifying the RecyclerView.
     * Otherwise getItemCount and the group boundary keep the old sizes, and binding can index past
     * the end of a list.
     */
    public void updateCounts(){
        itemCount = cartGoods.size() + invalidGoods.size();
        normalCount = cartGoods.size();
    }
}
