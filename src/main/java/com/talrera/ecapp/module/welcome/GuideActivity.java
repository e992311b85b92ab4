/*
 * Shows a swipeable guide of four image pages with a row of dots marking the current page, then
 * opens the home screen or the login-choice screen. initData creates the lists and the adapter,
 * then setupGuide fills guideImageIds, builds the pages and dots from it, and tells the pager its
 * data changed. Each page change moves the dot highlight, shows the skip button only on the last
 * page and re-posts a delayed message on autoScrollHandler. goHome, read from the GO_HOME extra,
 * chooses where enterApp goes. A successful login result is stored in Realm as the single Account
 * before the home screen opens.
 */
package com.talrera.ecapp.module.welcome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.login.LoginEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseActivity;
import com.talrera.ecapp.module.base.HomeActivity;
import com.talrera.ecapp.module.login.Account;
import com.talrera.ecapp.module.login.LoginModelChoiceActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.utils.APPUtils;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener,View.OnClickListener,View.OnTouchListener,OnResultListener {

    @InjectView(R.id.guideViewPager)
    ViewPager guideViewPager;//引导图片容器

    @InjectView(R.id.dotsView)
    LinearLayout dotsView;//圆点容器

    @InjectView(R.id.endTv)
    TextView endTv;//结束按钮

    @InjectView(R.id.view_jump)
    TextView view_jump;//跳过按钮

    public static String isLoginKey = "is_login";
    /**
     * These are passed straight to LayoutParams and setPadding, so they are raw pixels, not dp.
     */
    private int dotWidth = 40;
    private int dotHeight = 40;
    private int dotPaddingLeft = 20;
    /**
     * This is the index of the highlighted dot. It starts at 0 to match dot 0, which initDots
     * draws as selected.
     */
    private int currentPage;
    /**
     * guideImageIds, pageViews and dotViews stay index-aligned: page i and dot i are both built
     * from image entry i.
     */
    private List<Integer> guideImageIds;//存放引导页的底图的id Integer
    private List<String> guideTexts;//存放引导页的文案
    private List<View> pageViews;//存放引导页底图的容器
    private List<ImageView> dotViews;//存放圆点的集合

    private MyAdapter pagerAdapter;
    /**
     * Filled from the GO_HOME extra in initData; false means enterApp opens the login-choice
     * screen.
     */
    private boolean goHome = false;
    private boolean hasStartedAutoScroll = false;// 是否已发消息让轮播图动起来

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        dotsView = (LinearLayout) findViewById(R.id.dotsView);
        guideViewPager = (ViewPager) findViewById(R.id.guideViewPager);
        endTv.setOnClickListener(this);
        view_jump.setOnClickListener(this);

        RelativeLayout.LayoutParams jumpLP = (RelativeLayout.LayoutParams)view_jump.getLayoutParams();
        // Takes 20% of the screen height, subtracts the dipTopx values for 55 and 15, and caps the
        // result at the dipTopx value for 50; e.g. a 1920-pixel screen where those give 165, 45
        // and 150 yields 384 - 165 - 45 = 174, which is capped to 150.
        int jumpHeightValue = (int)(App.screenHeight * 0.2 - APPUtils.dipTopx(this,55) - APPUtils.dipTopx(this,15));
        jumpLP.height = jumpHeightValue >  APPUtils.dipTopx(this,50) ? APPUtils.dipTopx(this,50) : jumpHeightValue;
        view_jump.setLayoutParams(jumpLP);
    }

    @Override
    protected void initData() {
        // A missing extra reads as false, so opening the guide without it leads to the
        // login-choice screen.
        goHome = getIntent().getBooleanExtra("GO_HOME",false);
        pageViews = new ArrayList<>();
        guideImageIds = new ArrayList<>();
        dotViews = new ArrayList<>();
        guideTexts = new ArrayList<>();
        pagerAdapter = new MyAdapter();
        // The adapter is attached while pageViews is still empty (getCount 0); setupGuide fills it
        // and calls notifyDataSetChanged so the pager picks the pages up.
        guideViewPager.setAdapter(pagerAdapter);
        guideViewPager.addOnPageChangeListener(this);
        setupGuide();
    }

    //初始化圆点
    private void initDots() {
        for (int i=0;i<guideImageIds.size() ;i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dotWidth,dotHeight);
            imageView.setLayoutParams(lp);
            imageView.setPadding(dotPaddingLeft,0,0,0);
            // state_3 is the highlighted look and state_2 the plain one, the same pair
            // onPageSelected swaps.
            if (i == 0) {
                imageView.setImageResource(R.drawable.shape_selected_point_state_3);
            }else{
                imageView.setImageResource(R.drawable.shape_selected_point_state_2);
            }
            dotViews.add(imageView);
            dotsView.addView(imageView);
        }
    }

    //初始化每一页的视图,最后一页使用带按钮的布局
    private void initPages() {
        for(int i=0;i<guideImageIds.size();i++){
            View pageView;
            // Only the last page uses the layout with the goTv button, which routes to onClick and
            // so leaves the guide.
            if(i==guideImageIds.size()-1){
                pageView = LayoutInflater.from(this).inflate(R.layout.guide_item_view1,null);
                pageView.findViewById(R.id.goTv).setOnClickListener(this);
                // onTouch returns true for every event, so touches on the last page are consumed
                // by that listener instead of the view's own handling.
                pageView.setOnTouchListener(this);
            }else{
                pageView = LayoutInflater.from(this).inflate(R.layout.guide_item_view,null);
            }
            ImageUtil.loadImg(this, (ImageView)pageView.findViewById(R.id.imageView),guideImageIds.get(i));
            // Page clicks reach onClick, which acts only on the three ids in its switch.
            pageView.setOnClickListener(this);
            pageViews.add(pageView);
        }

    }

    /**
     * X position of the latest ACTION_DOWN, kept so ACTION_MOVE can measure how far the finger has
     * travelled.
     */
    private float touchDownX;
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                // Positive when the finger moves left; e.g. down at 300 and now at 280 gives 20,
                // which passes the threshold of 10.
                float distance = touchDownX - moveX;
                if(distance > 10){
                }
                break;
        }


        return true;
    }


    //----------ViewPager的监听事件-----------
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The new dot is lit before the old one is cleared, so this relies on position differing
        // from currentPage; equal values would leave that dot plain.
        dotViews.get(position).setImageResource(R.drawable.shape_selected_point_state_3);
        dotViews.get(currentPage).setImageResource(R.drawable.shape_selected_point_state_2);
        currentPage = position;
        // With four images only position 3 shows the skip button; every other page hides it with
        // GONE so it takes no space.
        if (position == guideImageIds.size()-1) {
            view_jump.setVisibility(View.VISIBLE);
        }else {
            view_jump.setVisibility(View.GONE);
        }

        // Clearing pending messages before posting keeps at most one message 1000 queued, so each
        // page change restarts the 3000 ms delay.
        autoScrollHandler.removeMessages(1000);
        autoScrollHandler.sendEmptyMessageDelayed(1000, 3000);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                break;
        }
    }
    //----------ViewPager的监听事件完结-----------



    @Override
    public void onClick(View v) {
        // endTv, goTv and view_jump leave the guide.
        switch (v.getId()) {
            case R.id.endTv:
                enterApp();
                break;
            case R.id.goTv:
                enterApp();
                break;
            case R.id.view_jump:
                enterApp();
                break;
        }
    }

    private void enterApp(){
        if(goHome){
            startActivity(new Intent(GuideActivity.this, HomeActivity.class));
        } else {
            startActivity(new Intent(GuideActivity.this, LoginModelChoiceActivity.class));
        }
        // Finishing removes the guide from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void saveLoginAccount(LoginEntity loginEntity) {
        Realm realm = Realm.getDefaultInstance();
        // Reusing the first stored Account keeps a single account record that is overwritten on
        // each login.
        Account account = realm.where(Account.class).findFirst();
        if (account==null) {
            account = new Account();
        }
        // The transaction starts before the setters because an account found by the query is
        // managed by Realm and may only be changed inside a write transaction.
        realm.beginTransaction();
        account.setToken(loginEntity.getToken());
        account.setUserId(loginEntity.getUser_id());
        account.setUserName(loginEntity.getUserName());
        account.setVerify(loginEntity.getVerify());
        account.setMobile(loginEntity.getMobile());
        account.setPassword(loginEntity.getPassword());
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        // Re-read after commit so App.account holds the record as stored in Realm.
        App.account = realm.where(Account.class).findFirst();
    }


    @Override
    public void onResultSuccess(int which, Object o) {
        // Results of any other type are ignored; both outcomes of a login result finish this
        // screen.
        if(o instanceof LoginEntity){
            LoginEntity loginEntity = (LoginEntity)o;
            if(loginEntity.getCode().equals(LoginEntity.LOGIN_SUCCESS)){
                saveLoginAccount(loginEntity);
                startActivity(new Intent(this, HomeActivity.class));
                finish();
            }else{
                startActivity(new Intent(this, LoginModelChoiceActivity.class));
                finish();
            }
        }
    }

    @Override
    public void onResultFail(int which, String msg) {

    }

    /**
     * 添加引导图资源并初始化视图
      */
    private void setupGuide() {
        //加载资源
        guideImageIds.add(R.mipmap.guide_1);
        // Images go in first because initPages and initDots size their loops from guideImageIds.
        guideImageIds.add(R.mipmap.guide_2);
        guideImageIds.add(R.mipmap.guide_3);
        guideImageIds.add(R.mipmap.guide_4);
        //初始化页面和圆点
        initPages();
        initDots();
        pagerAdapter.notifyDataSetChanged();
        scheduleAutoScroll();
    }

    /**
     * 有引导图时延迟发送轮播消息
     */
    private void scheduleAutoScroll() {
        // The first message is posted only when there is at least one image; after that
        // onPageSelected re-posts it on every page change.
        if(!(guideImageIds ==null) && guideImageIds.size()>0){
            autoScrollHandler.sendEmptyMessageDelayed(1000, 3000);
        }
    }

    /**
     * Pages are built once and kept in pageViews; the adapter adds and removes those same view
     * objects instead of creating new ones.
     */
    public class MyAdapter extends PagerAdapter{

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity match works because instantiateItem returns the page view itself as the
            // key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the position into the list; since getCount equals the list size, positions 0 to
            // 3 of four pages come back unchanged.
            position = position % pageViews.size();
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }
    }

    /**
     * 轮播消息处理,收到消息时不做任何操作
     */
    @SuppressLint("HandlerLeak") private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1000 is the message code posted by scheduleAutoScroll and onPageSelected.
            switch (msg.what){
                case 1000:
                    break;
            }

        }
    };
    @Override
    public void finish() {
        super.finish();
        // Clears any queued message 1000 on every route out of the screen, since enterApp and
        // onResultSuccess both call finish.
        autoScrollHandler.removeMessages(1000);
    }
}
