/*
 * Shows one product's detail screen: a photo carousel with dots, price and flash-sale countdown,
 * stock, labels, three web tabs, a size dialog, purchase and add-to-cart actions, and a paged list
 * of recommended goods. initData reads the goods id from the arguments and fires the detail, spec
 * and recommendation requests, and every reply returns to onResultSuccess, which picks a bind
 * method by the reply's runtime class. Shared fields such as price, inventory, sizeList, buyCount
 * and selectedGsp are filled by those binders and by the size dialog, then read when a purchase or
 * cart request is built. A Handler drives the carousel and the countdown by re-posting its own
 * messages, and onDestroyView removes both.
 */
package com.talrera.ecapp.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.dj.shop360.R;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.home.GoodsDetailEntity;
import com.talrera.ecapp.entity.home.GoodsEntity;
import com.talrera.ecapp.entity.home.GoodsSizeEntity;
import com.talrera.ecapp.entity.home.RecommendGoodsEntity;
import com.talrera.ecapp.entity.home.RecommendGoodsListEntity;
import com.talrera.ecapp.entity.home.SpecificationEntity;
import com.talrera.ecapp.entity.shopping.accept.CartAddAccept;
import com.talrera.ecapp.entity.shopping.accept.CartCountEntity;
import com.talrera.ecapp.entity.shopping.accept.PurchaseDirectEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.module.base.BaseFragment;
import com.talrera.ecapp.module.common.ImageLargeActivity;
import com.talrera.ecapp.module.home.activity.GoodsDetailActivity;
import com.talrera.ecapp.module.shopping.activity.OrdersConfirmActivity;
import com.talrera.ecapp.module.shopping.activity.ShoppingActivity;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.net.home.HomeUrl;
import com.talrera.ecapp.net.shopping.ShoppingApi;
import com.talrera.ecapp.utils.SpannableStringUtils;
import com.talrera.ecapp.utils.TimeUtil;
import com.talrera.ecapp.utils.ToastUtil;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.GoodsDetailView;
import com.talrera.ecapp.view.ObservableScrollView;
import com.talrera.ecapp.view.RecommendGoodSingleView;
import com.talrera.ecapp.view.dialog.SelectGoodsSizeDialog;
import com.talrera.ecapp.view.dialog.ShareGoodsDialog;
import com.talrera.ecapp.view.dialog.ShipCostDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single instance listens to the pager, view clicks, network replies, the tab widget, the scroll
 * view and the size dialog, so each callback below is reached through whichever of these owns it.
 */
