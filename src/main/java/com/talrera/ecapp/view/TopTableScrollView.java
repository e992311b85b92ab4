/*
 * A horizontally scrolling tab strip tied to a ViewPager in the same inflated layout.
 * setTableTextArray builds one centred TextView per title and sizes a red underline view to the
 * selected title's text width, shifting it by its left margin. Tapping a tab sets the pager's
 * page, and the pager's onPageSelected callback then recolours the tabs, moves and resizes the
 * underline, and scrolls the strip. lastPosition tracks the highlighted tab between callbacks. The
 * text size and colour setters only affect tabs built after them, so they must be called before
 * setTableTextArray.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dj.shop360.R;
import com.talrera.ecapp.utils.DensityUtil;
import com.talrera.ecapp.utils.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义滚动表格，支持与ViewPager联动
 */

public class TopTableScrollView extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private static final String TAG = "TopTableScrollView";
    private Context mContext;
    private HorizontalScrollView scrollView;
    private LinearLayout groupView;
    private ViewPager viewPager;
    private String[] textArray;
    private List<TextView> tableItems;
    private View redLineView;
    private int textDefaultColor;
    private int textThemeColor;
    /**
     * Index of the tab currently coloured as selected. onPageSelected resets that tab's colour and
     * then replaces the index.
     */
    private int lastPosition = 0;
    private int clickIndex;
    private float textSize = 14f;
    /**
     * The fixed slot width. It is used as each tab's minimum width and in all the underline and
     * scroll arithmetic, so positions assume every tab is exactly this wide.
     */
    private int itemWidth;
    private int itemHeight;
    private int redLineWidth;

    public TopTableScrollView(Context context) {
        this(context, null, 0);
    }

    public TopTableScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_top_table_item, this);

        scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
        groupView = (LinearLayout) view.findViewById(R.id.groupView);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        redLineView = view.findViewById(R.id.redLineView);

        // 初始化table条目的控件列表
        tableItems = new ArrayList<>();
        // Registering here means page changes from swipes, tab taps and setCurrentItem all reach
        // onPageSelected.
        viewPager.addOnPageChangeListener(this);
        textDefaultColor = mContext.getResources().getColor(R.color.main_top_default_gray);
        textThemeColor = mContext.getResources().getColor(R.color.main_theme_red);
    }

    /**
     * 设置tab的文字
     */
    public void setTableTextArray(String[] strArray, int itemWidth, int itemHeight) {
        textArray = strArray;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        // Order matters here: the items must exist before setRedLineViewWidth reads item 0.
        initTableItems();
        setRedLineViewWidth();
    }

    public void setTextColorAndSize(float textSize, int resId) {
        this.textSize = textSize;
        // Only the default colour changes; textThemeColor keeps the resource loaded in initView.
        textDefaultColor = mContext.getResources().getColor(resId);
    }

    public void setRedLineItemWidht(int width) {
        redLineWidth = width;
    }

    private void setRedLineViewWidth(TextView tableItem, String str) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redLineView.getLayoutParams();
        // The underline width is the measured pixel width of the title text, not the slot width.
        int width = (int) tableItem.getPaint().measureText(str);
        params.width = width;
        // A 2dp thickness, converted to pixels.
        params.height = DensityUtil.dip2px(mContext, 2);
        redLineView.setLayoutParams(params);
    }

    private void setRedLineViewWidth() {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redLineView.getLayoutParams();
        TextView tableTv = tableItems.get(0);
        int width = (int) tableTv.getPaint().measureText(textArray[0]);

        params.width = width;
        params.height = DensityUtil.dip2px(mContext, 2);
        redLineView.setLayoutParams(params);
        // Example: with itemWidth 200 and a first title measuring 56px, the left margin is (200 -
        // 56) / 2 = 72, which centres the underline under the first title.
        moveRedLineView((int) ((itemWidth - tableTv.getPaint().measureText(textArray[0])) / 2));
    }

    private void initTableItems() {

        if (textArray != null && textArray.length > 0) {
            for (String str : textArray) {
                TextView textView = new TextView(mContext);
                setItemParams(textView);
                textView.setMinWidth(itemWidth);
                textView.setTextSize(textSize);
                textView.setTextColor(textDefaultColor);
                textView.setGravity(Gravity.CENTER);
                textView.setText(str);
                // The list order matches the title order, so a tab's list index equals its page
                // index.
                tableItems.add(textView);
                groupView.addView(textView);
                textView.setOnClickListener(this);
            }
        }
        // The first tab starts highlighted, which matches the initial lastPosition of 0.
        tableItems.get(0).setTextColor(textThemeColor);
    }

    public void updateTableText(String[] texts) {
        if (tableItems != null) {
            for (int i = 0; i < tableItems.size(); i++) {
                // Tabs beyond the length of texts keep their old text, and extra texts are
                // ignored. textArray is not updated, so underline widths are still measured from
                // the original titles.
                if (i < texts.length) {
                    tableItems.get(i).setText(texts[i]);
                }
            }
        }
    }

    private void setItemParams(TextView textView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
    }

    public HorizontalScrollView getHorizontalScrollView() {
        return scrollView;
    }

    public View getRedLineView() {
        return redLineView;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPagerAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        // 点击的是tableItems中的条目时切换页面
        if (tableItems.contains(view)) {

            // Because the list order mirrors the titles, indexOf gives the page index; the visual
            // update happens in onPageSelected.
            clickIndex = tableItems.indexOf(view);
            // 显示item内的页面
            viewPager.setCurrentItem(clickIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        L.e(TAG, position + " /" + positionOffset + "/" + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {

        TextView tableTv = tableItems.get(position);
        // The left margin is the slot start plus half the space left over. Example: at position 2,
        // with itemWidth 200 and an 80px title, the margin is (200 - 80) / 2 + 400 = 460.
        moveRedLineView((int) ((itemWidth - tableTv.getPaint().measureText(textArray[position])) / 2) + itemWidth * position);
        setRedLineViewWidth(tableItems.get(position), textArray[position]);

        // The strip scrolls one slot right when moving forward from past the second tab, and one
        // slot left when moving back from before the sixth; other moves leave the scroll as it is.
        // Example: going from tab 3 to tab 4 scrolls right by itemWidth, while going from tab 1 to
        // tab 2 does not scroll.
        if (lastPosition > 1 && position > lastPosition) {

            scrollView.smoothScrollBy(itemWidth, 0);
        } else if (lastPosition < 5 && position < lastPosition) {

            scrollView.smoothScrollBy(-itemWidth, 0);
        }
        // 更新当前选择的Item颜色
        tableItems.get(position).setTextColor(textThemeColor);
        // 更新上一个颜色
        tableItems.get(lastPosition).setTextColor(textDefaultColor);
        lastPosition = position;
    }

    public void setCurrentItem(int position){
        viewPager.setCurrentItem(position);
        TextView tableTv = tableItems.get(0);
        // This is the same margin formula as in onPageSelected, measured with item 0's paint.
        // Every tab was built with the same text size, so that paint measures the same way.
        moveRedLineView((int) ((itemWidth - tableTv.getPaint().measureText(textArray[position])) / 2) + itemWidth * position);
    }

    /**
     * 移动到需要滚动的位置
     */
    private void moveRedLineView(int leftMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) redLineView.getLayoutParams();
        // Only leftMargin changes; the width and height set earlier stay as they are.
        params.leftMargin = leftMargin;
        redLineView.setLayoutParams(params);
    }

    /**
     * 设置滚动的位置属性
     */
    public void setRedLineDistance(int pos) {
        // Places the underline at the slot's left edge, without the centring offset used
        // elsewhere.
        moveRedLineView(itemWidth * pos);
    }

    /**
     * 位置大于2时，滚动条滚动一个item的宽度
     */
    public void setScrollDistance(int previousState) {

        // previousState is compared like a tab position. Above 2, the strip jumps by one slot at
        // once (scrollBy, not a smooth scroll).
        if (previousState > 2) {
            scrollView.scrollBy(itemWidth, 0);
        }
    }
}
