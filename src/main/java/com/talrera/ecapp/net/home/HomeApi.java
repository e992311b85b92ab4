/*
 * Front for the home, goods, article and distributor requests. Each method gets a BaseApi from
 * Singlton.getInstance and calls send with a mode, one HomeUrl constant, the caller's reply class,
 * a new HomeParams wrapping the caller's entity, and the listener. HomeParams.buildParams picks
 * its builder by comparing that same constant with equals, so the url passed here decides which
 * entity fields travel with the request. Every method uses apiType except addArticle, which posts.
 */
package com.talrera.ecapp.net.home;

import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.net.base.BaseApi;
import com.talrera.ecapp.net.base.OnResultListener;
import com.talrera.ecapp.net.base.Singlton;

public class HomeApi {
    
    /**
     * GET mode shared by every method in this class except addArticle, so changing it switches all
     * of them at once.
     */
    private int apiType =  BaseApi.modeGet;

    /**
     * 获取首页弹窗
     * @param sendEntity BaseSendEntity
     * @param responseClass response entity class
     * @param onResultListener The callback
     */
    public void fetchPopup(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // popupUrl matches buildPopupParams, which adds no parameters at all.
        api.send(apiType, HomeUrl.popupUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    } 
    
    /**
     * 获取首页新闻
     * @param sendEntity BaseSendEntity
     * @param responseClass response entity class
     * @param onResultListener The callback
     */
    public void fetchTopline(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // toplineUrl matches buildToplineParams, a request carrying only the url.
        api.send(apiType, HomeUrl.toplineUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    } 
    /**
     * 获取一级分类查询
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchGoodsClass(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // goodsClassUrl matches buildGoodsClassParams, which sends id as the fixed string 1
        // whatever the entity holds.
        api.send(apiType, HomeUrl.goodsClassUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }
    
    /**
     * 获取商品列表
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchGoodsList(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // goodsListUrl sends beginCount, selectCount, gc_id, shop_id and gb_id from the entity.
        api.send(apiType, HomeUrl.goodsListUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }
    
    /**
     * 获取商品详情
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchGoods(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // goodsUrl sends id, user_id, token and cityName, so the entity needs the user's token as
        // well as the goods id.
        api.send(apiType, HomeUrl.goodsUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }
    
    /**
     * 获取商品规格
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchGoodsSpecs(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // goodsSpecsUrl sends only the entity's id.
        api.send(apiType, HomeUrl.goodsSpecsUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }
    
    /**
     * 获取商品规格的Gsp的ID
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchGoodsGsp(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // loadGoodsGspUrl sends id, gsp, user_id and token.
        api.send(apiType, HomeUrl.loadGoodsGspUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

  /**
     * 获取轮播图
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchBanner(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // bannerUrl is index_boutique.htm plus a ?banner tail. HomeParams strips those seven
        // characters and sends type 3, so this call and fetchBoutique reach the same page with
        // different type values.
        api.send(apiType, HomeUrl.bannerUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

    /**
     * 获取精品商品
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchBoutique(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // boutiqueUrl is the plain index_boutique.htm. It sends type 2 and ignores the entity.
        api.send(apiType, HomeUrl.boutiqueUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }
    
    /**
     * 根据商品id获取商品列表
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchGoodsList1(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // goodsList1Url sends goods_ids together with beginCount and selectCount.
        api.send(apiType, HomeUrl.goodsList1Url, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }
    
    /**
     * 获取单品列表
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchDanpin(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // danpinUrl sends shop_id, beginCount and selectCount.
        api.send(apiType, HomeUrl.danpinUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }
    
    /**
     * 获取文章列表
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchArticleList(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // articleListUrl sends goods_id, beginCount and selectCount.
        api.send(apiType, HomeUrl.articleListUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }
    
    /**
     * 获取用户的文章列表
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchUserArticleList(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // userArticleListUrl is the article list url plus ?user_id. HomeParams cuts those eight
        // characters off before building, so this call reaches the same page as fetchArticleList
        // but also sends user_id.
        api.send(apiType, HomeUrl.userArticleListUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }
    
    /**
     * 添加文章/发表心得图片
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void addArticle(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // The only POST here. Its builder attaches each path in entity.pics as a compressed image
        // file named image1, image2 and so on, next to goods_id, user_id and at_content.
        api.send(BaseApi.modePost, HomeUrl.articleAddUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

    /**
     * 删除心得
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void deleteArticle(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // articleDelUrl sends only the entity's id, using apiType like the others.
        api.send(apiType, HomeUrl.articleDelUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

    /**
     * 获取推广信息
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchDistributeShopMembers(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // distributeShopMembersUrl sends only shop_id.
        api.send(apiType, HomeUrl.distributeShopMembersUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

    /**
     * 添加推广品牌
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void addRecommendBrand(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // recommendBrandAddUrl sends shop_id, brand_id, user_id and goods_id.
        api.send(apiType, HomeUrl.recommendBrandAddUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

    /**
     * 获取二级分类下边的商品
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchClassLevel2Goods(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // classLevel2GoodsUrl pages with pageNo and pageSize rather than pageNum or beginCount,
        // and also sends shop_id and class_id.
        api.send(apiType, HomeUrl.classLevel2GoodsUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

    /**
     * 获取相似商品
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchLikeGoodsList(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // likeGoodsListUrl sends id with pageSize and pageNum.
        api.send(apiType, HomeUrl.likeGoodsListUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

    /**
     * 获取二维码
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchTwoDimensionCode(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // twoDimensionCodeUrl sends type, shop_id, goods_id, brand_id and observe_id from the
        // entity.
        api.send(apiType, HomeUrl.twoDimensionCodeUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

    /**
     * 搜索关键字
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchSearch(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // searchUrl pages with currentPage and also sends keyword and shop_id.
        api.send(apiType, HomeUrl.searchUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

    /**
     * 获取粉丝列表
     * @param sendEntity
     * @param responseClass
     * @param onResultListener
     */
    public void fetchMemberList(BaseSendEntity sendEntity, Class responseClass,
            OnResultListener onResultListener) {
        BaseApi api = Singlton.getInstance(BaseApi.class);
        // memberListUrl is handled by buildShopParams, which sends only shop_id.
        api.send(apiType, HomeUrl.memberListUrl, responseClass, new HomeParams(sendEntity),
                onResultListener);
    }

}