public class GoodsDetailFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, OnResultListener,
        GoodsDetailView.OnClickPositionListener,ObservableScrollView.ScrollViewListener, SelectGoodsSizeDialog.OnBottomClickListener {

    /**
     * The fields below are filled by the view injector from the ids named in each annotation;
     * initView and everything after it use them without null checks.
     */
    @InjectView(R.id.addShoppingCartRl)
    RelativeLayout addShoppingCartRl;
    @InjectView(R.id.shoppingCartCountTv)
    TextView shoppingCartCountTv;
    @InjectView(R.id.costPriceTv)
    TextView costPriceTv;
    @InjectView(R.id.floatingIv)
    ImageView floatingIv;
    @InjectView(R.id.soldOutIv)
    ImageView soldOutIv;
    @InjectView(R.id.recommendGoodsView)
    LinearLayout recommendGoodsView;
    @InjectView(R.id.recommendGoodsLl)
    LinearLayout recommendGoodsLl;
    @InjectView(R.id.goodsDetailVp)
    ViewPager goodsDetailVp;
    @InjectView(R.id.goodsDetailDesTv)
    TextView goodsDetailDesTv;
    @InjectView(R.id.goodsDetailPriceTv)
    TextView goodsDetailPriceTv;
    @InjectView(R.id.deliverAddrTv)
    TextView deliverAddrTv;
    @InjectView(R.id.goodsDetailProfitTv)
    TextView goodsDetailProfitTv;
    @InjectView(R.id.detailPointTv)
    TextView detailPointTv;
    @InjectView(R.id.goodsDetailStorageTv)
    TextView goodsDetailStorageTv;
    @InjectView(R.id.sellSellerTv)
    TextView sellSellerTv;
    @InjectView(R.id.selectGoodsSizeTv)
    TextView selectGoodsSizeTv;
    @InjectView(R.id.purchaseTv)
    TextView purchaseTv;
    @InjectView(R.id.goodsDetailIntroductionWv)
    WebView goodsDetailIntroductionWv;
    @InjectView(R.id.goodsDetailIntroView)
    GoodsDetailView goodsDetailIntroView;
    @InjectView(R.id.goodsDetailIntroductionTv1)
    TextView goodsDetailIntroductionTv1;
    @InjectView(R.id.ruleParamsTv1)
    TextView ruleParamsTv1;
    @InjectView(R.id.needKnowTv1)
    TextView needKnowTv1;
    @InjectView(R.id.goodsDetailScrollView)
    ObservableScrollView goodsDetailScrollView;
    @InjectView(R.id.flashSaleView)
    View flashSaleView;
    @InjectView(R.id.picsView)
    RelativeLayout picsView;

    @InjectView(R.id.detailDotsView)
    LinearLayout detailDotsView;
    @InjectView(R.id.sellTv)
    TextView sellTv;
    @InjectView(R.id.flashSaleEndTime)
    TextView flashSaleEndTime;
    @InjectView(R.id.goodsLabelView)
    LinearLayout goodsLabelView;

    @InjectView(R.id.newGoodsDetailView)
    View newGoodsDetailView;
    @InjectView(R.id.IntroductionLine)
    View IntroductionLine;
    @InjectView(R.id.ruleParamsLine)
    View ruleParamsLine;
    @InjectView(R.id.needKnowLine)
    View needKnowLine;

    /**
     * Holds one dot per photo in page order, so onPageSelected can index it by pager position; the
     * Space spacers added between the dots are not kept here.
     */
    private List<View> dotViews;
    /**
     * Set in onAttach from the host activity; it receives the summary built by notifyGoodsLoaded.
     */
    private CallBackValue callBack;//定义接口成员变量
    /**
     * Index of the dot currently drawn as checked; it starts at 0 to match initDots, which checks
     * the first dot.
     */
    private int currentDot = 0;

    /**
     * Message codes for the two self-rescheduling handler loops; onDestroyView removes any pending
     * message of either code.
     */
    private static int MSG_AUTO_SCROLL=10000;
    private static int MSG_COUNTDOWN=10001;
    /**
     * A price at or above this skips the shipping dialog in handlePurchase; below it the dialog
     * shows the shortfall, so a price of 80 shows 19.0.
     */
    private static double FREE_SHIP_THRESHOLD=99;//满99免邮
    private List<String> detailUrls;
    /**
     * Replaced in initData by the id from the fragment arguments before any request or URL is
     * built.
     */
    private String goodsId="2";
    /**
     * Selected web tab: 0 introduction, 1 rule parameters, 2 purchase notes, each also an index
     * into detailUrls.
     */
    private int currentTab;
    private List<String> photoUrls;
    private String smallPhotoUrls;
    /**
     * Stock count as text from the detail reply; the string "0" shows soldOutIv and makes
     * handlePurchase refuse with a toast.
     */
    private String inventory="0";
    /**
     * Remaining flash-sale time in milliseconds, lowered by 1000 on each countdown tick.
     */
    private long countdownMillis;
    private SelectGoodsSizeDialog sizeDialog;

    private List<RecommendGoodsEntity> recommendGoods;
    /**
     * Recommendation paging: pageSize items per request and pageNum the last page asked for;
     * requestRecommendGoods caps the page count at 12 / pageSize.
     */
    private int pageSize=4;

    private int pageNum=0;
    private RecommendGoodSingleView recommendView;
    /**
     * hasMorePages turns false when a page comes back empty. canLoadMore is cleared when onBottom
     * sends a request and is set again only when a non-empty page arrives, so bottom events never
     * stack requests.
     */
    private boolean hasMorePages = true;
    public GoodsEntity goodsEntity;
    private boolean canLoadMore=true;
    private ShipCostDialog shipCostDialog;
    /**
     * Set once the size dialog has received its data; later openings only toggle the dialog, so it
     * keeps the values from its first opening.
     */
    private boolean specDataLoaded;
    private int mainColor;
    private int grayColor;
    /**
     * Scroll offset at which newGoodsDetailView and floatingIv appear, computed in onScrollInit.
     */
    private int scrollThreshold;
    private GoodsDetailActivity detailActivity;
    /**
     * Page the auto-scroll loop last moved the carousel to.
     */
    private int photoIndex=0;


    /**
     * Shared layout params: full-size for pager images, a dotMargin square for dots and spacers,
     * and a screen-width square for the photo area.
     */
    private  LinearLayout.LayoutParams fullParams;
    private  LinearLayout.LayoutParams dotParams;
    private  LinearLayout.LayoutParams picsParams;
    private GoodsDetailPicAdapter picAdapter;
    private ShareGoodsDialog shareDialog;
    private int dotMargin;
    private int cartCount = 0;
    /**
     * Quantity and spec value id for the next purchase or cart request, set either by the size
     * dialog or by the purchase path for goods with no specs.
     */
    private String buyCount;
    private String selectedGsp;
    /**
     * One entry per spec value across all spec types; bindSpecification appends to it and nothing
     * clears it, so an empty list means the goods have no specs and purchase buys one item
     * directly.
     */
    private List<GoodsSizeEntity> sizeList;
    private Map<String, String> specMap;
    /**
     * True when the goods' bonded value differs from GoodsEntity.NORMAL; it is passed to the order
     * confirmation screen.
     */
    private boolean statusAbnormal=false;
    /**
     * The no-argument constructor binds to the Looper of the thread creating the fragment. Each
     * branch posts its own next message, so a loop runs until the message is removed or, for the
     * countdown, the time reaches zero.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_AUTO_SCROLL) {
                photoIndex++;
                // Wraps past the last photo: with three photos the index goes 1, 2, then 3 resets
                // to 0. The loop is started only when photoUrls has entries.
                if(photoIndex==photoUrls.size()){
                    photoIndex=0;
                }
                goodsDetailVp.setCurrentItem(photoIndex);
                handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL,3000);
            } else if(msg.what==MSG_COUNTDOWN){
                // Ticks while at least one whole second remains. For example, 2500 ms becomes 1500
                // and then 500; at 500 the integer division gives 0, so the end text replaces the
                // countdown and no further tick is posted.
                if(countdownMillis/1000>0){
                    countdownMillis-=1000;
                    flashSaleEndTime.setText(TimeUtil.getTimeFormatSecond(countdownMillis));
                    handler.sendEmptyMessageDelayed(MSG_COUNTDOWN,1* 1000);
                }else{
                    flashSaleEndTime.setText(R.string.flash_sale_end);
                }
            }
        }
    };

    /**
     * 定义对外的接口
     */
    public interface CallBackValue {
        /**
         * Callback the host activity must implement; onAttach casts the activity to it without
         * checking.
         */
        void onGoodsLoaded(GoodsEntity goodsEntity); }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected void initView() {
        // sizeList is created before any spec reply can append to it and before the clicks that
        // read its size are wired.
        sizeList = new ArrayList<>();
        dotMargin = (int) getActivity().getResources().getDimension(R.dimen.dp_7);
        sellTv.setOnClickListener(this);
        purchaseTv.setOnClickListener(this);
        selectGoodsSizeTv.setOnClickListener(this);
        addShoppingCartRl.setOnClickListener(this);
        goodsDetailVp.addOnPageChangeListener(this);
        // The pager adds every image with fullParams, while the photo area gets picsParams, a
        // square of screenWidth by screenWidth.
        fullParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        dotParams = new LinearLayout.LayoutParams(dotMargin, dotMargin);
        picsParams=new  LinearLayout.LayoutParams(screenWidth,screenWidth);
        picsView.setLayoutParams(picsParams);
       mainColor= getResources().getColor(R.color.main_theme_red);
       grayColor= getResources().getColor(R.color.c_87898B);
        goodsDetailIntroductionTv1.setOnClickListener(this);
        ruleParamsTv1.setOnClickListener(this);
        needKnowTv1.setOnClickListener(this);
        floatingIv.setOnClickListener(this);
        // Gives the tab widget at least one screen of height and routes its tab taps to
        // onClickPosition.
        goodsDetailIntroView.setMinimumHeight(screenHeight);
        goodsDetailIntroView.setOnClickPositionListener(this);
    }

    @Override
    protected void initData() {
        if (getActivity() instanceof GoodsDetailActivity) {
            detailActivity = (GoodsDetailActivity) getActivity();
        }
        // The arguments must carry the goods id under goodIdKey, because every request and tab URL
        // below uses it.
        goodsId =  getArguments().getString(GoodsDetailActivity.goodIdKey);
        // Order matters: indexes 0, 1 and 2 are the three tabs used by the select methods and by
        // currentTab.
        detailUrls=new ArrayList<>();
        detailUrls.add(HomeUrl.goodsDetailUrl+goodsId);
        detailUrls.add(HomeUrl.goodsShowInvUrl+goodsId);
        detailUrls.add(HomeUrl.goodsBuyKnowledgeUrl+goodsId);

        goodsDetailIntroView.setWebUrl(detailUrls);
        // These requests are sent without waiting for each other; their replies may arrive in any
        // order and are told apart in onResultSuccess.
        requestGoodsDetail();
        requestSpecification();
        setupWebView(goodsDetailIntroductionWv, new WebViewClient());
        // Opens on the introduction tab, which matches currentTab's default of 0.
        goodsDetailIntroductionWv.loadUrl(detailUrls.get(0));

        //　设置Scrollview滚动监听
        goodsDetailScrollView.setScrollViewListener(this);
        // Loads the first recommendation page; later pages are requested by onBottom.
        requestRecommendGoods();
    }

    /**
     * Turns on JavaScript and pinch zoom with on-screen zoom controls, and installs the given
     * client so that links load inside the WebView instead of leaving for a browser.
     */
    private void setupWebView(WebView webView,
                              WebViewClient webViewClient) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);

        // 支持手势缩放
        webSetting.setSupportZoom(true);
        webSetting.setDisplayZoomControls(true);
        webSetting.setBuiltInZoomControls(true);
        webView.setWebViewClient(webViewClient);
    }

    @Override
    public void onAttach(Context activity) {
        // A host activity that does not implement CallBackValue makes the cast below throw
        // ClassCastException when the fragment is attached.
        super.onAttach(activity);
        //当fragment被加载到activity的时候会被回调
        //但是需要注意的是activity/fragment的引用变成了自己需要强转的类型
        callBack = (CallBackValue) getActivity();//必须在加入活动时，才获得引用
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge every time the fragment resumes, for example after returning
        // from the cart screen.
        requestCartCount();
    }

    private void requestGoodsDetail() {
        BaseSendEntity bs = new BaseSendEntity();
        bs.id=goodsId;
        // Token and user id are added only when an account is logged in; otherwise the request
        // carries just the goods id.
        if (App.account != null) {
            bs.token = App.account.getToken();
            bs.user_id = App.account.getUserId();
        }
        Singlton.getInstance(HomeApi.class).fetchGoods(bs, GoodsDetailEntity.class, this);
    }

    @Override
    public void onResultSuccess(int reqCode, Object entity) {
        if(entity instanceof  GoodsDetailEntity){
            bindGoodsDetail((GoodsDetailEntity)entity);
            notifyGoodsLoaded((GoodsDetailEntity) entity);
        }else if(entity instanceof  SpecificationEntity){
           bindSpecification( (SpecificationEntity)entity) ;
        }else if(entity instanceof  CartAddAccept){
            // Code 0 means the item was added; the badge is then refreshed with a new count
            // request.
            if(((CartAddAccept) entity).getCode()==0){
                ToastUtil.showToast(getActivity(),getString(R.string.add_shopping_cart_success));
                requestCartCount();
            }
        }else if(entity instanceof PurchaseDirectEntity){
          PurchaseDirectEntity vo=(  PurchaseDirectEntity)  entity;
            if(vo!=null){
                // Opens order confirmation with the cart ids and store ids from the reply, plus
                // the bonded flag set in bindPriceAndSale.
                Intent intent = new Intent(getActivity(), OrdersConfirmActivity.class);
                intent.putExtra(OrdersConfirmActivity.cartIdsKey, vo.getCart_ids());
                intent.putExtra(OrdersConfirmActivity.bondedGoodsKey, statusAbnormal);
                intent.putExtra(OrdersConfirmActivity.storeIdsKey,vo.getStore_ids());
                getActivity().startActivity(intent);
            }

        }else if(entity instanceof RecommendGoodsListEntity){
            RecommendGoodsListEntity data = (RecommendGoodsListEntity) entity;
            // Rebuilt on each reply, so this list holds only the latest page.
            recommendGoods=new ArrayList<>();
            if (data.getGoods_list() != null && data.getGoods_list().size() > 0) {
                bindRecommendGoods(data.getGoods_list());
                recommendGoods.addAll(data.getGoods_list());
                // A non-empty page re-arms both flags so that the next bottom event can load
                // another page.
                canLoadMore=true;
                hasMorePages=true;
                if (recommendGoods.size() == 0) {
                    recommendGoodsLl.setVisibility(View.GONE);
                }
            }else{
                // On an empty page canLoadMore stays false from onBottom, so later bottom events
                // send nothing more.
                hasMorePages=false;

            }
        }else if(entity instanceof CartCountEntity){
            CartCountEntity cartEntity = (CartCountEntity) entity;
                // Success is the code "200"; the count text is parsed to an int, and a count of
                // zero hides the badge.
                if(cartEntity.getCode().equals("200")&&!TextUtils.isEmpty(cartEntity.getCode())){
                    cartCount =Integer.parseInt( cartEntity.getCount());
                    if (cartCount != 0) {
                        shoppingCartCountTv.setVisibility(View.VISIBLE);
                        shoppingCartCountTv.setText(String.valueOf(cartCount));
                    } else {
                        shoppingCartCountTv.setVisibility(View.GONE);
                    }
                }
        }
    }

    @Override
    public void onResultFail(int reqCode, String why) {

    }

    /**
     * Fills the header views from the detail reply and, when photos exist, builds the dots and
     * pager and starts auto-scrolling.
     */
    private void bindGoodsDetail(GoodsDetailEntity entity) {
        if (entity != null) {
           inventory=entity.getGoods_inventory();
            if ("0".equals(inventory)) {
                soldOutIv.setVisibility(View.VISIBLE);
            } else {
                soldOutIv.setVisibility(View.GONE);
            }
            // goodsName must be set before bindPriceAndSale, which passes it to the title text.
            goodsName=entity.getGoods_name();
            bindPriceAndSale(entity.getBonded(), entity.getStatus(),entity.getStatus_info(),entity.getGoods_current_price(),entity.getGoods_activity_price());
            goodsDetailStorageTv.setText("库存:"+inventory);
            sellSellerTv.setText(entity.getGoods_saleing()+"人在卖");
            costPriceTv.setText(getActivity().getString(R.string.cost_price)+entity.getGoods_price());
            goodsDetailProfitTv.setText(getActivity().getResources().getString(R.string.v_shop_profit) +entity.getGoods_profit());
            if (TextUtils.isEmpty(entity.getDeliverAddr())) {
                deliverAddrTv.setVisibility(View.GONE);
            } else {
                deliverAddrTv.setVisibility(View.VISIBLE);
                deliverAddrTv.setText(getActivity().getString(R.string.goods_deliver_addr)+entity.getDeliverAddr());
            }
            detailPointTv.setText(entity.getPv());
            photoUrls=entity.getGoods_photos();
            smallPhotoUrls=entity.getGoods_photos_small();
            // The dots, the adapter and the first auto-scroll tick are all skipped when there are
            // no photos, since the adapter and the scroll loop both index photoUrls.
            if (photoUrls != null && photoUrls.size() > 0) {
                initDots();
                picAdapter=new GoodsDetailPicAdapter();
                goodsDetailVp.setAdapter(picAdapter);
                handler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL,3000);
            }
            bindLabels(entity.getMerchantservice_info());
        }
    }

    private String goodsName;

    private void bindPriceAndSale(String bonded,String status,String statusInfo,String goodsCurrentPrice,String goodsActivityPrice) {
        // A non-empty statusInfo is read as the remaining milliseconds and starts the countdown
        // one second later. A FLASH_SALE status selects the activity price and anything else the
        // current price. The chosen value goes into price, which the free-shipping check and the
        // purchase request read later.
        boolean isFlashSale=true;
        if(TextUtils.isEmpty(statusInfo)){
            flashSaleView.setVisibility(View.GONE);
        }else{
            flashSaleView.setVisibility(View.VISIBLE);
            countdownMillis =Long.parseLong(statusInfo);
            flashSaleEndTime.setText(TimeUtil.getTimeFormatSecond(countdownMillis));
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN,1* 1000);
        }
        if(GoodsEntity.FLASH_SALE.equals(status)){
            isFlashSale=true;
            price=goodsActivityPrice;
        }else{
            isFlashSale=false;
            price=goodsCurrentPrice;
        }
        goodsDetailPriceTv.setText(price);
        SpannableStringUtils.setImageAndText(getActivity(), goodsDetailDesTv, goodsName, bonded, isFlashSale);
        // Any bonded value other than NORMAL, including null, marks the goods as abnormal for
        // order confirmation.
        if(!GoodsEntity.NORMAL.equals(bonded)){
            statusAbnormal=true;
        }else{
            statusAbnormal=false;
        }
    }

    /**
     * 请求规格
     */
    private void requestSpecification() {
        BaseSendEntity bs = new BaseSendEntity();
        bs.id = goodsId;
        Singlton.getInstance(HomeApi.class).fetchGoodsSpecs(bs, SpecificationEntity.class, this);
    }
    /**
     * Flattens the spec tree into sizeList: one GoodsSizeEntity per value, holding the spec type,
     * the value text and the value id. Two colours plus three sizes give five entries.
     */
    private void bindSpecification(SpecificationEntity entity) {
        if (entity != null) {
            specMap = new HashMap<String, String>();
          List<SpecificationEntity.SpecEntity>  specEntityList = entity.getSpec_list();
            if (specEntityList != null && specEntityList.size() > 0) {
                for (SpecificationEntity.SpecEntity specEntity : specEntityList) {
                    List<SpecificationEntity.SpecEntity.SpecValue> specValues = specEntity.getSpec_values();
                    for (SpecificationEntity.SpecEntity.SpecValue specValue : specValues) {
                        GoodsSizeEntity sizeEntity = new GoodsSizeEntity();
                        sizeEntity.setGoodsType(specEntity.getSpec_type());
                        sizeEntity.setGoodsSize(specValue.getVal());
                        sizeEntity.setGoodsValueId(specValue.getId());
                        sizeList.add(sizeEntity);
                    }
                }
            }
        }
    }

    /**
     * 创建添加的队列小红点
     */
    private void initDots() {
        // For each photo, appends a dot and then a Space of the same size to detailDotsView, so
        // three photos add six children but only three entries to dotViews. Only the first dot
        // starts checked.
        dotViews = new ArrayList<View>();
        if(photoUrls==null){
            return;
        }
        for (int i = 0; i < photoUrls.size(); i++) {
            View v = new View(getActivity());
            v.setLayoutParams(dotParams);
            if (i == 0) {
                //默认点中第一张图片的点
                v.setBackgroundResource(R.drawable.shape_goods_pic_dot_checked_bg);
            } else {
                v.setBackgroundResource(R.drawable.shape_goods_pic_dot_unchecked_bg);
            }
            Space view = new Space(getActivity());
            view.setLayoutParams(dotParams);
            v.setPadding(dotMargin, 0, 0, 0);
            detailDotsView.addView(v);
            detailDotsView.addView(view);
            dotViews.add(v);
        }
    }

    /**
     * Pager adapter that creates one ImageView per URL in photoUrls and opens the full image on
     * tap.
     */
    public class GoodsDetailPicAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, as returned by instantiateItem.
            return view==object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView iv=new ImageView(getActivity());
            iv.setLayoutParams(fullParams );
            ImageUtil.loadImg(getActivity(),iv,photoUrls.get(position));
            container.addView(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ImageLargeActivity.class);
                    // Uses the URL for the position this page was created with.
                    intent.putExtra(ImageLargeActivity.EXTRA_IMAGE_URL, photoUrls.get(position));
                    startActivity(intent);

                }
            });
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView of a page the pager has discarded.
            container.removeView((View) object);
        }
    }



    @Override
    public void onClick(View view) {
        // Only the cart button sets intent; every other case acts directly inside the switch.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.floatingIv:
                goodsDetailScrollView.scrollTo(0, 0);
                break;

            //立即购买选中规格
            case R.id.selectGoodsSizeTv:
                // The size dialog opens only after the spec reply has added entries to sizeList.
                if(sizeList.size()!=0){
                    showSizeDialog();
                }
                break;
            //点击商品详情
            case R.id.goodsDetailIntroductionTv1:
                selectIntroductionTab();
                // Keeps the tab widget's own highlight in step with the currentTab just chosen.
                goodsDetailIntroView.setClickStatus(currentTab);
                break;
            //点击规则参数
            case R.id.ruleParamsTv1:
                selectRuleParamsTab();
                goodsDetailIntroView.setClickStatus(currentTab);
                break;
            //点击购物须知
            case R.id.needKnowTv1:
                selectNeedKnowTab();
                goodsDetailIntroView.setClickStatus(currentTab);
                break;
            //打开购物车
            case R.id.addShoppingCartRl:
                intent = new Intent(getActivity(), ShoppingActivity.class);
                break;
            //立即购买
            case R.id.purchaseTv:
                 // Goods without specs are bought one at a time with an empty spec value;
                 // otherwise the size dialog collects quantity and spec first.
                 if(sizeList.size()==0){
                     //没有规格时直接购买一件
                     buyCount = "1";
                     selectedGsp = "";
                     handlePurchase();
                 }else{
                     showSizeDialog();
                 }
                break;
            case R.id.sellTv:
                showShareDialog();
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    //处理购买逻辑
    private void  handlePurchase(){
    // Refuses when stock is "0". Otherwise a price of 99 or more buys directly, and a lower price
    // first shows the shipping shortfall dialog, whose buy action then calls purchaseDirect.
    if("0".equals(inventory)){
            ToastUtil.showToast(getActivity(), R.string.store_not_enough);
        }else{
        if (Double.parseDouble(price) >= FREE_SHIP_THRESHOLD) {
            purchaseDirect();
        } else {
            //计算运费
            showShipCostDialog();
        }
    }
    }

    private void showShipCostDialog() {
        // The dialog is built once with a buy listener that calls purchaseDirect; the shortfall is
        // recomputed from the current price on every opening.
        if (shipCostDialog == null) {
            shipCostDialog = new ShipCostDialog(getActivity(),false);
            shipCostDialog.setOnGoBuyListener(new ShipCostDialog.OnGoBuyListener() {
                @Override
                public void goBuy() {
                    purchaseDirect();
                }
            });
            shipCostDialog .setGravity(Gravity.CENTER);
        }
        shipCostDialog.setDifferencePrice(String.valueOf(FREE_SHIP_THRESHOLD-Double.parseDouble(price)));
        shipCostDialog.toggleDialog();
    }

    /**
     * 选中购物须知tab
     */
    private void selectNeedKnowTab() {
        // Each tab selector loads its URL from detailUrls, records currentTab, shows only its own
        // underline, and recolours the tab labels.
        goodsDetailIntroductionWv.loadUrl(detailUrls.get(2));
        currentTab=2;
        IntroductionLine.setVisibility(View.GONE);
        ruleParamsLine.setVisibility(View.GONE);
        needKnowLine.setVisibility(View.VISIBLE);
        updateTabColors();
    }

    /**
     * 选中规则参数tab
     */
    private void selectRuleParamsTab() {
        goodsDetailIntroductionWv.loadUrl(detailUrls.get(1));
        currentTab=1;
        IntroductionLine.setVisibility(View.GONE);
        ruleParamsLine.setVisibility(View.VISIBLE);
        needKnowLine.setVisibility(View.GONE);
        updateTabColors();
    }

    /**
     * 选中商品介绍tab
     */
    private void selectIntroductionTab() {
        goodsDetailIntroductionWv.loadUrl(detailUrls.get(0));
        goodsDetailIntroductionTv1.setTextColor(mainColor);
        currentTab=0;
        IntroductionLine.setVisibility(View.VISIBLE);
        ruleParamsLine.setVisibility(View.GONE);
        needKnowLine.setVisibility(View.GONE);
        updateTabColors();
    }
    /**
     * Reapplies the current tab; values outside 0 to 2 change nothing.
     */
    private void refreshTab(){
        if(currentTab==0){
            selectIntroductionTab();

        }else if(currentTab==1){
            selectRuleParamsTab();
        }else if(currentTab==2){
            selectNeedKnowTab();
        }

    }

    /**
     * 吊起直接购买下单接口
     */
    private void purchaseDirect(){
        // Sends goods id, count, price and spec value; the PurchaseDirectEntity reply is handled
        // in onResultSuccess, which opens order confirmation.
        BaseSendEntity baseSendEntity=new BaseSendEntity();
        if(App.account!=null){
            baseSendEntity.user_id=App.account.getUserId();
            baseSendEntity.token=App.account.getToken();
        }
        baseSendEntity.goods_id=goodsId;
        baseSendEntity.count=buyCount;
        baseSendEntity.price=price;
        baseSendEntity.gsp=selectedGsp;
        Singlton.getInstance(ShoppingApi.class).loadCartStep0(baseSendEntity,PurchaseDirectEntity.class,this);
    }

    public void showSizeDialog() {
        // Built once with this fragment as its bottom-button listener. Its data is set only on the
        // first opening that happens while sizeList exists, which initView guarantees.
        if (sizeDialog == null) {
            sizeDialog = new SelectGoodsSizeDialog(getActivity(),true);
            sizeDialog.setOnBottomClickListener(this);
        }
        if(!specDataLoaded){
            if( sizeList!=null){
                sizeDialog.setDialogData(inventory,goodsId,smallPhotoUrls,price,goodsName,sizeList);
                specDataLoaded=true;
            }
        }
        sizeDialog.toggleDialog();
    }


    private String price;

    @Override
    public void onBottomClick(int status, GoodsSizeEntity entity, String goodsCount, String goodPrice) {
        buyCount = goodsCount;
        if (entity == null) {
           selectedGsp=null;
        } else {
            selectedGsp=entity.getGoodsValueId();
        }
        price=goodPrice;
        if(status==SelectGoodsSizeDialog.ADD_SHOPPING_CART){
            addToCart();
        }else if(status==SelectGoodsSizeDialog.PURCHASE_NOW){
           purchaseDirect();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Checks the new dot, unchecks the previous one, then records the new position.
        dotViews.get(position).setBackgroundResource(R.drawable.shape_goods_pic_dot_checked_bg);
        dotViews.get(currentDot).setBackgroundResource(R.drawable.shape_goods_pic_dot_unchecked_bg);
        currentDot = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
        // Shows the top detail view and the back-to-top button once scrolling reaches the tab
        // widget, and hides them above it.
        if(y>=scrollThreshold){
            newGoodsDetailView.setVisibility(View.VISIBLE);
            floatingIv.setVisibility(View.VISIBLE);
        }else{
            newGoodsDetailView.setVisibility(View.GONE);
            floatingIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollInit() {
        if(goodsDetailIntroView!=null){
            int[] location = new int[2];
            goodsDetailIntroView.getLocationInWindow(location);
            // Threshold is the widget's y position in the window minus the activity's top bar;
            // with the widget at 1200 and a bar of 150 it becomes 1050. detailActivity is set only
            // when the host is a GoodsDetailActivity.
            scrollThreshold=location[1];
            scrollThreshold-=detailActivity.getTopBarHeight();
        }
    }

    @Override
    public void onBottom() {
        // Clears the flag before requesting, so repeated bottom events send a single request until
        // its reply re-arms the flag.
        if(canLoadMore){
            canLoadMore=false;
            requestRecommendGoods();
        }
    }

    @Override
    public void onClickPosition(int position) {
        // A tap inside the tab widget selects the same tab as the label row.
        currentTab=position;
        refreshTab();
    }


    private void addToCart(){
        // Cart requests carry no price; the CartAddAccept reply is handled in onResultSuccess.
        BaseSendEntity baseSendEntity=new BaseSendEntity();
        baseSendEntity.goods_id=goodsId;
        baseSendEntity.count=buyCount;
        baseSendEntity.gsp=selectedGsp;

        if(App.account!=null){
            baseSendEntity.user_id=App.account.getUserId();
            baseSendEntity.token=App.account.getToken();
        }

        Singlton.getInstance(ShoppingApi.class).addCartGoods(baseSendEntity,CartAddAccept.class,this);

    }
    private void showShareDialog() {
        // The dialog is reused, and the share data comes from goodsEntity on each opening, so it
        // stays null until the detail reply has arrived.
        if (shareDialog == null) {
            shareDialog = new ShareGoodsDialog(getActivity(), true);
        }
        shareDialog.setGoodsShareData(goodsEntity);
        shareDialog.setGravity(Gravity.BOTTOM);
        shareDialog.toggleDialog();
    }
    /**
     * 通知商品已加载
     * @param entity
     */
    private void notifyGoodsLoaded(GoodsDetailEntity entity) {
        // The first entry of getGoods_photos(), when there is one, becomes the main photo.
        goodsEntity = new GoodsEntity();
        // Builds the summary that is kept in goodsEntity for sharing and then passed to the host
        // activity.
        goodsEntity.setId(entity.getId());
        goodsEntity.setGoods_name(entity.getGoods_name());
        goodsEntity.setGoods_current_price(entity.getGoods_current_price());
        if (entity.getGoods_photos() != null && entity.getGoods_photos().size() > 0) {
            goodsEntity.setGoods_main_photo(entity.getGoods_photos().get(0));
        }
        goodsEntity.setGoods_profit(entity.getGoods_profit());
        //执行回调函数得到传过来的参数
        callBack.onGoodsLoaded(goodsEntity);
    }

    public void updateTabColors() {
        // Resets all three labels to gray, then highlights the one matching currentTab.
        goodsDetailIntroductionTv1.setTextColor(grayColor);
        ruleParamsTv1.setTextColor(grayColor);
        needKnowTv1.setTextColor(grayColor);
        switch (currentTab) {
            case 0:
                goodsDetailIntroductionTv1.setTextColor(mainColor);
                break;
            case 1:
                ruleParamsTv1.setTextColor(mainColor);
                break;
            case 2:
                needKnowTv1.setTextColor(mainColor);
                break;

        }
    }

    private void bindLabels(String data) {
        if(!TextUtils.isEmpty(data)){
            goodsLabelView.setVisibility(View.VISIBLE);
            // Each comma-separated piece becomes one inflated label, so "a,b" adds two labels to
            // goodsLabelView.
            String[] split = data.split(",");
            for (int i = 0; i < split.length; i++) {
                View labelItemView = LayoutInflater.from(getActivity()).inflate(R.layout.view_good_label_item, null);
                TextView tv = (TextView) labelItemView.findViewById(R.id.labelTv);
                tv.setText(split[i]);
                goodsLabelView.addView(labelItemView);
            }
        }else{
            goodsLabelView.setVisibility(View.GONE);
        }
    }
    private void requestCartCount() {
        BaseSendEntity bs = new BaseSendEntity();
        if(App.account!=null){
            bs.user_id=App.account.getUserId();
            bs.token=App.account.getToken();
        }
        Singlton.getInstance(ShoppingApi.class).getCartCount(bs, CartCountEntity.class, this);

    }
    private void requestRecommendGoods() {
        BaseSendEntity bs = new BaseSendEntity();
        bs.id = goodsId;
        // While pages remain, the counter advances and requests stop past pageCount: with pageSize
        // 4, pageCount is 3, so the fourth call returns without sending. After an empty page the
        // counter is left alone and the request is sent with the current pageNum.
        if (hasMorePages) {
            pageNum++;
            int pageCount = 12 / pageSize > 0 ? 12 / pageSize : 1;
            if (pageNum > pageCount) {
                return;
            }
        }
        bs.pageSize = String.valueOf(pageSize);
        bs.pageNum = String.valueOf(pageNum);
        Singlton.getInstance(HomeApi.class).fetchLikeGoodsList(bs, RecommendGoodsListEntity.class, this);
    }

    /**
     * 绑定推荐商品
     */
    private void bindRecommendGoods(List<RecommendGoodsEntity> goodsEntityList) {
        // Packs goods two per row: even indexes start a new row and odd ones complete and add it,
        // and a trailing odd item is added alone. Five goods give three rows. Rows are skipped
        // entirely once the fragment has no activity.
        for (int i = 0; i < goodsEntityList.size(); i++) {
            if (getActivity() != null) {
                if (i % 2 == 0) {
                    recommendView = new RecommendGoodSingleView(getActivity());
                    recommendView.setData1(goodsEntityList.get(i));
                    if (i == goodsEntityList.size() - 1) {
                        recommendGoodsView.addView(recommendView);
                    }
                } else {
                    recommendView.setData2(goodsEntityList.get(i));
                    recommendGoodsView.addView(recommendView);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removes any pending countdown or carousel tick so neither loop keeps posting after the
        // view is torn down.
        if(handler!=null){
            if(handler.hasMessages(MSG_COUNTDOWN)){
                handler.removeMessages(MSG_COUNTDOWN);
            }
            if(handler.hasMessages(MSG_AUTO_SCROLL)){
                handler.removeMessages(MSG_AUTO_SCROLL);
            }
        }
        super.onDestroyView();
    }
}
