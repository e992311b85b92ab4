/*
 * Downloads an APK to a fixed file name, shows download progress in a notification, and launches
 * the system installer when the download is done. The constructor picks the download directory.
 * update deletes any earlier file and starts the download. Its callbacks build the notification on
 * start, advance it on progress, and on finish mark completion, pass the file to installAPK and
 * remove the notification. The progress and finish callbacks use the builder and manager that
 * initNotificatin creates in onStart, so onStart must run first.
 */
package com.talrera.ecapp.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.dj.shop360.R;
import com.talrera.ecapp.module.base.App;
import com.talrera.ecapp.utils.L;
import com.talrera.lib.http.CommonDownloadListener;
import com.talrera.lib.http.TalreraHeaders;
import com.talrera.lib.http.TalreraHttp;

import java.io.File;

public class UpdateManager {
	private static final String TAG = "UpdateManager";
	public static final int NOTIFICATION_ID = 10;
	private NotificationCompat.Builder mBuilder;
	private Notification notification;
	private NotificationManager mNotifyManager;
	private String apkLocalUrl;
	private String apkFileName = "7mall.apk";
	private Context context = null;

	public UpdateManager(Context context) {
		this.context = context;

		// Uses external storage when it is mounted and the data directory otherwise; either way,
		// files go into an install subfolder.
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			apkLocalUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/install/";
		} else {
			apkLocalUrl = Environment.getDataDirectory() + "/install/";
		}
	}

	public void update(String downloadURL) {
		L.e("xxx", "downloadURL:" + downloadURL);
		if (!TextUtils.isEmpty(downloadURL)) {
			// 先删除先前下载相同文件
			File cpath = new File(apkLocalUrl, apkFileName);
			if (cpath.exists()) {
				cpath.delete();
			}
			TalreraHttp.create().download(downloadURL, apkLocalUrl, apkFileName, true, false, new CommonDownloadListener() {
				@Override
				public void onStart(boolean resume, long finished, TalreraHeaders headers, long finished1) {
					L.e("xxx", "onStart:");
					initNotificatin();
				}

				@Override
				public void onProgress(int progress, long speed) {
					// Progress is drawn out of a maximum of 100 as a determinate bar; for example,
					// 40 fills 40 percent.
					mBuilder.setProgress(100, progress, false);
					mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
					L.e("UpdateManager", "progress ..................." + progress);
					L.e("xxx", "onProgress:" + progress);
				}

				@Override
				public void onCancel() {
					L.e("xxx", "onCancel:");
				}

				@Override
				public void onDownloadError(Exception e) {
					L.e("xxx", "onDownloadError:" + e.toString());
				}

				@Override
				public void onFinish(String file) {
					L.e("xxx", "onFinish:");
					File apkFile = new File(file);
					// setProgress(0, 0, false) removes the bar so that only the completion text
					// shows.
					mBuilder.setContentText(context.getString(R.string.download_complete)).setProgress(0, 0, false);
					mNotifyManager.notify(NOTIFICATION_ID, mBuilder.build());
					installAPK(apkFile);
					// Cancelled right after the installer is started, so the completion text may
					// appear only briefly.
					mNotifyManager.cancel(NOTIFICATION_ID);
				}
			});

		}
	}


	private void initNotificatin() {
		mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mBuilder = new NotificationCompat.Builder(context);
		notification = mBuilder.setContentTitle(context.getString(R.string.downloading))
				.setTicker(context.getString(R.string.start_update)).setContentText("").setSmallIcon(R.mipmap.ic_launcher).build();
		// Sound and FLAG_ONLY_ALERT_ONCE are set on this built object only, so later builds from
		// mBuilder in the progress callbacks do not carry them.
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
		mNotifyManager.notify(NOTIFICATION_ID, notification);
	}

	public void installAPK(File saveFileName) {
		if (saveFileName != null && saveFileName.exists()) {
			Intent intent = new Intent();
			// NEW_TASK is required because the activity is started from the application context
			// rather than from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(saveFileName), "application/vnd.android.package-archive");
			App.appContext.startActivity(intent);
		} else {
			// A null or missing file shows a failure toast instead of starting the installer.
			Toast.makeText(context, context.getString(R.string.install_fail), Toast.LENGTH_LONG).show();
		}
	}
}
