/*
 * Runs the shop owner's home screen: it shows the shop background, avatar, name, description and
 * dashboard figures, and opens a screen for each tapped tile. initView and then initData start
 * network queries, and their answers come back to onResultSuccess, which picks a branch from the
 * class of the returned data. onResume asks again for income and message classes, and for sales
 * and visits once a shop id is known. Shop and balance answers are written into the single Realm
 * Account row and App.account is reloaded from it, so an EventBus shop-change event can repaint
 * the screen from local data. On first launch a guide dialog comes before the update check, and
 * the update check decides whether the pop-up ad is queried at once, after the update dialog
 * closes, or not at all.
 */
package com.talrera.ecapp.module.base;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.android.pushservice.PushManager;
import com.dj.shop360.R;
import com.talrera.ecapp.entity.App.AppUpdateAcceptEntity;
import com.talrera.ecapp.entity.App.AppUpdateEntity;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.entity.event.BaseEvent;
import com.talrera.ecapp.entity.event.Events;
import com.talrera.ecapp.entity.home.HomeDialogBannerEntity;
import com.talrera.ecapp.entity.message.MessageClassEntity;
import com.talrera.ecapp.entity.message.MessageClassListEntity;
import com.talrera.ecapp.entity.setting.UserMsgEntity;
import com.talrera.ecapp.entity.vshop.MineIncomeEntity;
import com.talrera.ecapp.entity.vshop.MineShopEntity;
import com.talrera.ecapp.entity.vshop.ShopSalesEntity;
import com.talrera.ecapp.entity.vshop.ShopVisitEntity;
import com.talrera.ecapp.module.find.FindActivity;
import com.talrera.ecapp.module.home.activity.HomeRecommendActivity;
import com.talrera.ecapp.module.home.activity.VshopTotalSalesActivity;
import com.talrera.ecapp.module.home.activity.VshopVisitDetailActivity;
import com.talrera.ecapp.module.login.Account;
import com.talrera.ecapp.module.message.activity.MessageBoxActivity;
import com.talrera.ecapp.module.mine.activity.MineActivity;
import com.talrera.ecapp.module.mine.activity.MineIncomeActivity;
import com.talrera.ecapp.module.sale.SaleManagerActivity;
import com.talrera.ecapp.module.vshop.activity.MineShopActivity;
import com.talrera.ecapp.module.vshop.activity.MemberManageActivity;
import com.talrera.ecapp.module.vshop.activity.OrderManagerActivity;
import com.talrera.ecapp.module.vshop.activity.PreviewShopActivity;
import com.talrera.ecapp.module.vshop.activity.Share7MallActivity;
import com.talrera.ecapp.module.vshop.activity.ShopDesignActivity;
import com.talrera.ecapp.module.vshop.activity.TodayOrderActivity;
import com.talrera.ecapp.module.webchat.EventEntity;
import com.talrera.ecapp.module.webchat.SPEngine;
import com.talrera.ecapp.net.App.AppApi;
import com.talrera.ecapp.net.base.CustomerService;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.home.HomeApi;
import com.talrera.ecapp.net.message.MessageApi;
import com.talrera.ecapp.net.setting.SettingApi;
import com.talrera.ecapp.net.shop.ShopApi;
import com.talrera.ecapp.utils.SharePreferenceUtil;
import com.talrera.ecapp.utils.StringUtils;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.ecapp.view.dialog.BaseDialog;
import com.talrera.ecapp.view.dialog.HomeDialog;
import com.talrera.ecapp.view.dialog.UpdateHintDialog;

