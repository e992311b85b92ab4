// Stand-in for the Baidu push SDK's receiver (the SDK is not served): onReceive hands each push
// broadcast (PushConstants.ACTION_*) to the matching callback, as the push service delivers them.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * onReceive reads error_code (0 when the extra is missing) and request_id once, then hands that
 * action's extras to one abstract callback. A null or unknown action calls nothing, and the
 * message and notification callbacks get no error code.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        int errorCode = intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0);
        String requestId = intent.getStringExtra(PushConstants.EXTRA_REQUEST_ID);
        switch (action) {
            case PushConstants.ACTION_BIND:
                onBind(context, errorCode, intent.getStringExtra(PushConstants.EXTRA_APP_ID),
                        intent.getStringExtra(PushConstants.EXTRA_USER_ID),
                        intent.getStringExtra(PushConstants.EXTRA_CHANNEL_ID), requestId);
                break;
            case PushConstants.ACTION_UNBIND:
                onUnbind(context, errorCode, requestId);
                break;
            case PushConstants.ACTION_SET_TAGS:
                onSetTags(context, errorCode,
                        intent.getStringArrayListExtra(PushConstants.EXTRA_SUCCESS_TAGS),
                        intent.getStringArrayListExtra(PushConstants.EXTRA_FAIL_TAGS), requestId);
                break;
            case PushConstants.ACTION_DEL_TAGS:
                onDelTags(context, errorCode,
                        intent.getStringArrayListExtra(PushConstants.EXTRA_SUCCESS_TAGS),
                        intent.getStringArrayListExtra(PushConstants.EXTRA_FAIL_TAGS), requestId);
                break;
            case PushConstants.ACTION_LIST_TAGS:
                onListTags(context, errorCode,
                        intent.getStringArrayListExtra(PushConstants.EXTRA_TAGS), requestId);
                break;
            case PushConstants.ACTION_MESSAGE:
                onMessage(context, intent.getStringExtra(PushConstants.EXTRA_MESSAGE),
                        intent.getStringExtra(PushConstants.EXTRA_CUSTOM_CONTENT));
                break;
            case PushConstants.ACTION_NOTIFICATION_ARRIVED:
                onNotificationArrived(context, intent.getStringExtra(PushConstants.EXTRA_TITLE),
                        intent.getStringExtra(PushConstants.EXTRA_DESCRIPTION),
                        intent.getStringExtra(PushConstants.EXTRA_CUSTOM_CONTENT));
                break;
            case PushConstants.ACTION_NOTIFICATION_CLICKED:
                onNotificationClicked(context, intent.getStringExtra(PushConstants.EXTRA_TITLE),
                        intent.getStringExtra(PushConstants.EXTRA_DESCRIPTION),
                        intent.getStringExtra(PushConstants.EXTRA_CUSTOM_CONTENT));
                break;
            default:
                break;
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId,
                                String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
                                   List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
                                   List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags,
                                    String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description,
                                               String customContent);

    public abstract void onNotificationClicked(Context context, String title, String description,
                                               String customContent);
}
