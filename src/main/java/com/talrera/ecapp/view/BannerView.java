/*
 * Runs an endlessly scrolling image carousel with one indicator dot per image and advances it on a
 * timer. setImageUrls builds the dots and installs an adapter with an effectively unbounded count.
 * It then starts far into that range, so any position maps back to an image by modulo. A Handler
 * message chain moves one page per delay. Paging going idle starts the chain and a user drag stops
 * it; startMove and stopMove are also public. Taps on an image report its index to the registered
 * listener.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.common.SimpleWebActivity;
import com.talrera.ecapp.utils.imageutil.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：滚动广告，可设置地址、点的样式、间距，点击的地址，url个数与点的个数一致，可设置高度</p>
 */
public class BannerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Message code for the auto-advance chain, and the delay in milliseconds between steps.
     */
    private static final int WHAT_PAGE_CHANGE = 0x003e8;
    private static final int TIME_PAGE_CHANGE = 0x02710;
    private Context mContext;
    private RelativeLayout allViewRl;
    private ViewPager viewPager;
    private LinearLayout pointsView;
    private List<ImageView> pointViews;
    /**
     * Adapter position of the current page. onPageSelected keeps it in sync, and the timer steps
     * forward from it.
     */
    private int curPagePosition;
    private int selectedPointResId, defaultPointResId;
    private List<String> webUrls, imageUrls;
    private OnClickPicPositionListener listener;
    /**
     * initView overwrites imageHeight. Both values are read only when the dots and the adapter are
     * built.
     */
    private int imageHeight = 200, distanceForPoints = 20;
    private Class clazz;


    /**
     * Bound to the looper of the thread that constructs the view. Each message advances one page
     * and posts the next one, so the chain runs until stopMove removes the pending message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PAGE_CHANGE:
                    if (viewPager != null) {
                        viewPager.setCurrentItem(curPagePosition + 1);
                        mHandler.sendEmptyMessageDelayed(WHAT_PAGE_CHANGE, TIME_PAGE_CHANGE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public BannerView(Context context) {
        this(context, null, 0);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_banner, this);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        pointsView = (LinearLayout) view.findViewById(R.id.pointsView);
        pointViews = new ArrayList<>();
        viewPager.addOnPageChangeListener(this);
        // Banner height is 7/16 of the screen width; for example, 1080 gives 472 after integer
        // division.
        imageHeight = App.screenWidth * 7 / 16;
        allViewRl = (RelativeLayout) view.findViewById(R.id.allViewRl);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(App.screenWidth, imageHeight);
        allViewRl.setLayoutParams(params);
    }

    /**
     * imageUrls must be non-empty, because page and dot indices are taken modulo its size. Call
     * setHeightAndDistance before this method if its values should take effect.
     */
    public void setImageUrls(List<String> imageUrls, List<String> webUrls, int pointSelectedDrawable,
                             int pointDefaultDrawable, Class clazz) {
        this.imageUrls = imageUrls;
        this.webUrls = webUrls;
        this.selectedPointResId = pointSelectedDrawable;
        this.defaultPointResId = pointDefaultDrawable;
        this.clazz = clazz;
        initPicsAndPoints();
        viewPager.setAdapter(new MyBannerAdapter());
        // Starting at size × 1000 lets the user swipe back many pages and lands on image 0. For
        // example, 3 images start at position 3000, and 3000 % 3 = 0.
        curPagePosition = imageUrls.size() * 1000;
        viewPager.setCurrentItem(curPagePosition);
    }

    /**
     * Only stores the values; nothing already built is resized or re-spaced.
     */
    public void setHeightAndDistance(int imageHeight, int distance) {
        this.imageHeight = imageHeight;
        this.distanceForPoints = distance;
    }

    public void startMove() {
        // Checking for a pending message keeps a second chain from starting, which would double
        // the advance rate.
        if (!mHandler.hasMessages(WHAT_PAGE_CHANGE)) {
            mHandler.sendEmptyMessageDelayed(WHAT_PAGE_CHANGE, TIME_PAGE_CHANGE);
        }
    }

    public void stopMove() {
        if (mHandler.hasMessages(WHAT_PAGE_CHANGE)) {
            mHandler.removeMessages(WHAT_PAGE_CHANGE);
        }
    }

    private void initPicsAndPoints() {
        // 按图片个数创建指示点
        pointViews.clear();
        // Old dots are removed, so calling setImageUrls again does not stack a second set.
        pointsView.removeAllViews();
        int size = imageUrls.size();
        for (int i = 0; i < size; i++) {
            ImageView pointView = new ImageView(mContext);
            if (i == 0) {
                pointView.setImageResource(selectedPointResId);
            } else {
                pointView.setImageResource(defaultPointResId);
            }
            // Spacing is left padding on every dot, including the first.
            pointView.setPadding(distanceForPoints, 0, 0, 0);
            pointViews.add(pointView);
            pointsView.addView(pointView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        curPagePosition = position;
        // Maps the adapter position back to a dot; for example, position 3001 with 3 images
        // selects dot 1.
        changePointState(position % pointViews.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // Idle restarts the timer and dragging cancels it, so auto-advance does not move pages
            // during a user swipe.
            case ViewPager.SCROLL_STATE_IDLE:
                startMove();
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:// viewPager正在被拖拽
                stopMove();
                break;
            case ViewPager.SCROLL_STATE_SETTLING:// viewPager正在设置位置
                break;
            default:
                break;
        }
    }


    public class MyBannerAdapter extends PagerAdapter {
        private ImageView imageView;
        private int position;
        /**
         * One LayoutParams instance is shared by every page's ImageView. It is sized with
         * imageHeight as it was when the adapter was created.
         */
        private LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(App.screenWidth, imageHeight);

        @Override
        public int getCount() {
            // Gives effectively endless paging; the real image index is position %
            // imageUrls.size().
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int currentItem = position % imageUrls.size();
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only reports the image index to the listener, and only when webUrls is
                    // non-empty. No page is opened here.
                    if (webUrls != null && webUrls.size() > 0) {
                        if (listener != null) {
                            listener.onClickPicPosition(currentItem);
                        }
                    }
                }
            });
            ImageUtil.loadImg(mContext, imageView, imageUrls.get(currentItem));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((ImageView) object);
        }
    }

    private void changePointState(int position) {
        for (int i = 0; i < pointViews.size(); i++) {
            if (i == position) {
                pointViews.get(i).setImageResource(selectedPointResId);
            } else {
                pointViews.get(i).setImageResource(defaultPointResId);
            }
        }
    }

    private void startActivity(String webUrl) {
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra(SimpleWebActivity.EXTRA_URL, webUrl);
        mContext.startActivity(intent);
    }

    public void setOnClickPicPositionListener(OnClickPicPositionListener listener) {
        this.listener = listener;
    }

    public interface OnClickPicPositionListener {
        void onClickPicPosition(int position);
    }
}
