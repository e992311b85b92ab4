/*
 * Maps each HomeUrl endpoint to its request parameters. buildParams walks an if-else chain of
 * exact equals checks against the HomeUrl constants and hands the url to one private builder. Each
 * builder creates a TalreraRequestParams for the url and either puts fixed values or, when entity
 * is not null, copies a fixed set of entity fields. Some constants name one page and differ only
 * by a tail such as ?search, ?banner or ?user_id, which the matching builder cuts off first. A url
 * matching no constant leaves the result null.
 */
package com.talrera.ecapp.net.home;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.net.base.BaseParams;
import com.talrera.ecapp.utils.imageutil.ImageUtil;
import com.talrera.lib.http.TalreraRequestParams;

import java.util.List;

public class HomeParams extends BaseParams{

    public HomeParams(BaseSendEntity sendEntity) {
        super(sendEntity);
    }
    
    /**
     * 构造请求参数
     */
    @Override
    public TalreraRequestParams buildParams(String url) {
        // Stays null unless a branch matches. Because equals is exact, a url with extra query text
        // or a trailing slash falls through every test.
        TalreraRequestParams requestParams = null;
        if (HomeUrl.popupUrl.equals(url)) {
            requestParams = buildPopupParams(url);
        }else if(HomeUrl.toplineUrl.equals(url)){
                requestParams = buildToplineParams(url);
        }else if (HomeUrl.goodsClassUrl.equals(url)) {
            requestParams = buildGoodsClassParams(url);
        }else if(HomeUrl.brandListUrl.equals(url)){
            requestParams = buildBrandListParams(url);
        }else if(HomeUrl.goodsUrl.equals(url)){
            requestParams = buildGoodsParams(url);
        }else if(HomeUrl.goodsSpecsUrl.equals(url)){
            requestParams = buildGoodsSpecsParams(url);
        }else if(HomeUrl.loadGoodsGspUrl.equals(url)){
            requestParams = buildGoodsGspParams(url);
        }else if(HomeUrl.bannerUrl.equals(url)){
            requestParams = buildBannerParams(url);
        }else if(HomeUrl.boutiqueUrl.equals(url)){
            requestParams = buildBoutiqueParams(url);
        }else if(HomeUrl.goodsList1Url.equals(url)){
            requestParams = buildGoodsList1Params(url);
        }else if(HomeUrl.goodsListUrl.equals(url)){
            // goodsSearchListUrl differs from goodsListUrl only by its ?search tail. That
            // difference lets the exact comparison route the same page to a builder that sends
            // keyword instead of gc_id and gb_id.
            requestParams = buildGoodsListParams(url);
        }else if(HomeUrl.goodsSearchListUrl.equals(url)){
            requestParams = buildGoodsSearchParams(url);
        }else if(HomeUrl.articleListUrl.equals(url)){
            requestParams = buildArticleListParams(url);
        }else if(HomeUrl.userArticleListUrl.equals(url)){
            requestParams = buildUserArticleListParams(url);
        }else if(HomeUrl.articleAddUrl.equals(url)){
            requestParams = buildArticleAddParams(url);
        }else if(HomeUrl.articleDelUrl.equals(url)){
            requestParams = buildArticleDelParams(url);
        }else if(HomeUrl.danpinUrl.equals(url)){
            requestParams = buildDanpinParams(url);
        }else if(HomeUrl.distributeShopMembersUrl.equals(url)){
            requestParams = buildDistributeMembersParams(url);
        }else if(HomeUrl.addGoodsCartUrl.equals(url)){
            requestParams = buildAddCartParams(url);
        }else if(HomeUrl.recommendBrandAddUrl.equals(url)){
            requestParams = buildRecommendBrandParams(url);
        }else if(HomeUrl.classLevel2GoodsUrl.equals(url)){
            requestParams = buildClassLevel2Params(url);
        }else if(HomeUrl.likeGoodsListUrl.equals(url)){
            requestParams = buildLikeGoodsParams(url);
        }else if(HomeUrl.twoDimensionCodeUrl.equals(url)){
            requestParams = buildTwoDimensionCodeParams(url);
        }else if(HomeUrl.searchUrl.equals(url)){
            requestParams = buildSearchParams(url);
        }else if(HomeUrl.memberListUrl.equals(url)){
            // The member list reuses buildShopParams, the builder that sends shop_id alone.
            requestParams = buildShopParams(url);
        }
        
        // Logged before returning, including when no branch matched and the value is null.
        logParams("SaleParams send:", requestParams);
        return requestParams;
    }
    
