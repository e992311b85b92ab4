/*
 * Renders a flash-sale tab with a time label, a state label and a red marker, and switches their
 * colors and the marker's visibility on selection. Colors and the two state strings are read from
 * resources once, at inflation. setText and setSubText change only the labels.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.shop360.R;

/**
 * <p>描述：闪购的tableItemView
 * 静态变量说明：
 * PREHEAT 预热，RUSH 抢购</p>
 */
public class FlashSaleTableItem extends LinearLayout {
    private Context mContext;
    private TextView tableTv, flashSaleStateTv;
    private int textDefaultColor, textThemeColor;
    private View redView;
    //0 预热 1  抢购
    public static int PREHEAT = 0, RUSH = 1;
    /**
     * Resource strings for the preheat and rush states, loaded in initView and public for callers
     * to read.
     */
    public String preheat, rush;

    public FlashSaleTableItem(Context context) {
        this(context, null, 0);
    }

    public FlashSaleTableItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashSaleTableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_flash_sale_table_item, this);
        tableTv = (TextView) view.findViewById(R.id.flashSaleTimeTv);
        flashSaleStateTv = (TextView) view.findViewById(R.id.flashSaleStateTv);
        redView = view.findViewById(R.id.redView);
        textDefaultColor = mContext.getResources().getColor(R.color.main_top_default_gray);
        textThemeColor = mContext.getResources().getColor(R.color.main_theme_red);
        preheat = mContext.getResources().getString(R.string.flash_preheat);
        rush = mContext.getResources().getString(R.string.flash_rush);
    }

    @Override
    public void setSelected(boolean selected) {
        // Only the child views change here. super.setSelected is not called, so the view's own
        // selected flag stays as it was.
        if (selected) {
            //设置flash table item为选中状态
            tableTv.setTextColor(textThemeColor);
            flashSaleStateTv.setTextColor(textThemeColor);
            redView.setVisibility(VISIBLE);
        } else {
            //设置flash table item为非选中状态
            tableTv.setTextColor(textDefaultColor);
            flashSaleStateTv.setTextColor(textDefaultColor);
            // INVISIBLE keeps the marker's space, so the tab's height does not change when
            // selection moves.
            redView.setVisibility(INVISIBLE);
        }
    }

    public void setText(String text) {
        if (tableTv != null) {
            tableTv.setText(text);
        }
    }

    public void setSubText(String flashState) {
        if (flashSaleStateTv != null) {
            flashSaleStateTv.setText(flashState);
        }
    }

}
