/*
 * A five-tab bottom navigation bar. It inflates its layout and keeps the five item views in a list
 * whose order fixes positions 0 to 4. setBottomData installs the texts, colours and icons, with
 * tab 0 shown as selected. A click maps the view id to a position, and only when that position
 * changes does it restyle the old and new tab and notify the listener. onClick and setCurrentItem
 * share lastPosition and curPosition, and both restyle steps read the icon arrays that
 * setBottomData stores, so data is installed before the selection changes.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dj.shop360.R;

import java.util.ArrayList;
import java.util.List;

public class MainBottomView extends RelativeLayout implements View.OnClickListener{

    private BottomItemView homeView;
    private BottomItemView recommendView;
    private BottomItemView findView;
    private BottomItemView shoppingView;
    private BottomItemView mineView;
    private Integer[] textArray;
    private Integer[] defaultIcons;
    private Integer[] clickIcons;
    private int defaultTextColor;
    private int clickTextColor;
    /**
     * Starts at -1, but onClick and setCurrentItem copy curPosition into it before it is read, so
     * -1 is never used as an index; curPosition starts at 0 to match the home tab that setData
     * highlights.
     */
    private int lastPosition = -1;
    private int curPosition = 0;
    /**
     * The list index is the position used by onClick, setCurrentItem, setMsgNoticeHotDot and the
     * icon arrays, so all of them must keep the same tab order.
     */
    private List<BottomItemView> items;
    private OnItemClickChangedListener listener;
    private Context mContext;

    public MainBottomView(Context context){
        this(context, null);
    }

    public MainBottomView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    public MainBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_main_bottom, this);

        homeView = (BottomItemView) view.findViewById(R.id.homeView);
        recommendView = (BottomItemView) view.findViewById(R.id.recommendView);
        findView = (BottomItemView) view.findViewById(R.id.findView);
        shoppingView = (BottomItemView) view.findViewById(R.id.shoppingView);
        mineView = (BottomItemView) view.findViewById(R.id.mineView);

        homeView.setOnClickListener(this);
        recommendView.setOnClickListener(this);
        findView.setOnClickListener(this);
        shoppingView.setOnClickListener(this);
        mineView.setOnClickListener(this);

        /*** 初始化 ***/
        items = new ArrayList<>();
        // The add order defines the positions: home 0, recommend 1, find 2, shopping 3, mine 4.
        items.add(homeView);
        items.add(recommendView);
        items.add(findView);
        items.add(shoppingView);
        items.add(mineView);
    }


    public void setBottomData(Integer[] textArray, int defaultTextColor, int clickTextColor, Integer[] defaultIcons, Integer[] clickIcons){
        this.textArray = textArray;
        this.defaultTextColor = defaultTextColor;
        this.clickTextColor = clickTextColor;
        this.defaultIcons = defaultIcons;
        this.clickIcons = clickIcons;
        setData();
    }

    /**
     * 设置item数据
     */
    private void setData(){
        // Home gets its clicked icon and the others their default icons because curPosition starts
        // at 0; each array needs at least five entries in tab order.
        if(defaultIcons != null){
            homeView.setBottomImage(clickIcons[0]);
            recommendView.setBottomImage(defaultIcons[1]);
            findView.setBottomImage(defaultIcons[2]);
            shoppingView.setBottomImage(defaultIcons[3]);
            mineView.setBottomImage(defaultIcons[4]);
        }
        if(textArray != null){
            homeView.setBottomText(textArray[0]);
            recommendView.setBottomText(textArray[1]);
            findView.setBottomText(textArray[2]);
            shoppingView.setBottomText(textArray[3]);
            mineView.setBottomText(textArray[4]);
        }

        // Colours are applied even when the texts are null, with home in the clicked colour to
        // match the initial selection.
        homeView.setBottomTextColor(clickTextColor);
        recommendView.setBottomTextColor(defaultTextColor);
        findView.setBottomTextColor(defaultTextColor);
        shoppingView.setBottomTextColor(defaultTextColor);
        mineView.setBottomTextColor(defaultTextColor);
    }

    @Override
    public void onClick(View v) {
        // The previous position is saved before the switch; an id that matches no case leaves
        // curPosition unchanged, so the equality check below skips all work.
        lastPosition = curPosition;
        switch (v.getId()){
            case R.id.homeView:
                curPosition = 0;
                break;
            case R.id.recommendView:
                curPosition = 1;
                break;
            case R.id.findView:
                curPosition = 2;
                break;
            case R.id.shoppingView:
                curPosition = 3;
                break;
            case R.id.mineView:
                curPosition = 4;
                break;
        }
        // Tapping the tab already selected does nothing: with tab 2 selected, tapping it sets
        // lastPosition = 2 and curPosition = 2, so there is no restyle and no callback.
        if(lastPosition != curPosition){
            updateLastItemViewState();
            updateCurItemViewState();
            if(listener != null){
                listener.onItemClickChanged(curPosition);
            }
        }
    }

    /**
     * 依据curPosition重置
     */
    public void setCurrentItem(int curPosition) {
        // Unlike onClick, this neither compares positions nor notifies the listener; curPosition
        // must be 0 to 4, or items.get throws IndexOutOfBoundsException; passing the current tab
        // resets it and then highlights it again.
        lastPosition = this.curPosition;
        this.curPosition = curPosition;
        updateLastItemViewState();
        updateCurItemViewState();
    }

    /**
     * 更新 之前View
     */
    private void updateLastItemViewState(){
        // Returns the previously selected tab to the default colour and its default icon from the
        // same index.
        BottomItemView bottomItemView = items.get(lastPosition);
        bottomItemView.setBottomTextColor(defaultTextColor);
        bottomItemView.setBottomImage(defaultIcons[lastPosition]);
    }

    /**
     * 更新 最新View
     */
    private void updateCurItemViewState(){
        BottomItemView bottomItemView = items.get(curPosition);
        bottomItemView.setBottomTextColor(clickTextColor);
        bottomItemView.setBottomImage(clickIcons[curPosition]);
    }

    /**
     * 设置是否显示热点
     */
    public void setMsgNoticeHotDot(int position, boolean isShow){
        // position follows the items order, so 3 addresses the shopping tab.
        BottomItemView bottomItemView = items.get(position);
        bottomItemView.showHotDot(isShow);
    }

    public void setOnItemClickChangedListener(OnItemClickChangedListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickChangedListener{
        void onItemClickChanged(int curPosition);
    }
}
