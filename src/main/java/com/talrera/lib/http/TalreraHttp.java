/*
 * Entry point for HTTP calls. init stores the application and sets up the library, create returns
 * the subclass, and get and post both go through execute with the matching method. In this class
 * execute and download do nothing, so the subclass does the work.
 */
package com.talrera.lib.http;

import android.app.Application;

import com.yolanda.nohttp.Logger;
import com.yolanda.nohttp.NoHttp;

public abstract class TalreraHttp {
    public static Application application;

    /**
     * Always returns a TalreraNoHttp. Call init first so the static application field is set.
     */
    public static TalreraHttp create() {
        TalreraHttp http = new TalreraNoHttp();
        return http;
    }

    /**
     * what and listener are not used here; the subclass queues the request with them after this
     * call returns.
     */
    public void get(int what, TalreraRequestParams params, Class clazz, OnTalreraResponseListener listener) {

        this.execute(params, TalreraRequestMethod.GET, clazz);


    }

    public void post(int what, TalreraRequestParams params, Class clazz, OnTalreraResponseListener listener) {

        this.execute(params, TalreraRequestMethod.POST, clazz);

    }

    /**
     * @param isUseRange      是否断点下载
     */
    public void download(String url, String filePath, String fileName, boolean isUseRange, boolean isDeleteOld, TalreraDownloadListener listener) {


    }

    /**
     * @param debug       是否开启调试模式
     */
    public static void init(Application application, boolean debug) {
        TalreraHttp.application = application;
        NoHttp.a(application);

        // 参数true，代表开启调试模式
        Logger.a(debug);
    }


    public void execute(TalreraRequestParams url, TalreraRequestMethod method, Class clazz) {

    }


}
