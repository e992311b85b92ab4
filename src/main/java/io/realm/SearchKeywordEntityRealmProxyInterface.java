/*
 * Declares the keyword getter and setter that SearchKeywordEntityRealmProxy implements.
 */
package io.realm;

public interface SearchKeywordEntityRealmProxyInterface {
    public String realmGet$keyword();
    public void realmSet$keyword(String value);
}
