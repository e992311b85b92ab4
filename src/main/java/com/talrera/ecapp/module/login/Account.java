/*
 * Holds the signed-in user's data as a Realm object. The store is meant to keep a single row,
 * because the constructor always gives the primary key the value 1. Each public getter and setter
 * goes through the matching realmGet$ or realmSet$ method of AccountRealmProxyInterface, and those
 * methods read and write the private fields. A few public accessors read or write a field other
 * than the one their name suggests, so check the delegation before relying on a getter's name.
 */
package com.talrera.ecapp.module.login;

import io.realm.AccountRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * @Title: Account
 * @Package com.talrera.ecapp.module.login
 * @Description: 账户信息类
 */
public class Account extends RealmObject implements AccountRealmProxyInterface {
    /**
     * Every Account made with new gets key 1 from the constructor. So in
     * BindPhoneActivity.saveAccount, copyToRealmOrUpdate overwrites the one stored row instead of
     * adding a second.
     */
    @PrimaryKey
    private int primaryKey;

    private String userId;  // 用户账号 userId
    private String userName;    // 用户名 userName
    private String token;
    private boolean loggedIn;
    private String mobile;
    private String verify;
    private String shopId;
    private String userCode;
    /**
     * areaCode is written by setAreaCode and read back only through getBalance; no getter named
     * after areaCode exists.
     */
    private String areaCode;
    /**
     * password has a public setter but no public getter; only realmGet$password reads it.
     */
    private String password;
    private String nickName;

    /**
     * address is what getShopBackgroundImage returns and setShopBackgroundImage writes; no
     * accessor named after address exists.
     */
    private String avatar;
    private String address;
    private String shopName;
    private String qrPath;

    public Account() {
        // Fixing the key here is what keeps every saved Account on the same row.
        setPrimaryKey(1);   // set default primary key
    }

    /**
     * Returns the stored areaCode string, the same value setAreaCode wrote; there is no separate
     * balance field.
     */
    public String getBalance() {
        return realmGet$areaCode();
    }

    public void setAreaCode(String areaCode) {
        realmSet$areaCode(areaCode);
    }

    public String getMobile() {
        return realmGet$mobile();
    }

    public void setMobile(String mobile) {
        realmSet$mobile(mobile);
    }

    public void setPassword(String password) {
        realmSet$password(password);
    }

    public String getShopName() {
        return realmGet$shopName();
    }

    public void setShopName(String shopName) {
        realmSet$shopName(shopName);
    }

    public String getQrPath() {
        return realmGet$qrPath();
    }

    public void setQrPath(String qrPath) {
        realmSet$qrPath(qrPath);
    }

    /**
     * Reads the address field, not a separate image field.
     */
    public String getShopBackgroundImage() {
        return realmGet$address();
    }

    /**
     * Writes the address field; the parameter name matches the field actually stored.
     */
    public void setShopBackgroundImage(String address) {
        realmSet$address(address);
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public void setAvatar(String avatar) {
        realmSet$avatar(avatar);
    }

    public String getShopId() {
        return realmGet$shopId();
    }

    public void setShopId(String shopId) {
        realmSet$shopId(shopId);
    }

    public String getUserId() {
        return realmGet$userId();
    }

    public void setUserId(String userId) {
        realmSet$userId(userId);
    }

    public String getToken() {
        return realmGet$token();
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public String getUserCode() {
        return realmGet$userCode();
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public String getVerify() {
        return realmGet$verify();
    }

    public void setVerify(String verify) {
        realmSet$verify(verify);
    }

    public String getNickName() {
        return realmGet$nickName();
    }

    public void setNickName(String nickName) {
        realmSet$nickName(nickName);
    }

    /**
     * From here on the interface accessors are plain field reads and writes; the public methods
     * above reach the fields only through them.
     */
    @Override
    public String realmGet$password() {
        return password;
    }

    @Override
    public void realmSet$nickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String realmGet$areaCode() {
        return areaCode;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
    }

    /**
     * Writes the field directly, because the class has no realmSet$primaryKey; only
     * realmGet$primaryKey reads it back.
     */
    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * realmSet$loggedIn and realmGet$loggedIn are the only writer and reader of loggedIn.
     */
    @Override
    public void realmSet$loggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public int realmGet$primaryKey() {
        return primaryKey;
    }

    @Override
    public void realmSet$userId(String userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    /**
     * realmSet$userCode is the only writer of userCode; there is no public setter for it.
     */
    @Override
    public void realmSet$userCode(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public String realmGet$userCode() {
        return userCode;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$mobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public boolean realmGet$loggedIn() {
        return loggedIn;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public void realmSet$verify(String verify) {
        this.verify = verify;
    }

    @Override
    public String realmGet$mobile() {
        return mobile;
    }

    @Override
    public void realmSet$shopId(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public String realmGet$verify() {
        return verify;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String realmGet$shopId() {
        return shopId;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$shopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$qrPath(String qrPath) {
        this.qrPath = qrPath;
    }

    @Override
    public String realmGet$shopName() {
        return shopName;
    }

    @Override
    public void realmSet$password(String password) {
        this.password = password;
    }

    @Override
    public String realmGet$qrPath() {
        return qrPath;
    }

    @Override
    public void realmSet$areaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
