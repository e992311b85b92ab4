/*
 * Runs a ViewPager of headline pages that scrolls in a loop and advances itself one page every ten
 * seconds. setTitles must be called first: it builds the page views, sets an adapter that reports
 * Integer.MAX_VALUE pages and starts far from both ends so the user can swipe either way. The
 * adapter maps each position onto the few real views by remainder. A self-rescheduling Handler
 * message moves the pager, startMove and stopMove start and cancel it, and the pager's scroll
 * state pauses it during a drag and restarts it once the pager is idle.
 */
package com.talrera.ecapp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dj.shop360.R;
import com.talrera.ecapp.module.common.SimpleWebActivity;

import java.util.ArrayList;
import java.util.List;

public class HeadlineMsgView extends LinearLayout implements ViewPager.OnPageChangeListener,View.OnClickListener{
    private List<String> titles;  //标题
    private List<String> webUrls; //跳转url
    private Context mContext;

    private Class clazz; //activity的class

    private ViewPager viewPager;
    private List<View> views;
    private List<LinearLayout> clickViews;

    /**
     * onPageSelected keeps this up to date, and each automatic tick moves to this position plus
     * one.
     */
    private int curPagePosition; //记录当前的page的position
    private static final int WHAT_PAGE_CHANGE = 1000;
    private static final int TIME_PAGE_CHANGE = 10*1000;

    /**
     * Handler() binds to the Looper of the thread that constructs the view. Each message moves one
     * page and posts the next one, and the hasMessages guard in startMove keeps only one message
     * pending.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_PAGE_CHANGE:
                    if (viewPager != null){
                        viewPager.setCurrentItem(curPagePosition+1);
                        mHandler.sendEmptyMessageDelayed(WHAT_PAGE_CHANGE,TIME_PAGE_CHANGE);
                    }
                    break;
            }
        }
    };

    public HeadlineMsgView(Context context) {
        this(context,null);
    }

    public HeadlineMsgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadlineMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_banner,this);
        viewPager = rootView.findViewById(R.id.viewPager);
        views = new ArrayList<>();
        clickViews = new ArrayList<>();
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Starts at titles.size() * 1000. For example, 3 titles give position 3000, far from 0 and
     * from Integer.MAX_VALUE; with 4 views that maps to view 3000 % 4 = 0.
     */
    public void setTitles(List<String> titles,List<String> webUrls,Class clazz){
        this.titles = titles;
        this.webUrls = webUrls;
        this.clazz = clazz;
        initPicsAndPoints();
        viewPager.setAdapter(new MyBannerAdapter());
        curPagePosition = titles.size()*1000;
        viewPager.setCurrentItem(titles.size() * 1000);
    }

    /**
     * Posts the first tick only if none is pending, so repeated calls do not stack timers.
     */
    public void startMove(){
        if (!mHandler.hasMessages(WHAT_PAGE_CHANGE)){
            mHandler.sendEmptyMessageDelayed(WHAT_PAGE_CHANGE,TIME_PAGE_CHANGE);
        }
    }

    public void stopMove(){
        if (mHandler.hasMessages(WHAT_PAGE_CHANGE)){
            mHandler.removeMessages(WHAT_PAGE_CHANGE);
        }
    }

    private void initPicsAndPoints() {
        int count = titles.size();
        int pageSize = 0;
        // Each page holds two message items, so the page count is the title count halved and
        // rounded up: 5 titles give 3 pages. The loop keeps adding copies until there are at least
        // three views and the count is a multiple of pageSize. So 3 titles give pageSize 2 and 4
        // views, 1 title gives 3 views, and no titles give none.
        if (count%2 == 0){
            pageSize = count/2;
        }else {
            pageSize = count/2+1;
        }

        // Pages repeat until there are at least three views, so neighbouring positions never share one.
        for (int i = 0;i <pageSize || (pageSize > 0 && (views.size() < 3 || views.size() % pageSize != 0));i++){
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_headline_msg_item,null,false);
            LinearLayout msgItem1 = view.findViewById(R.id.msgItem1);
            LinearLayout msgItem2 = view.findViewById(R.id.msgItem2);
            msgItem1.setOnClickListener(this);
            msgItem2.setOnClickListener(this);
            clickViews.add(msgItem1);
            clickViews.add(msgItem2);
            views.add(view);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        curPagePosition = position;
    }

    /**
     * A drag cancels the pending tick and idle posts a fresh one, so the next move comes a full
     * ten seconds after the user lets go. An automatic move also passes through idle, where the
     * hasMessages guard stops a second timer.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state){
            case ViewPager.SCROLL_STATE_IDLE: //结束滑动
                startMove();
                break;
            case ViewPager.SCROLL_STATE_DRAGGING: //开始滑动
                stopMove();
                break;
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void startActivity(String url){
        Intent intent = new Intent(mContext,clazz);
        intent.putExtra(SimpleWebActivity.EXTRA_URL,url);
        mContext.startActivity(intent);
    }

    public class MyBannerAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            // The count is practically endless; instantiateItem folds each position onto the real
            // views.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // ViewPager keeps neighbouring pages attached, and addView throws for a view that
            // already has a parent, so one view must never be needed at two attached positions at
            // once.
            int pos = position % views.size();//按views数量取余，循环复用
            container.addView(views.get(pos));
            return views.get(pos);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets it be added again when a position that maps to it comes back.
            container.removeView((View) object);
        }
    }
}
