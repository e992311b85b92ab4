/*
 * Holds the home module endpoints as static strings, built from BaseUrl.getApiUrl when the class
 * is initialized. A later change in what getApiUrl returns is not reflected in them. HomeParams
 * compares request urls with these using equals, so each constant a request uses must differ.
 * Where two name one page, a tail keeps them apart and is cut off again before the request is
 * built.
 */
package com.talrera.ecapp.net.home;

import com.talrera.ecapp.net.base.BaseUrl;

public class HomeUrl {
    
    public static String popupUrl = BaseUrl.getApiUrl() + "app/index_tanchuang.htm";
    
    public static String toplineUrl = BaseUrl.getApiUrl() + "app/topline.htm";
    
    public static String goodsClassUrl = BaseUrl.getApiUrl() + "app/goodsclass.htm";
    
    public static String brandListUrl = BaseUrl.getApiUrl() + "app/brand_list.htm";
    
    public static String goodsListUrl = BaseUrl.getApiUrl() + "app/goods_list.htm";
    
    /**
     * Same page as goodsListUrl. Its ?search tail makes it unequal to that constant, and
     * buildGoodsSearchParams removes the tail.
     */
    public static String goodsSearchListUrl = BaseUrl.getApiUrl() + "app/goods_list.htm" + "?" + "search";
    
    public static String searchUrl = BaseUrl.getApiUrl() + "app/search.htm";
    
    public static String goodsUrl = BaseUrl.getApiUrl() + "app/goods.htm";
    
    public static String goodsSpecsUrl = BaseUrl.getApiUrl() + "app/goods_specs.htm";
    
    public static String loadGoodsGspUrl = BaseUrl.getApiUrl() + "app/load_goods_gsp.htm";
    
    /**
     * Ends with an empty goods_id query value, and no HomeParams branch matches it.
     */
    public static String goodsDetailUrl = BaseUrl.getApiUrl() + "app/goods_detail_mobile.htm" + "?goods_id=";
    
    public static String goodsShowInvUrl = BaseUrl.getApiUrl() + "app/goods_show_inv.htm" + "?goods_id=";
    
    public static String goodsBuyKnowledgeUrl = BaseUrl.getApiUrl() + "app/goods_buy_knowledge.htm" + "?goods_id=";
    
    public static String addGoodsCartUrl = BaseUrl.getApiUrl() + "app/add_goods_cart.htm";
    
    /**
     * index_boutique.htm with a ?banner tail that buildBannerParams strips. The tail keeps it
     * distinct from boutiqueUrl below and from FlashUrl.boutiqueUrl.
     */
    public static String bannerUrl = BaseUrl.getApiUrl() + "app/index_boutique.htm" + "?banner";
    
    public static String boutiqueUrl = BaseUrl.getApiUrl() + "app/index_boutique.htm";
    
    public static String goodsList1Url = BaseUrl.getApiUrl() + "app/goods_list1.htm";
    
    public static String danpinUrl = BaseUrl.getApiUrl() + "app/index_danpin.htm";
    
    public static String articleListUrl = BaseUrl.getApiUrl() + "app/goods_article_list.htm";
    
    /**
     * The article list page plus ?user_id, which buildUserArticleListParams cuts off before
     * sending.
     */
    public static String userArticleListUrl = BaseUrl.getApiUrl() + "app/goods_article_list.htm" + "?" + "user_id";
    
    public static String articleAddUrl = BaseUrl.getApiUrl() + "app/goods_article_add.htm";
    
    public static String articleDelUrl = BaseUrl.getApiUrl() + "app/goods_article_del.htm";
    
    public static String distributeShopMembersUrl = BaseUrl.getApiUrl() + "app/distributer/appdistributeshopmembers_list.htm";
    
    public static String recommendBrandAddUrl = BaseUrl.getApiUrl() + "app/distributer/distributeshoprecommendbrand_add.htm";
    
    public static String classLevel2GoodsUrl = BaseUrl.getApiUrl() + "app/class_level2_to_goods.htm";
    
    public static String likeGoodsListUrl = BaseUrl.getApiUrl() + "app/like_goods_list.htm";
    
    public static String twoDimensionCodeUrl = BaseUrl.getApiUrl() + "app/get_two_dimension_code.htm";
    
    public static String memberListUrl = BaseUrl.getApiUrl() + "app/distributer/member_list.htm";
}
