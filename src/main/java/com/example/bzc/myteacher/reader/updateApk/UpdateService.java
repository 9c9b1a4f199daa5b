/*
 * A started service that downloads an update package through the DownloadManager singleton and
 * reports progress in a notification. Once the file is complete, it checks the file's MD5 against
 * the expected value, then either installs it or deletes it and hands the details back for another
 * download. notificationManager and builder are static and shared. initNotification must run
 * before downloadProgress, because it creates the builder. The completion paths null the manager,
 * which stops later progress updates from being posted. isDownLoading blocks a second download
 * until onDestroy clears it.
 */
package com.example.bzc.myteacher.reader.updateApk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.example.bzc.myteacher.reader.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateService extends Service {
    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder builder;
    /**
     * A single fixed id, so every progress update replaces the same notification instead of adding
     * new ones.
     */
    private final  int NOTIFY_ID = 100;
    private String UPDATE_CHANNEL_ID = "update_channel_id";
    private String UPDATE_CHANNEL_NAME = "update_channel_name";
    DownloadManager mDownloadManager;
    private String url ;
    private String fileName;
    private String filePath;
    private String serviceMD5;
    /**
     * Set when a download starts and cleared only in onDestroy, so repeated start intents while
     * running are ignored.
     */
    private boolean isDownLoading;
    private float rate = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Missing extras become empty strings, so the check below treats absent and empty the
            // same way.
            url = TextUtils.isEmpty(intent.getStringExtra("url")) ? "" : intent.getStringExtra("url");
            filePath = TextUtils.isEmpty(intent.getStringExtra("filePath")) ? "" : intent.getStringExtra("filePath");
            fileName = TextUtils.isEmpty(intent.getStringExtra("fileName")) ? "" : intent.getStringExtra("fileName");
            serviceMD5 = TextUtils.isEmpty(intent.getStringExtra("serviceMD5")) ? "" : intent.getStringExtra("serviceMD5");

            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(fileName)) {
                if (!isDownLoading) {
                    isDownLoading = true;
                    initDownloads(url, filePath, fileName);
                }
            }
        }
        // Returns the base class's restart mode; the service ends itself with stopSelf when the
        // download resolves.
        return super.onStartCommand(intent, flags, startId);
    }

    private void initDownloads(final String uri, final String filePath, final String fileName) {
        mDownloadManager = DownloadManager.getInstance();
        mDownloadManager.add(uri, filePath, fileName, new DownloadListner() {
            // The last whole percent shown, kept per listener so the notification is rebuilt only
            // when the percent changes.
            private int load = 0;
            @Override
            public void onPause() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onProgress(float progress, boolean isFractionFloat) {
                if (isFractionFloat) {
                    // For example, progress 0.537 floors to 53. While the value stays 0 the
                    // notification is rebuilt on every call; after that, only on a new percent.
                    int loadTem = (int) Math.floor(progress * 100);
                    if (load != loadTem || load == 0) {
                        load = loadTem;
                        initNotification(getApplicationContext(), load);
                    }
                } else {
                    // Two-decimal rounding means a fraction of 0.99999 formats as 100.00 and
                    // counts as complete here.
                    String format = String.format("%.2f", progress * 100);

                    if (("100.00" + "%").equals(format + "%") ) {
                        // An empty expected MD5 means the file is accepted without comparison.
                        // Otherwise the computed hash must match exactly before installing.
                        if (MD5Utils.getFileMD5(new File(filePath, fileName)).equals(serviceMD5) || TextUtils.isEmpty(serviceMD5)) {
                            UpdateUtils.getInstance().install(new File(filePath, fileName));
                            if (notificationManager != null) {
                                notificationManager.cancelAll();
                                notificationManager = null;
                            }
                            stopSelf();
                        } else {
                            // A hash mismatch discards the file, clears the notification, and
                            // passes the original url, name, path and hash to resetDownLoadApk
                            // before stopping.
                            new File(filePath, fileName).delete();
                            if (notificationManager != null) {
                                notificationManager.cancelAll();
                                notificationManager = null;
                            }
                            Map<String , String> resetMap = new HashMap<>();
                            resetMap.put("uri" , uri);
                            resetMap.put("fileName" , fileName);
                            resetMap.put("filePath" , filePath);
                            resetMap.put("serviceMD5" , serviceMD5);
                            UpdateUtils.getInstance().resetDownLoadApk(resetMap);
                            stopSelf();
                        }

                    } else if (notificationManager != null) {
                        downloadProgress((int) Math.floor(progress * 100));
                    }
                }
            }

            @Override
            public void onFinished() {
                // Same verify, then install or reset, as the completion branch of onProgress.
                if (MD5Utils.getFileMD5(new File(filePath, fileName)).equals(serviceMD5) || TextUtils.isEmpty(serviceMD5)) {
                    UpdateUtils.getInstance().install(new File(filePath, fileName));
                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                        notificationManager = null;
                    }
                    stopSelf();
                } else {
                    new File(filePath, fileName).delete();
                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                        notificationManager = null;
                    }
                    Map<String , String> resetMap = new HashMap<>();
                    resetMap.put("uri" , uri);
                    resetMap.put("fileName" , fileName);
                    resetMap.put("filePath" , filePath);
                    resetMap.put("serviceMD5" , serviceMD5);
                    UpdateUtils.getInstance().resetDownLoadApk(resetMap);
                    stopSelf();
                }
            }
        });
        // The listener is registered under the url before download is called, so it is in place
        // when progress events arrive.
        mDownloadManager.download(uri);
    }

    public void initNotification(Context context, int progress) {
        // 创建一个NotificationManager的引用
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The channel is created once, only when both the device and the app's target level are 26
        // or above; later calls find it and skip creation.
        if (isBuildAndTargetO(context)) {
            if (notificationManager != null && notificationManager.getNotificationChannel(UPDATE_CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(UPDATE_CHANNEL_ID,
                        UPDATE_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(" no sound");//通道说明
                channel.setSound(null, null);//设置声音
                channel.setShowBadge(false);//不显示小红点
                channel.enableVibration(false);//设置震动
                channel.setVibrationPattern(new long[]{0});//设置震动频率
                notificationManager.createNotificationChannel(channel);
            }
        }

        // 定义Notification的各种属性
        builder = new NotificationCompat.Builder(context, UPDATE_CHANNEL_ID);
        //设置标题
        builder.setContentTitle("下载");
        builder.setContentText("正在下载更新");
        //下载时不提示,完成时提示
        builder.setOnlyAlertOnce(true);
        //不自动清除通知
        builder.setAutoCancel(false);
        // 设置提醒显示的时间.
        builder.setWhen(System.currentTimeMillis());
        //设置图标
        builder.setSmallIcon(R.mipmap.student_logo);//控制的是拖拉下拉状态栏显示的小图标
        long[] patter = {0};
        builder.setVibrate(patter);
        //初始化振动方式以免被默认参数所覆盖
        builder.setDefaults(8);
        downloadProgress(progress);
    }
    /**
     * Progress is on a 0–100 scale: 53 shows a bar at 53 of 100 with the text "53%".
     */
    public void downloadProgress(int progress) {
        // 更新进度条和进度文字
        builder.setProgress(100, progress, false);
        builder.setContentText(progress + "%");
        Notification notification = builder.build();
        if (notificationManager != null) {
            notificationManager.notify(NOTIFY_ID, notification);
        }
    }
    private boolean isBuildAndTargetO(Context context) {
        return Build.VERSION.SDK_INT >= 26 && context.getApplicationInfo().targetSdkVersion >= 26;
    }

    @Override
    public void onDestroy() {
        // Clears the busy flag so a later start intent can begin a new download, and removes any
        // leftover notification.
        isDownLoading = false;
        if (notificationManager != null) {
            notificationManager.cancelAll();
            notificationManager = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
