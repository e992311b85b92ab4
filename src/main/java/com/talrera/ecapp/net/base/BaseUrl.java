package com.talrera.ecapp.net.base;

public class BaseUrl {

    /**
     * The API root, ending in "/", as AppConfig.selectEnvironment set it.
     */
    public static String getApiUrl() {
        return AppConfig.apiUrl;
    }
}
