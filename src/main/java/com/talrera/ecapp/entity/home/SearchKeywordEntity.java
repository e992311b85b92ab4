/*
 * Keeps one search keyword as a Realm-persisted object.
 */
package com.talrera.ecapp.entity.home;

import io.realm.RealmObject;
import io.realm.SearchKeywordEntityRealmProxyInterface;

/**************************************
 * description 保存搜索记录的实体
 *********************/

public class SearchKeywordEntity extends RealmObject implements SearchKeywordEntityRealmProxyInterface {

    private String keyword;

    /**
     * Realm needs a public no-argument constructor to create instances itself.
     */
    public SearchKeywordEntity() {
    }

    public SearchKeywordEntity(String keyword) {
        realmSet$keyword(keyword);
    }

    /**
     * Goes through realmGet$keyword rather than the field, so a Realm proxy that overrides it can
     * read the stored value.
     */
    public String getKeyword() {
        return realmGet$keyword();
    }

    public void setKeyword(String keyword) {
        realmSet$keyword(keyword);
    }

    @Override
    public String realmGet$keyword() {
        return keyword;
    }

    @Override
    public void realmSet$keyword(String keyword) {
        this.keyword = keyword;
    }
}
