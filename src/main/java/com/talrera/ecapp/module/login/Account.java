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
     * Every Account built through the constructor gets primary key 1, so saving a new one targets
     * the same single row.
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
    private String areaCode;
    private String password;
    private String nickName;

    private String avatar;
    private String address;
    private String shopName;
    private String qrPath;

    /**
     * Fixes the primary key at 1 for each new instance.
     */
    public Account() {
        setPrimaryKey(1);   // set default primary key
    }

    /**
     * Public accessors go through the AccountRealmProxyInterface methods rather than the fields,
     * so an override of those methods takes effect for every accessor.
     */
    public String getBalance() {
        return B();
    }

    public void setAreaCode(String areaCode) {
        z(areaCode);
    }

    public String getMobile() {
        return t();
    }

    public void setMobile(String mobile) {
        r(mobile);
    }

    public void setPassword(String password) {
        y(password);
    }

    public String getShopName() {
        return y();
    }

    public void setShopName(String shopName) {
        w(shopName);
    }

    public String getQrPath() {
        return z();
    }

    public void setQrPath(String qrPath) {
        x(qrPath);
    }

    public String getAddress2() {
        return x();
    }

    public void setAddress2(String address) {
        v(address);
    }

    public String getAvatar2() {
        return w();
    }

    public void setAvatar(String avatar) {
        u(avatar);
    }

    public String getShopId() {
        return v();
    }

    public void setShopId(String shopId) {
        t(shopId);
    }

    public String getUserId() {
        return o();
    }

    public void setUserId(String userId) {
        n(userId);
    }

    public String getToken() {
        return p();
    }

    public void setToken2(String token) {
        o(token);
    }

    public String getUserCode() {
        return q();
    }

    public String getUserName() {
        return s();
    }

    public void setUserName(String userName) {
        q(userName);
    }

    public String getVerify() {
        return u();
    }

    public void setVerify(String verify) {
        s(verify);
    }

    public String getNickName() {
        return C();
    }

    public void setNickName(String nickName) {
        A(nickName);
    }

    /**
     * A getter and setter sharing a letter do not share a field. For example, y() reads shopName
     * while y(String) writes password, and A() reads password while A(String) writes nickName.
     */
    @Override
    public String A() {
        return password;
    }

    @Override
    public void A(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String B() {
        return areaCode;
    }

    @Override
    public String C() {
        return nickName;
    }

    public void setPrimaryKey(int primaryKey) {
        this.primaryKey = primaryKey;
    }

    /**
     * a(boolean) and r() are the only writer and reader of loggedIn.
     */
    @Override
    public void a(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    @Override
    public int n() {
        return primaryKey;
    }

    @Override
    public void n(String userId) {
        this.userId = userId;
    }

    @Override
    public String o() {
        return userId;
    }

    @Override
    public void o(String token) {
        this.token = token;
    }

    @Override
    public String p() {
        return token;
    }

    /**
     * p(String) is the only writer of userCode; there is no public setter for it.
     */
    @Override
    public void p(String userCode) {
        this.userCode = userCode;
    }

    @Override
    public String q() {
        return userCode;
    }

    @Override
    public void q(String userName) {
        this.userName = userName;
    }

    @Override
    public void r(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public boolean r() {
        return loggedIn;
    }

    @Override
    public String s() {
        return userName;
    }

    @Override
    public void s(String verify) {
        this.verify = verify;
    }

    @Override
    public String t() {
        return mobile;
    }

    @Override
    public void t(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public String u() {
        return verify;
    }

    @Override
    public void u(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String v() {
        return shopId;
    }

    @Override
    public void v(String address) {
        this.address = address;
    }

    @Override
    public String w() {
        return avatar;
    }

    @Override
    public void w(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public String x() {
        return address;
    }

    @Override
    public void x(String qrPath) {
        this.qrPath = qrPath;
    }

    @Override
    public String y() {
        return shopName;
    }

    @Override
    public void y(String password) {
        this.password = password;
    }

    @Override
    public String z() {
        return qrPath;
    }

    @Override
    public void z(String areaCode) {
        this.areaCode = areaCode;
    }
}
