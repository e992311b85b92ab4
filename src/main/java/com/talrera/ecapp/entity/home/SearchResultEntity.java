package com.talrera.ecapp.entity.home;

import com.talrera.ecapp.entity.base.BaseRecycleViewType;

/**********************************
 * description 搜索结果 多商品文本
 *******************/

public class SearchResultEntity extends BaseRecycleViewType {

}