import io.realm.Realm;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class HomeActivity extends BaseActivity implements OnResultListener, BaseDialog.DialogShowListener {

    /**
     * Filled by the generated injector from activity_home. They are null until injection and again
     * after its reset, so every use in this class assumes injection has already run.
     */
    @InjectView(R.id.homeBgIv)
    ImageView homeBgIv;
    @InjectView(R.id.homeNewsIv)
    ImageView homeNewsIv;
    @InjectView(R.id.redDotView)
    ImageView redDotView;
    @InjectView(R.id.homePreviewIv)
    ImageView homePreviewIv;
    @InjectView(R.id.homeIconIv)
    ImageView homeIconIv;
    @InjectView(R.id.homeUserNameTv)
    TextView homeUserNameTv;
    @InjectView(R.id.homeWelcomeTv)
    TextView homeWelcomeTv;
    @InjectView(R.id.todayOrderTv)
    TextView todayOrderTv;
    @InjectView(R.id.shopSalesTv)
    TextView shopSalesTv;
    @InjectView(R.id.allIncomeTv)
    TextView allIncomeTv;
    @InjectView(R.id.visitAccountTv)
    TextView visitAccountTv;
    @InjectView(R.id.vshopTotalSalesLl)
    LinearLayout vshopTotalSalesLl;
    @InjectView(R.id.todayOrderView)
    LinearLayout todayOrderView;
    @InjectView(R.id.vshopVisitLl)
    LinearLayout vshopVisitLl;

    //标记是否第一次进入主页
    public static String KEY_IS_FIRST = "is_first";

    /**
     * Image URL, click URL and title of the first pop-up ad. The HomeDialogBannerEntity answer
     * sets them just before it calls showHomeDialog.
     */
    private String adImgUrl;
    private String adClickUrl;
    private String adTitle;
    /**
     * Built lazily on the first ad answer and reused afterwards.
     */
    private HomeDialog homeDialog;
    /**
     * Latest income sum and sales count as display text. shopSales is null until the first sales
     * answer, so tapping the sales-management tile before then passes null as the extra.
     */
    private String allIncome, shopSales = null;
    /**
     * true only on the launch that finds no saved flag, which is the launch that shows the guide
     * dialog.
     */
    private boolean isFirst;
    private BaseDialog guideDialog;
    private UpdateHintDialog updateHintDialog;
    /**
     * Copied from the enforce flag when the update dialog is first built. onDismiss then closes
     * every activity instead of moving on to the ad.
     */
    private boolean isEnforceUpdate = false;
    /**
     * Result of the last scan of message classes. It is only read right after that scan to set the
     * red dot.
     */
    private boolean hasUnreadMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        // Push registration uses the application context, so it is not tied to this activity
        // instance.
        PushManager.startWork(this.getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");

        // Placeholder images stay on screen until the shop answer, or a shop-change refresh,
        // supplies real URLs.
        homeBgIv.setImageResource(R.mipmap.home_default_shop_backgroud);
        ImageUtil.loadRoundImg(this, homeIconIv, R.mipmap.default_icon);
        // 设置主页用户名和欢迎语的文字阴影
        homeUserNameTv.setShadowLayer(3, 0, 1, getResources().getColor(R.color.shadow_color));
        // The same shadow is applied to both header texts so they stay readable over any shop
        // background image.
        homeWelcomeTv.setShadowLayer(3, 0, 1, getResources().getColor(R.color.shadow_color));

        /**
         * 注冊EventBus
         */
        EventBus.getDefault().register(this);

        // The user-info answer reaches the UserMsgEntity branch of onResultSuccess.
        queryUserMsg();
    }

    @Override
    protected void initData() {
        // The shop answer stores the shop info, including the shop id, and then starts the sales
        // and visit queries itself.
        queryMineShop();
        /**
         * 检测檢查是否首次登陆app
         */
        isFirst = SharePreferenceUtil.getBoolean(this, KEY_IS_FIRST, true);
        // A missing flag reads as true, and it is saved as false before the guide opens, so the
        // guide appears on one launch only. On that launch the update check waits until the guide
        // image is tapped.
        if (isFirst) {
            SharePreferenceUtil.saveBoolean(this, KEY_IS_FIRST, false);
            showGuideDialog();
        } else {
            // On later launches the update check runs straight away, and it leads to the ad query
            // when no update dialog is needed.
            checkUpdate();
        }

        //客服初始化
        CustomerService.init();
    }

    @Override
    protected void onResume() {
        // These queries run on every return to the front, so income, order count and the unread
        // dot stay current after other screens change them.
        super.onResume();
        queryMineIncome();
        queryMessageClass();
        //店铺id
        if (App.account != null && !TextUtils.isEmpty(App.account.getShopId())) {
            // Sales and visits need the shop id. When it is still empty here, for example on the
            // first resume after login, the shop answer runs both queries after it has saved the
            // id.
            queryShopVisit();
            queryShopSales();
        }

        // Reads a locally stored count; no network request is made.
        refreshUnreadTip();
    }

    /**
     * 获取用户信息
     */
    private void queryUserMsg() {
        // Each query builds a BaseSendEntity and fills only the fields its endpoint uses from
        // App.account; they stay unset when no account is loaded. It passes this activity as the
        // listener, so the typed answer arrives in onResultSuccess.
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.user_id = App.account.getUserId();
        }
        Singlton.getInstance(SettingApi.class).requestUserMessage(entity, UserMsgEntity.class, this);
    }

    /**
     * 查询个人店铺信息
     */
    private void queryMineShop() {
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.user_id = App.account.getUserId();
        }
        Singlton.getInstance(ShopApi.class).queryUserShops(entity, MineShopEntity.class, this);
    }

    /**
     * 查询店铺销量、业绩
     */
    private void queryShopSales() {
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.shop_id = App.account.getShopId();
        }
        // Answered with a ShopSalesEntity, whose count becomes shopSales.
        Singlton.getInstance(ShopApi.class).queryShopInfo(entity, ShopSalesEntity.class, this);
    }

    /**
     * 查询店铺浏览量
     */
    private void queryShopVisit() {
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.shop_id = App.account.getShopId();
        }
        // Answered with a ShopVisitEntity, whose count fills visitAccountTv.
        Singlton.getInstance(ShopApi.class).queryShopStatus(entity, ShopVisitEntity.class, this);
    }

    /**
     * 查询我的收入、今日订单
     */
    private void queryMineIncome() {
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            // This endpoint needs verify, user id and token together. The answer supplies the
            // income sum, today's order count and the total balance.
            entity.verify = App.account.getVerify();
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
        }
        Singlton.getInstance(ShopApi.class).verifyShopUser(entity, MineIncomeEntity.class, this);
    }

    /**
     * 查询消息分类
     */
    private void queryMessageClass() {
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.user_id = App.account.getUserId();
            entity.token = App.account.getToken();
            entity.verify = App.account.getVerify();
        }
        // Answered with the message class list that drives the red dot.
        Singlton.getInstance(MessageApi.class).getClassList(entity, MessageClassListEntity.class, this);
    }

    /**
     * 获取主页弹框广告
     */
    private void queryHomeDialogAd() {
        BaseSendEntity entity = new BaseSendEntity();
        if (App.account != null) {
            entity.user_id = App.account.getUserId();
        }
        // Only the first ad in the answer is shown.
        Singlton.getInstance(HomeApi.class).fetchPopup(entity, HomeDialogBannerEntity.class, this);
    }

    @Override
    @OnClick({R.id.homePreviewIv, R.id.homeNewsIv, R.id.homeIconIv, R.id.todayOrderView, R.id.vshopVisitLl,
            R.id.vshopTotalSalesLl, R.id.homeGoodsTv, R.id.homeFindTv,
            R.id.homeOrderManagerTv, R.id.homeSellManagerTv, R.id.homePerformanceTv, R.id.homeRecommendOpenShopTv,
            R.id.homeShopTv, R.id.homeMyProfitTv, R.id.homeCenterTv})
    public void onClick(View v) {
        // Each of the fifteen ids maps to one screen. An id outside the switch leaves intent null,
        // so nothing is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.homePreviewIv://web look
                intent = new Intent(this, PreviewShopActivity.class);
                break;
            case R.id.homeNewsIv://消息
                intent = new Intent(this, MessageBoxActivity.class);
                break;
            case R.id.homeIconIv:
                intent = new Intent(this, ShopDesignActivity.class);
                break;
            case R.id.todayOrderView://今日订单
                intent = new Intent(this, TodayOrderActivity.class);
                break;
            case R.id.vshopVisitLl://店铺流量
                intent = new Intent(this, VshopVisitDetailActivity.class);
                break;
            case R.id.vshopTotalSalesLl://店铺销量
                intent = new Intent(this, VshopTotalSalesActivity.class);
                break;
            case R.id.homeGoodsTv://商品推荐
                intent = new Intent(this, HomeRecommendActivity.class);
                break;
            case R.id.homeFindTv://发现
                intent = new Intent(this, FindActivity.class);
                break;
            case R.id.homeOrderManagerTv://微商城订单管理
                intent = new Intent(this, OrderManagerActivity.class);
                break;
            case R.id.homeSellManagerTv://销售管理
                intent = new Intent(this, SaleManagerActivity.class);
                // Passes the last sales count to the sales screen; it is null if no sales answer
                // has arrived yet.
                intent.putExtra(SaleManagerActivity.TOTAL_ORDERS_KEY, shopSales);
                break;
            case R.id.homePerformanceTv://我的业绩
                intent = new Intent(this, MemberManageActivity.class);
                break;
            case R.id.homeRecommendOpenShopTv://推荐开店
                intent = new Intent(this, Share7MallActivity.class);
                break;
            case R.id.homeShopTv://我的店铺
                intent = new Intent(this, MineShopActivity.class);
                break;
            case R.id.homeMyProfitTv://我的收入
                intent = new Intent(this, MineIncomeActivity.class);
                break;
            case R.id.homeCenterTv://个人中心
                intent = new Intent(this, MineActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    private void showHomeDialog() {
        // The ad content is set only when the dialog is first built. A later ad answer toggles the
        // same dialog with the content from that first build.
        if (homeDialog == null) {
            homeDialog = new HomeDialog(this, true);
            homeDialog.setUrlContent(adImgUrl, adTitle, adClickUrl);
        }
        homeDialog.toggleDialog();
    }

    @Override
    public void onResultSuccess(int requestId, Object data) {
        // The branch is chosen from the class of data, and requestId is not used, so two requests
        // that return the same entity class end up in the same branch.
        if (data instanceof MineShopEntity) {//获取店铺信息
            MineShopEntity entity = (MineShopEntity) data;
            if (entity != null) {
                //显示主页背景图
                if (!TextUtils.isEmpty(entity.getBgimg())) {
                    ImageUtil.loadImg(this, homeBgIv, entity.getBgimg());
                }
                //显示主页头像
                if (!TextUtils.isEmpty(entity.getPhoto())) {
                    ImageUtil.loadRoundImg(this, homeIconIv, entity.getPhoto());
                }
                //显示主页店铺名和描述
                if (App.account != null) {
                    // Runs only when an account is loaded, because saveShopInfo edits the stored
                    // Account row and reloads App.account. The sales and visit queries at the end
                    // of this branch therefore send the shop id just saved.
                    saveShopInfo(entity);
                    if (TextUtils.isEmpty(entity.getName())) {//店铺名
                        // A shop with no name shows the account's mobile number instead.
                        homeUserNameTv.setText(App.account.getMobile());
                    } else {
                        homeUserNameTv.setText(entity.getName());
                    }
                    if (TextUtils.isEmpty(entity.getDesc())) {//店铺描述
                        homeWelcomeTv.setText(getString(R.string.vshop_default_welcome_text));
                    } else {
                        // The description is shortened through StringUtils.stringOmit with a limit
                        // of 20 before display.
                        homeWelcomeTv.setText(com.talrera.ecapp.utils.StringUtils.stringOmit(entity.getDesc(), 20));
                    }

                    //查询店铺销量、业绩
                    queryShopSales();
                    //查询店铺浏览量
                    queryShopVisit();
                }
            }
        } else if (data instanceof HomeDialogBannerEntity) {//获取主页弹框广告列表
            HomeDialogBannerEntity entity = (HomeDialogBannerEntity) data;
            if (entity != null) {
                List<HomeDialogBannerEntity.HomeDialogEntity> ad_list = entity.getAd_list();
                // An empty or missing ad list shows nothing. With three ads, only index 0 supplies
                // the image, click URL and title.
                if (ad_list != null && ad_list.size() > 0) {
                    adImgUrl = ad_list.get(0).getImg_url();//图片链接
                    adClickUrl = ad_list.get(0).getClick_url();//点击链接
                    adTitle = ad_list.get(0).getAd_title();
                    showHomeDialog();
                }
            }
        } else if (data instanceof MineIncomeEntity) {//获取我的收入信息 -- 我的收入 今日订单
            MineIncomeEntity entity = (MineIncomeEntity) data;
            if (entity != null) {
                allIncome = entity.getSum();
                if (TextUtils.isEmpty(allIncome)) {
                    // An empty sum shows as "0.00" and an empty order count as "0", so the tiles
                    // never show blank text.
                    allIncome = "0.00";
                }
                allIncomeTv.setText(allIncome);

                String todayOrder = TextUtils.isEmpty(entity.getToday_order()) ? "0" : entity.getToday_order();
                todayOrderTv.setText(todayOrder);
                //保存总余额
                saveTotalBalance(entity.getTotal_balance());

            }
        } else if (data instanceof ShopSalesEntity) {//获取店铺销量
            ShopSalesEntity entity = (ShopSalesEntity) data;
            if (entity != null) {
                // If the entity is null, shopSales keeps its previous value. If that is empty too,
                // "0" is shown, and that value is also what a later tap on sales management passes
                // on.
                shopSales = entity.getCount();
            }
            if (TextUtils.isEmpty(shopSales)) {
                shopSales = "0";
            }
            shopSalesTv.setText(shopSales);
        } else if (data instanceof ShopVisitEntity) {//获取店铺查询总浏览量
            ShopVisitEntity entity = (ShopVisitEntity) data;
            // Unlike sales, the visit count is kept only on screen, so the default is "0" each
            // time.
            String visitCount = null;
            if (entity != null) {
                visitCount = entity.getCount();
            }
            if (TextUtils.isEmpty(visitCount)) {
                visitCount = "0";
            }
            visitAccountTv.setText(visitCount);
        } else if (data instanceof AppUpdateAcceptEntity) {//更新信息
            AppUpdateAcceptEntity entity = (AppUpdateAcceptEntity) data;
            // Code "1" means update data is present; any other code moves straight on to the ad
            // query.
            if (entity.getCode().equals("1")) {
                handleUpdate(entity.getData().getUpdate());
            } else {
                queryHomeDialogAd();
            }
        } else if (data instanceof UserMsgEntity) {//获取用户信息

        } else if (data instanceof MessageClassListEntity) {//获取每个消息列表
            MessageClassListEntity entity = (MessageClassListEntity) data;
            if (entity != null) {
                List<MessageClassEntity> message_class_list = entity.getMessage_class_list();
                if (message_class_list != null && message_class_list.size() > 0) {
                    for (MessageClassEntity messageClassEntity : message_class_list) {
                        // The scan stops at the first class whose unread count is not "0". A null
                        // count also counts as unread. For example, counts "0","2","0" set false
                        // and then true, then stop, and the dot is shown; all "0" leaves it false
                        // and hides the dot; an empty or missing list leaves the dot as it was.
                        if ("0".equals(messageClassEntity.getNo_read_count())) {//无未读消息
                            hasUnreadMsg = false;
                            continue;
                        }
                        hasUnreadMsg = true;
                        break;
                    }
                    if (hasUnreadMsg) {
                        redDotView.setVisibility(View.VISIBLE);
                    } else {
                        redDotView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * 保存总余额
     *
     * @param tr 总余额
     */
    private void saveTotalBalance(String tr) {
        // Reads the first Account row and writes the balance through setAreaCode inside one
        // transaction. It then reloads App.account, so the in-memory account carries the new
        // value.
        Realm realm = Realm.getDefaultInstance();
        Account account = realm.where(Account.class).findFirst();
        realm.beginTransaction();
        account.setAreaCode(tr);
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        App.account = realm.where(Account.class).findFirst();
    }

    /**
     * 保存店铺信息到本地
     */
    private void saveShopInfo(MineShopEntity entity) {
        // Background, avatar, name and description are overwritten even when empty. The shop id is
        // overwritten only when non-empty, so an answer without an id keeps the one stored
        // earlier.
        Realm realm = Realm.getDefaultInstance();
        Account account = realm.where(Account.class).findFirst();
        realm.beginTransaction();
        account.setShopBackgroundImage(entity.getBgimg());//背景图
        account.setAvatar(entity.getPhoto());//头像
        //店铺id
        if (!StringUtils.isEmpty(entity.getId())) {
            account.setShopId(entity.getId());
        }

        account.setShopName(entity.getName());//店铺名
        // The description is stored through setQrPath, and refreshShopInfo reads it back from
        // getQrPath as the welcome text.
        account.setQrPath(entity.getDesc());//描述
        realm.copyToRealmOrUpdate(account);
        realm.commitTransaction();
        // Reloading keeps App.account in step with the row just committed; the onResume checks on
        // the shop id and the queries read it from there.
        App.account = realm.where(Account.class).findFirst();
    }


    /**
     * A failed query changes nothing, so the last values shown stay on screen.
     */
    @Override
    public void onResultFail(int requestId, String msg) {

    }

    /**
     * 用本地保存的店铺信息刷新主页
     */
    private void refreshShopInfo() {
        // Repaints the header from the account saved by saveShopInfo. Each empty value falls back
        // to a default: the default background, the default icon, the mobile number, or the
        // default welcome text. Here the description is shown in full, without the 20 limit used
        // for the network answer.
        if (App.account != null) {
            if (TextUtils.isEmpty(App.account.getShopBackgroundImage())) { //背景图
                ImageUtil.loadImg(this, homeBgIv, R.mipmap.home_default_shop_backgroud);
            } else {
                ImageUtil.loadImg(this, homeBgIv, App.account.getShopBackgroundImage());
            }

            if (TextUtils.isEmpty(App.account.getAvatar())) {//头像
                ImageUtil.loadRoundImg(this, homeIconIv, R.mipmap.default_icon);
            } else {
                ImageUtil.loadRoundImg(this, homeIconIv, App.account.getAvatar());
            }

            //店铺名
            if (TextUtils.isEmpty(App.account.getShopName())) {
                homeUserNameTv.setText(App.account.getMobile());
            } else {
                homeUserNameTv.setText(App.account.getShopName());
            }
            //签名
            if (TextUtils.isEmpty(App.account.getQrPath())) {
                homeWelcomeTv.setText(getString(R.string.vshop_default_welcome_text));
            } else {
                homeWelcomeTv.setText(App.account.getQrPath());
            }
        }
    }

    /**
     * 显示引导对话框
     */
    private void showGuideDialog() {

        // Built once, pinned to the top of the screen. Only a tap on the guide image closes it and
        // moves on.
        if (guideDialog == null) {
            guideDialog = new BaseDialog(this, R.layout.dialog_first_guide_shop_design, true);
            guideDialog.setGravity(Gravity.TOP);
            guideDialog.getView(R.id.guideIv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The update check starts first, then the guide closes, so the ad or update
                    // flow runs only after the guide.
                    checkUpdate();
                    guideDialog.toggleDialog();
                }
            });

        }
        // toggleDialog is called once per showGuideDialog call.
        guideDialog.toggleDialog();
    }

    /**
     * 查询更新
     */
    private void checkUpdate() {
        BaseSendEntity baseEntity = new BaseSendEntity();
        // The server gets the running version name and package name so it can decide whether an
        // update applies.
        baseEntity.version = App.versionName;
        baseEntity.pack = getPackageName();

        // Uses its own listener rather than the activity's. Code "1" goes to handleUpdate; any
        // other code, or a failed request, goes straight to the ad query.
        Singlton.getInstance(AppApi.class).request(baseEntity, AppUpdateAcceptEntity.class, new OnResultListener() {
            @Override
            public void onResultSuccess(int requestId, Object data) {
                AppUpdateAcceptEntity entity = (AppUpdateAcceptEntity) data;
                if (entity.getCode().equals("1")) {
                    AppUpdateEntity updateEntity = entity.getData().getUpdate();
                    handleUpdate(updateEntity);
                } else {
                    queryHomeDialogAd();
                }
            }

            @Override
            public void onResultFail(int requestId, String msg) {
                queryHomeDialogAd();
            }
        });
    }

    /**
     * 更新操作
     *
     * @param entity update信息
     */
    private void handleUpdate(AppUpdateEntity entity) {
        if (!TextUtils.isEmpty(entity.getVersion())) {
            // Every 'v' and 'V' is removed, so "V1.2.3" becomes "1.2.3". The result is compared as
            // a plain string, so any difference shows the dialog: "1.2.4" against a running
            // "1.2.3" does, and so does an older server version.
            String version = entity.getVersion().replace("v", "").replace("V", "");

            if (!App.versionName.equals(version)) {
                // The dialog, its constructor flag and isEnforceUpdate are fixed on the first
                // call. Later calls only replace the data shown.
                if (updateHintDialog == null) {
                    if (entity.getEnforce().equals(AppUpdateEntity.ENFORCE_UPDATE)) {
                        isEnforceUpdate = true;
                        updateHintDialog = new UpdateHintDialog(HomeActivity.this, false);
                    } else {
                        isEnforceUpdate = false;
                        updateHintDialog = new UpdateHintDialog(HomeActivity.this, true);
                    }
                    // Closing the dialog calls onDismiss, which either ends the app or continues
                    // to the ad.
                    updateHintDialog.setDialogShowListener(this);
                }
                updateHintDialog.setData(entity);
                updateHintDialog.toggleDialog();
            } else {
                // The same version means there is nothing to update, so the flow goes straight to
                // the ad.
                queryHomeDialogAd();
            }
        } else {
            // An empty version is treated as no update.
            queryHomeDialogAd();
        }
    }

    /**
     * 监听修改商家信息的事件总线
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        // Only a shop-change event triggers a repaint, and it reads from the locally stored
        // account instead of querying again.
        if (event.getEventId() == Events.CHANGE_SHOP_INFO) {
            refreshShopInfo();
        }
    }

    @Override
    protected void onDestroy() {
        /**
         * unregister EventBus
         */
        EventBus.getDefault().unregister(this);
        // The EventBus registration from initView is removed before the activity is torn down, so
        // no later event reaches it.
        super.onDestroy();
    }


    @Override
    public void onDismiss() {
        // For an enforced update, closing the dialog finishes every activity in ActivityStack.
        // Otherwise the pop-up ad query follows.
        if (isEnforceUpdate) {
            ActivityStack.finishAll();
        } else {
            queryHomeDialogAd();
        }
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // A first Back press moves the whole task to the background and is consumed, so the home
        // screen is kept rather than finished. Repeated key events from holding Back go to the
        // default handling.
        if (keyCoder == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            moveTaskToBack(true);// true对任何Activity都适用
            return true;
        }
        return super.onKeyDown(keyCoder, event);
    }

    private void refreshUnreadTip() {

        // The tip shows when the stored unread count for this user is above 0. With no account
        // loaded it is hidden.
        if (App.account != null && SPEngine.getInstance().getUnreadCount(App.account.getUserId()) > 0) {
            tv_tip.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEntity entity) {
        // Only this exact key string triggers a refresh; other EventEntity events are ignored
        // here.
        if ("EVENT_KEY_UPDATE_MSG_COUNT".equals(entity.key)) {
            refreshUnreadTip();
        }
    }

    /**
     * Declared last but injected together with the other fields, and used by refreshUnreadTip.
     */
    @InjectView(R.id.tv_tip)
    TextView tv_tip;
}
