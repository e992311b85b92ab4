/*
 * Receives Baidu push callbacks and logs each one through L.e under TAG. Only two callbacks do
 * more than log. On a successful bind, onBind reports the channel id to the server with the
 * current user's id and saves it in shared preferences under userIdKey. onMessage hands the
 * pass-through message text to MessageHandle, which builds the notification. The tag and
 * notification callbacks only log, and onUnbind does nothing.
 */
package com.talrera.ecapp.pushservice;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.talrera.ecapp.entity.base.BaseSendEntity;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.net.base.Singlton;
import com.talrera.ecapp.net.login.LoginApi;
import com.talrera.ecapp.utils.L;
import com.talrera.ecapp.utils.SharePreferenceUtil;

import java.util.List;

public class MyPushMessageReceiver extends PushMessageReceiver {

    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

    /**
     * Shared-preference key under which onBind stores the bound channelId, not its userId
     * argument.
     */
    public static String userIdKey = "BAI_DU_PUSH_USER_ID";

    /**
     * 绑定通道回调
     *
     * @param context   上下文
     * @param errorCode 错误码，0表示绑定成功，非0表示失败
     * @param appid     应用id，errorCode非0时为null
     * @param userId    应用的用户id,errorCode非0时为null
     * @param channelId 应用的通道id,errorCode非0时为null
     * @param requestId 向服务端发起的请求id
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {

        String logString = "onBind :  errorCode: " + errorCode
                + " appId:" + appid
                + "----userId:" + userId
                + "----channelId:" + channelId
                + "----requestId:" + requestId;
        L.e(TAG, logString);

        // On failure nothing is sent to the server and nothing is saved.
        if (errorCode == 0) {
            BaseSendEntity baseSendEntity = new BaseSendEntity();
            // The server registration sends channelId as app_id, with app_type fixed to "Android".
            baseSendEntity.app_id = channelId;
            baseSendEntity.app_type = "Android";
            // With no logged-in account this code leaves user_id unset, and the bind request is
            // still sent.
            if (App.account != null) {
                baseSendEntity.user_id = App.account.getUserId();
            }
            // No response listener is supplied, so the server's reply is not examined here.
            Singlton.getInstance(LoginApi.class)
                    .requestPushBind(baseSendEntity, String.class, null);
            // Saved without regard to the server's reply.
            SharePreferenceUtil.saveString(context, userIdKey, channelId);
        }
    }

    /**
     * 接收透传消息的函数。
     *
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {

        // customContentString is only logged; only the message text reaches MessageHandle.
        String logString = "onMessage :message +" + message + "----customContentString:" + customContentString;
        L.e(TAG, logString);
        // handlePushMessage catches its own exceptions, so a bad payload does not escape this
        // callback.
        MessageHandle.getInstance().handlePushMessage(message);
    }

    /**
     * 接收通知点击的函数。
     *
     * @param title         推送的通知的标题
     * @param description   推送的通知的描述
     * @param customContent 自定义内容,为空或者json字符串
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContent) {

        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContent;
        // Clicks are only logged; this receiver opens no screen for them.
        L.e(TAG, notifyString);
    }

    /**
     * 接收通知到达的函数。
     *
     * @param title         推送的通知的标题
     * @param description   推送的通知的描述
     * @param customContent 自定义内容,为空或者json字符串
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContent) {

        String notifyString = "通知到达 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContent;
        // Arrivals are only logged; the notification for pass-through messages is built from
        // onMessage instead.
        L.e(TAG, notifyString);
    }

    /**
     * setTags() 的回调函数。
     *
     * @param errorCode     错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
     * @param successTags   设置成功的tag
     * @param failTags      设置失败的tag
     * @param requestId     分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> successTags, List<String> failTags, String requestId) {

        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + successTags + " failTags=" + failTags
                + " requestId=" + requestId;
        // The tag lists are logged through their toString, and nothing is retried on failure.
        L.e(TAG, responseString);
    }

    /**
     * delTags() 的回调函数。
     *
     * @param errorCode     错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
     * @param successTags   成功删除的tag
     * @param failTags      删除失败的tag
     * @param requestId     分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> successTags, List<String> failTags, String requestId) {

        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + successTags + " failTags=" + failTags
                + " requestId=" + requestId;
        L.e(TAG, responseString);
    }

    /**
     * listTags() 的回调函数。
     *
     * @param errorCode     错误码。0表示列举tag成功；非0表示失败。
     * @param tags          当前应用设置的所有tag。
     * @param requestId     分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {

        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        // Unlike the other tag callbacks, this log line leaves out requestId.
        L.e(TAG, responseString);
    }

    /**
     * 解绑回调函数。
     *
     * @param errorCode     错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId     分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
    }
}
