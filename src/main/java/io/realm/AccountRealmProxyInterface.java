/*
 * Defines the accessor contract an Account proxy must satisfy: fourteen String fields and the
 * boolean loggedIn each get a getter and a setter, while the int primaryKey is readable only.
 * Getters and setters are declared interleaved rather than in pairs, so look a field up by name
 * when adding or changing one.
 */
package io.realm;

/**
 * realmGet$ reads a field of Account and realmSet$ writes it. The primary key has only a getter.
 */
public interface AccountRealmProxyInterface {
    public String realmGet$password();
    public void realmSet$nickName(String value);
    public String realmGet$areaCode();
    public String realmGet$nickName();
    /**
     * loggedIn is a primitive boolean, so unlike the String fields it can never be set to null.
     */
    public void realmSet$loggedIn(boolean value);
    public int realmGet$primaryKey();
    public void realmSet$userId(String value);
    public String realmGet$userId();
    public void realmSet$token(String value);
    public String realmGet$token();
    public void realmSet$userCode(String value);
    public String realmGet$userCode();
    public void realmSet$userName(String value);
    public void realmSet$mobile(String value);
    public boolean realmGet$loggedIn();
    public String realmGet$userName();
    public void realmSet$verify(String value);
    public String realmGet$mobile();
    public void realmSet$shopId(String value);
    public String realmGet$verify();
    public void realmSet$avatar(String value);
    public String realmGet$shopId();
    public void realmSet$address(String value);
    public String realmGet$avatar();
    public void realmSet$shopName(String value);
    public String realmGet$address();
    public void realmSet$qrPath(String value);
    public String realmGet$shopName();
    public void realmSet$password(String value);
    public String realmGet$qrPath();
    public void realmSet$areaCode(String value);

}