    /**
     * 获取shop的粉丝列表
     * @param url
     * @return
     */
    private TalreraRequestParams buildShopParams(String url) {
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("shop_id", entity.shop_id);
        }
        return requestParams;
    }
    
    /**
     * 获取首页弹窗 无参数
     * */
    private TalreraRequestParams buildPopupParams(String url){
        // No entity field is read, so anything the caller sets on the entity is ignored for the
        // popup.
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        return requestParams;
    }
    
    /**
     * 获取新闻 无参数
     * */
    private TalreraRequestParams buildToplineParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        return requestParams;
    }
    
    /**
     * 获取商品分类列表
     * */
    private TalreraRequestParams buildGoodsClassParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        // The fixed id of 1 goes as a string, and the entity is not consulted, so every call sends
        // the same parameter.
        requestParams.putParam("id", "1");
        return requestParams;
    }
    
    /**
     * 获取品牌列表  无参数
     * */
    private TalreraRequestParams buildBrandListParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        return requestParams;
    }
    
    /**
     * 根据小分类id获取商品列表
     * */
    private TalreraRequestParams buildGoodsListParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        // With a null entity the goods list request goes out with no filters. Otherwise beginCount
        // and selectCount pass through as given, with no check or default here.
        if (null != entity) {
            requestParams.putParam("beginCount", entity.beginCount);
            requestParams.putParam("selectCount", entity.selectCount);
            requestParams.putParam("gc_id", entity.gc_id);
            requestParams.putParam("shop_id", entity.shop_id);
            requestParams.putParam("gb_id", entity.gb_id);
        }
        return requestParams;
    }
    
    private TalreraRequestParams buildGoodsSearchParams(String url){
        String temp = url;
        // goodsSearchListUrl ends in search, so the test holds. The slice then drops the seven
        // characters of ?search, turning .../app/goods_list.htm?search into
        // .../app/goods_list.htm. The cut works on the copy in temp, so url itself is left as
        // received.
        if(temp.endsWith("search")){  // 去掉用于区分请求的?search后缀
            String oldUrl = temp.substring(0, url.length() - "?search".length());
            temp = oldUrl;
        }
        TalreraRequestParams requestParams = new TalreraRequestParams(temp);
        if (null != entity) {
            requestParams.putParam("beginCount", entity.beginCount);
            requestParams.putParam("selectCount", entity.selectCount);
            requestParams.putParam("keyword", entity.keyword);
            requestParams.putParam("shop_id", entity.shop_id);
        }
        return requestParams;
    }
    /**
     * 获取商品的详情
     * */
    private TalreraRequestParams buildGoodsParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            // The user's id and token travel as ordinary parameters beside the goods id and
            // cityName.
            requestParams.putParam("id", entity.id);
            requestParams.putParam("user_id", entity.user_id);
            requestParams.putParam("token", entity.token);
            requestParams.putParam("cityName", entity.cityName);
        }
        return requestParams;
    }
    
    /**
     * 获取商品的规格
     * */
    private TalreraRequestParams buildGoodsSpecsParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("id", entity.id);
        }
        return requestParams;
    }
    /**
     * 根据选择的规格获取后台Gsp组合的ID
     * */
    private TalreraRequestParams buildGoodsGspParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("id", entity.id);
            // gsp goes through as the single value the entity holds; it is not split or encoded
            // here.
            requestParams.putParam("gsp", entity.gsp);
            requestParams.putParam("user_id", entity.user_id);
            requestParams.putParam("token", entity.token);
        }
        return requestParams;
    }
    
    /**
     * 添加购物车
     * */
    private TalreraRequestParams buildAddCartParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        // Reached only when buildParams is given addGoodsCartUrl, and it sends goods_id, count,
        // gsp and user_id.
        if (null != entity) {
            requestParams.putParam("goods_id", entity.goods_id);
            requestParams.putParam("count", entity.count);
            requestParams.putParam("gsp", entity.gsp);
            requestParams.putParam("user_id", entity.user_id);
        }
        return requestParams;
    }
    
    /**
     * 获取首页轮播
     * */
    private TalreraRequestParams buildBannerParams(String url){
        // bannerUrl ends with ?banner. Dropping those seven characters turns
        // .../app/index_boutique.htm?banner into .../app/index_boutique.htm, the page boutiqueUrl
        // names, and type 3 here against 2 in buildBoutiqueParams is the only parameter
        // difference.
        if(url.contains("?banner")){  // 去掉用于区分请求的?banner后缀
            // The cut is measured from the end, so it relies on ?banner being the last text of the
            // url, as it is in HomeUrl.
            String oldUrl = url.substring(0, url.length() - "?banner".length());
            url = oldUrl;
        }
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        requestParams.putParam("type", "3");
        return requestParams;
    }
    
    /**
     * 获取精选商品
     * */
    private TalreraRequestParams buildBoutiqueParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        // Same page as the banner but type 2. Neither builder reads the entity.
        requestParams.putParam("type", "2");
        return requestParams;
    }
    
    /**
     * 根据商品id获取商品列表
     * */
    private TalreraRequestParams buildGoodsList1Params(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            // goods_ids is passed on unchanged as one value from the entity.
            requestParams.putParam("goods_ids", entity.goods_ids);
            requestParams.putParam("beginCount", entity.beginCount);
            requestParams.putParam("selectCount", entity.selectCount);
        }

        return requestParams;
    }
    
    /**
     * 获取单品列表
     * */
    private TalreraRequestParams buildDanpinParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("shop_id", entity.shop_id);
            requestParams.putParam("beginCount", entity.beginCount);
            requestParams.putParam("selectCount", entity.selectCount);
        }
        return requestParams;
    }
    
    /**
     * 获取商品文章
     * */
    private TalreraRequestParams buildArticleListParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("goods_id", entity.goods_id);
            requestParams.putParam("beginCount", entity.beginCount);
            requestParams.putParam("selectCount", entity.selectCount);
        }
        return requestParams;
    }
    
    /**
     * 获取用户的商品文章
     * */
    private TalreraRequestParams buildUserArticleListParams(String url){
        String test = url;
        // Any question mark triggers the cut, which removes the eight-character length of ?user_id
        // from the end. For userArticleListUrl that turns .../app/goods_article_list.htm?user_id
        // into .../app/goods_article_list.htm. The null check comes first, so a null url skips the
        // cut, though the builder below still receives it.
        if(null != url && url.contains("?")){
            test = url.substring(0, url.length() - "?user_id".length());
        }
        TalreraRequestParams requestParams = new TalreraRequestParams(test);
        if (null != entity) {
            // Same fields as the plain article list plus user_id, the field that sets this request
            // apart once the tail is gone.
            requestParams.putParam("goods_id", entity.goods_id);
            requestParams.putParam("user_id", entity.user_id);
            requestParams.putParam("beginCount", entity.beginCount);
            requestParams.putParam("selectCount", entity.selectCount);
        }
        return requestParams;
    }
    
    /**
     * 添加心得/评价
     * */
    private TalreraRequestParams buildArticleAddParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("goods_id", entity.goods_id);
            requestParams.putParam("user_id", entity.user_id);
            requestParams.putParam("at_content", entity.at_content);
            
            List<String> paths = entity.pics;
            // pics may be null or empty, and then no file parts are added. Otherwise each path is
            // compressed through ImageUtil with the application context and attached in list
            // order, so two paths give image1 and image2.
            if (paths != null && paths.size() > 0) {
                for (int i = 0; i < paths.size(); i++) {
                    // Compression runs once per image, on whatever thread calls buildParams, while
                    // the parameters are being built.
                    requestParams.putFile("image" + (i + 1), ImageUtil.compressImage(App.appContext, paths.get(i)));
                }
            }
           
        }
        return requestParams;
    }
    
    /**
     * 删除心得
     * */
    private TalreraRequestParams buildArticleDelParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("id", entity.id);
        }
        return requestParams;
    }
    
    /**
     * 推广成员
     * */
    private TalreraRequestParams buildDistributeMembersParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("shop_id", entity.shop_id);
        }
        return requestParams;
    }

    /**
     * 添加推广品牌
     * */
    private TalreraRequestParams buildRecommendBrandParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("shop_id", entity.shop_id);
            requestParams.putParam("brand_id", entity.brand_id);
            requestParams.putParam("user_id", entity.user_id);
            requestParams.putParam("goods_id", entity.goods_id);
        }
        return requestParams;
    }

    /**
     * 二级分类下边的商品
     * */
    private TalreraRequestParams buildClassLevel2Params(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("shop_id", entity.shop_id);
            requestParams.putParam("class_id", entity.class_id);
            // This endpoint pages with pageNo, not the pageNum that buildLikeGoodsParams uses, so
            // the entity's pageNo field is the one that counts here.
            requestParams.putParam("pageNo", entity.pageNo);
            requestParams.putParam("pageSize", entity.pageSize);
        }
        return requestParams;
    }
    
    /**
     * 相似的商品
     * */
    private TalreraRequestParams buildLikeGoodsParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("id", entity.id);
            requestParams.putParam("pageSize", entity.pageSize);
            requestParams.putParam("pageNum", entity.pageNum);
        }
        return requestParams;
    }
    
    /**
     *获取二维码
     * */
    private TalreraRequestParams buildTwoDimensionCodeParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            // All five id and type fields are sent on each call; the builder does not choose among
            // them by type.
            requestParams.putParam("type", entity.type);
            requestParams.putParam("shop_id", entity.shop_id);
            requestParams.putParam("type", entity.type);
            requestParams.putParam("goods_id", entity.goods_id);
            requestParams.putParam("brand_id", entity.brand_id);
            requestParams.putParam("observe_id", entity.observe_id);
        }
        return requestParams;
    }
    
    /**
     *搜索关键字
     * */
    private TalreraRequestParams buildSearchParams(String url){
        TalreraRequestParams requestParams = new TalreraRequestParams(url);
        if (null != entity) {
            requestParams.putParam("keyword", entity.keyword);
            // Keyword search here pages with currentPage, unlike the beginCount and selectCount
            // pair that buildGoodsSearchParams sends.
            requestParams.putParam("currentPage", entity.currentPage);
            requestParams.putParam("shop_id", entity.shop_id);
        }
        return requestParams;
    }
}
