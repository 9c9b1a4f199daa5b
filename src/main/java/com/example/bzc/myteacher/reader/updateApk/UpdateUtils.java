/*
 * Checks a server for a newer app version, decides whether to prompt the user, and then downloads,
 * verifies and installs the new APK. A check request runs on a worker thread, and its JSON reply
 * is parsed on the UI thread. The reply is then routed through a storage-permission request to an
 * update dialog, whose button starts a download thread that streams the file, compares its MD5 and
 * launches the system installer. All of this runs on one shared instance: isDownLoading blocks
 * overlapping checks, isReloaded limits re-downloads, and mActivity is whatever activity was
 * passed last.
 */
package com.example.bzc.myteacher.reader.updateApk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.R;
import com.example.bzc.myteacher.reader.SoftApplication;
import com.example.bzc.myteacher.reader.http.HttpRequest;
import com.example.bzc.myteacher.reader.http.RequestCallback;
import com.example.bzc.myteacher.reader.util.Contance;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.util.ThreadUtil;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class UpdateUtils {
    /**
     * Guard flag set when a check starts; every path that ends a check, download or install must
     * clear it, or later calls to getNewVersion return at once.
     */
    private boolean isDownLoading = false;
    /**
     * Set before each foreground download and consulted by reloadApk, so a file that fails the MD5
     * check is downloaded again at most once.
     */
    private boolean isReloaded = false;

    public void setDownLoading(boolean downLoading) {
        isDownLoading = downLoading;
    }

    private static UpdateUtils instance;

    /**
     * Lazily creates the single shared instance, so the flags and the saved activity are shared by
     * every caller.
     */
    public static UpdateUtils getInstance() {
        if (instance == null) {
            instance = new UpdateUtils();
        }
        return instance;
    }

    public interface CallBack {
        void modify(UpdateEntity updateEntity);
    }

    public CallBack callBack;

    /**
     * Stores the callback on the shared instance; it stays set for later calls made without one.
     */
    public void getNewVersion(Activity activity, boolean isCheck, CallBack callBack) {
        this.callBack = callBack;
        getNewVersion(activity, isCheck);
    }

    private Activity mActivity;

    /**
     * isCheck marks a check the user asked for: it shows toasts for "already latest" and failure,
     * and skips the cancel-time throttle.
     */
    public void getNewVersion(final Activity mActivity, boolean isCheck) {
        this.mActivity = mActivity;
        // The activity is saved before this early return, so a second call during a running check
        // changes mActivity but starts no new request.
        if (isDownLoading) return;
        isDownLoading = true;
        // The server is sent the installed versionCode, or 1 if the package lookup fails.
        String url = Contance.APP_UPDATE + "?versionCode=" + getLocalVersionCode(mActivity);
        HttpRequest request = new HttpRequest.Builder().setUrl(url).build();
        ThreadUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.get(new RequestCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        System.out.println("更新详情--" + result);
                        PictureThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject object = JSON.parseObject(result);
                                // Only a reply whose "code" is 0 is used; any other code,
                                // including a missing one, just clears the guard.
                                if (Integer.valueOf(0).equals(object.getInteger("code"))) {
                                    UpdateEntity entity = JSON.parseObject(object.getJSONObject("data").toJSONString(), UpdateEntity.class);
                                    if (callBack != null) callBack.modify(entity);
                                    // Both names come from the server's versionCode, e.g. 13 gives
                                    // the file "student_13" in the external "apk/download" dir and
                                    // the key "student_13.apk", which later stores the expected
                                    // download size.
                                    File file = new File(mActivity.getExternalFilesDir("apk" + File.separator + "download"), "student_" + entity.getVersionCode());
                                    String apkFileName = "student_" + entity.getVersionCode() + ".apk";
                                    //检查版本号
                                    if (!entity.isUpdate()) {
                                        isDownLoading = false;
                                        if (isCheck) mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                file.deleteOnExit();
                                                Toast.makeText(mActivity, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else if (isCheck || entity.isForceUpdate()) {
                                        updatePermissionCheck(entity, file, apkFileName);
                                    } else {
                                        try {
                                            int cancelUpdateVersionCode = SharePreferenceUtil.getIntegerValue(mActivity, "cancelUpdateVersionCode");
                                            // A version newer than the last dismissed one prompts
                                            // at once, e.g. a dismissed 12 and a server 13 gives
                                            // 13 > 12.
                                            if (Integer.parseInt(entity.getVersionCode()) > cancelUpdateVersionCode) {
                                                updatePermissionCheck(entity, file, apkFileName);
                                            } else {
                                                //如果用户取消了升级在12个小时之内不提醒,12个小时后再次提醒用户升级
                                                long cancelUpdateTime = SharePreferenceUtil.getLongValue(mActivity, "cancelUpdateTime");
                                                // 12 * 60 * 60 * 1000 = 43,200,000 ms, which still
                                                // fits in an int, so a dismissed version is offered
                                                // again only once more than 12 hours have passed
                                                // since the dismissal.
                                                if (System.currentTimeMillis() - cancelUpdateTime > 12 * 60 * 60 * 1000) {
                                                    updatePermissionCheck(entity, file, apkFileName);
                                                } else {
                                                    isDownLoading = false;
                                                }
                                            }
                                        } catch (Exception e) {
                                            // If the version code is not numeric or the stored
                                            // values cannot be read, the code prompts anyway
                                            // instead of staying silent.
                                            updatePermissionCheck(entity, file, apkFileName);
                                        }
                                    }
                                } else {
                                    isDownLoading = false;
                                }
                            }
                        });
                    }


                    @Override
                    public void onFailed(String errMessage) {
                        // Runs on the request thread, so the guard is cleared there and only the
                        // toast is posted to the UI thread.
                        isDownLoading = false;
                        if (isCheck) mActivity.runOnUiThread(() -> Toast.makeText(mActivity, "检查更新失败", Toast.LENGTH_SHORT).show());
                    }
                });
            }
        });

    }

    /**
     * On Lollipop and later it opens this app's notification settings, and on KitKat the app
     * details page; on older versions it does nothing.
     */
    private void openNotificationManager(Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
            mContext.startActivity(intent);

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            mContext.startActivity(intent);

        }
    }

    /**
     * Hops to the UI thread because it is called from the HTTP callback; from API 23 on, storage
     * is a runtime permission and has to be asked for before the dialog.
     */
    private void updatePermissionCheck(final UpdateEntity updateEntity, final File file, final String fileName) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //判断权限
                if (Build.VERSION.SDK_INT >= 23) {
                    getPermissionCheck(updateEntity, file, fileName);
                } else {
                    showNewUpdataDialog(updateEntity, file, fileName);
                }
            }
        });
    }

    /**
     * Shows the dialog only once storage access is granted, since the APK is written to external
     * storage.
     */
    private void getPermissionCheck(UpdateEntity updateEntity, File file, String apkFileName) {
        AndPermission.with(mActivity)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> {
                    showNewUpdataDialog(updateEntity, file, apkFileName);
                })
                .onDenied(permissions -> {
                    // 存储权限获取失败
                    if (AndPermission.hasAlwaysDeniedPermission(mActivity, Permission.Group.STORAGE)) {
                        // 这些权限被用户总是拒绝。
                    } else {
                        isDownLoading = false;
                        Toast.makeText(SoftApplication.getInstance(), "获取权限失败", Toast.LENGTH_SHORT).show();
                    }
                }).start();
    }


    private void showNewUpdataDialog(UpdateEntity updateEntity, File file, String apkFileName) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips a dialog on an activity that is going away and clears the guard, so a
                // later check can run.
                if (mActivity.isFinishing() || mActivity.isDestroyed()) {
                    isDownLoading = false;
                    return;
                }
                View view = View.inflate(mActivity, R.layout.dialog_update_two, null);
                RoundCornerDialog roundCornerDialog = new RoundCornerDialog(mActivity, 0, 0, view, R.style.RoundCornerDialog);
                roundCornerDialog.setCanceledOnTouchOutside(true);
                // 设置点击屏幕Dialog不消失
                roundCornerDialog.setCancelable(false);
                TextView tvVersion = view.findViewById(R.id.tv_version);
                TextView tvMessage = view.findViewById(R.id.tv_message);
                LinearLayout llUpdateBut = view.findViewById(R.id.ll_update_but);
                TextView tvUpdateForce = view.findViewById(R.id.tv_update_force);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                LinearLayout llProgress = view.findViewById(R.id.ll_progress);
                SaundProgressBar regularprogressbar = view.findViewById(R.id.regularprogressbar);
                // Both bars show progress only; taps on them are turned off.
                regularprogressbar.setProgressBarClickable(regularprogressbar, false);
                SaundSeekBar seekbar = view.findViewById(R.id.seekbar);
                seekbar.setSeekBarClickable(seekbar, false);
                //更新滑动按钮样式
                Drawable drawabl = SoftApplication.getInstance().getResources().getDrawable(R.drawable.progress_transparent_indicator);
                // The indicator drawable needs explicit bounds, here 60 by 40 pixels, before the
                // seek bar draws it.
                drawabl.setBounds(new Rect(0, 0, 60, 40));
                seekbar.setProgressIndicator(drawabl);
                if (updateEntity.isForceUpdate()) {
                    //强制更新
                    tvCancel.setVisibility(View.GONE);
                } else {
                    tvCancel.setVisibility(View.GONE);
                }
                tvVersion.setText("发现新版本 " + updateEntity.getVersionName());
                tvMessage.setText(updateEntity.getDescribe());
                // Cancelling records the dismissed version code and the current time;
                // getNewVersion reads both to stay quiet for 12 hours.
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isDownLoading = false;
                        SharePreferenceUtil.setIntegerValue(SoftApplication.getInstance(), "cancelUpdateVersionCode", Integer.parseInt(updateEntity.getVersionCode()));
                        SharePreferenceUtil.setLongValue(SoftApplication.getInstance(), "cancelUpdateTime", System.currentTimeMillis());
                        roundCornerDialog.dismiss();
                    }
                });
                // Starts the download and swaps the button row for the progress row; the dialog
                // stays open until install or failure.
                tvUpdateForce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toUpdate(updateEntity, apkFileName, file, regularprogressbar, seekbar, roundCornerDialog);
                        llUpdateBut.setVisibility(View.GONE);
                        llProgress.setVisibility(View.VISIBLE);
                    }
                });
                roundCornerDialog.show();
            }
        });
    }

    /**
     * Clears isReloaded so each tap starts with one re-download allowed.
     */
    private void toUpdate(UpdateEntity updateEntity, String name, File file, SaundProgressBar regularprogressbar, SaundSeekBar seekbar, RoundCornerDialog roundCornerDialog) {
        //在App前台下载
        isReloaded = false;
        loadNewVersionProgressForeground(updateEntity.getDownloadUrl(), file, name, regularprogressbar, seekbar, roundCornerDialog, updateEntity.getServiceMD5());
    }

    //App前台下载
    private void loadNewVersionProgressForeground(String uri, File file, String fileName, SaundProgressBar regularprogressbar, SaundSeekBar seekbar, RoundCornerDialog roundCornerDialog, String serviceMD5) {
        // Runs on a plain thread because it does blocking network and file I/O.
        new Thread() {
            public void run() {
                try {
                    // The key is the APK file name and holds the Content-Length saved by an
                    // earlier download; a value above 0 means a download was tried before.
                    long newApkSize = SharePreferenceUtil.getLongValue(SoftApplication.getInstance(), fileName);
                    if (newApkSize > 0) {
                        //如果本地没有安装包文件，直接下载安装,如果有安装包文件则判断本地安装包文件和要下载的安装包文件是不是相同，
                        //如果相同，则直接安装,没有则删除本地已下载的文件重新下载重新安装
                        if (newApkSize == file.length()) {
                            // The file is accepted if its MD5 matches the server value or if the
                            // server sent no MD5.
                            if (MD5Utils.getFileMD5(file).equals(serviceMD5) || TextUtils.isEmpty(serviceMD5)) {
                                install(file);
                                roundCornerDialog.dismiss();
                                return;
                            } else {
                                reloadApk(uri, fileName, regularprogressbar, seekbar, roundCornerDialog, serviceMD5, file);
                                return;
                            }
                        } else {
                            // A length mismatch means a partial or stale file, so it is downloaded
                            // again over the same path.
                            File apkFileNew = getFileFromServer(uri, file, fileName, regularprogressbar, seekbar);
                            if (MD5Utils.getFileMD5(apkFileNew).equals(serviceMD5) || TextUtils.isEmpty(serviceMD5)) {
                                // The 2 second pause lets the progress bar show completion before
                                // the installer screen opens.
                                sleep(2000);
                                install(apkFileNew);
                                roundCornerDialog.dismiss();
                                return;
                            } else {
                                reloadApk(uri, fileName, regularprogressbar, seekbar, roundCornerDialog, serviceMD5, file);
                                return;
                            }
                        }
                    } else {
                        // No recorded size, e.g. a first download or one on a device below API N
                        // where the size is never saved, so it always downloads.
                        File apkFileNew = getFileFromServer(uri, file, fileName, regularprogressbar, seekbar);
                        if (MD5Utils.getFileMD5(apkFileNew).equals(serviceMD5) || TextUtils.isEmpty(serviceMD5)) {
                            sleep(2000);
                            install(apkFileNew);
                            roundCornerDialog.dismiss();
                        } else {
                            reloadApk(uri, fileName, regularprogressbar, seekbar, roundCornerDialog, serviceMD5, apkFileNew);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Any network, file or MD5 error ends here: the guard is cleared and the
                    // dialog closed with a message.
                    downloadFailed(roundCornerDialog, "下载失败，请稍后重试");
                }
            }
        }.start();
    }

    private void reloadApk(String uri, String fileName, SaundProgressBar regularprogressbar, SaundSeekBar seekbar, RoundCornerDialog roundCornerDialog, String serviceMD5, File apkFileNew) {
        // On the second MD5 failure it stops, so a bad server file cannot cause an endless
        // download loop.
        if (isReloaded) {
            downloadFailed(roundCornerDialog, "安装包校验失败，请稍后重试");
            return;
        }
        isReloaded = true;
        // Clears the recorded size and deletes the file, so the new pass takes the fresh-download
        // branch.
        SharePreferenceUtil.setLongValue(SoftApplication.getInstance(), fileName, 0l);
        apkFileNew.delete();
        // Starts another download thread; this call returns at once and the toast is posted right
        // after.
        loadNewVersionProgressForeground(uri, apkFileNew, fileName, regularprogressbar, seekbar, roundCornerDialog, serviceMD5);
        mActivity.runOnUiThread(() -> Toast.makeText(SoftApplication.getInstance(), "安装包解析失败，正为您重新下载", Toast.LENGTH_SHORT).show());

    }

    /**
     * Clears the guard, then closes the dialog and shows the message on the UI thread, as callers
     * run on worker threads.
     */
    private void downloadFailed(RoundCornerDialog roundCornerDialog, String message) {
        isDownLoading = false;
        mActivity.runOnUiThread(() -> {
            roundCornerDialog.dismiss();
            Toast.makeText(SoftApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
        });
    }

    private static File getFileFromServer(String path, File file, String fileName, SaundProgressBar regularprogressbar, SaundSeekBar seekbar) throws Exception {
        // Only works with external storage mounted; otherwise it returns null, and the MD5 step
        // that follows then throws, which is reported as a download failure.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The server path goes through HttpRequest.resolveUrl before the connection opens;
            // only a connect timeout is set, with no read timeout.
            URL url = new URL(HttpRequest.resolveUrl(path));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            // Total size in MB from Content-Length, e.g. 20971520 bytes gives 20.0.
            float filSize = conn.getContentLength() / (1024f * 1024);
            InputStream is = conn.getInputStream();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The long length is saved only from API N on, under the APK file name, for the
                // completeness check on the next attempt.
                long l = conn.getContentLengthLong();
                SharePreferenceUtil.setLongValue(SoftApplication.getInstance(), fileName, l);
            }
            FileOutputStream fos = new FileOutputStream(file);
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buffer = new byte[1024];
            int len;
            int total = 0;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // 获取当前下载量
                float size = total / (1024f * 1024);
                // Percent done, e.g. 5 MB read of 20 MB gives round(5 / 20 * 100) = 25.
                int progess = Math.round(size / filSize * 100);
                Log.d("progess", progess + "");
                // Moves the bars only forward, except that a bar still at 100 from an earlier pass
                // may drop, so a re-download starts its progress over.
                if (progess > regularprogressbar.getProgress() || regularprogressbar.getProgress() == 100 && progess < 100) {
                    regularprogressbar.setProgress(progess);
                    seekbar.setProgress(progess);
                }
            }
            // Streams are closed only on success; an exception skips these lines and leaves them
            // open.
            fos.close();
            bis.close();
            is.close();
            return file;
        } else {
            return null;
        }
    }


    // 判断是否需要后台进行下载安装包并进行下载处理
    private void loadNewVersionProgress(String url, File file, String fileName, String serviceMD5) {
        // This path needs notifications for its download service; if they are off, the guard is
        // cleared and the settings page opens.
        if (NotificationManagerCompat.from(mActivity).areNotificationsEnabled())
            loadNewData(url, file, fileName, serviceMD5);
        else {
            isDownLoading = false;
            openNotificationManager(mActivity);
        }
    }

    /**
     * Here file is a directory and fileName the APK inside it; an existing APK is installed
     * without checking it.
     */
    private void loadNewData(String url, File file, String fileName, String serviceMD5) {
        File apkFile = new File(file, fileName);
        if (apkFile.exists()) {
            //直接调用本地安装包
            install(apkFile);
            return;
        }
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SoftApplication.getInstance(), "版本更新下载中", Toast.LENGTH_SHORT).show();
            }
        });
        // The guard stays set while UpdateService downloads; the service is given the url,
        // directory, name and MD5 as extras.
        isDownLoading = true;
        Intent intentService = new Intent(mActivity, UpdateService.class);
        intentService.putExtra("url", url);
        intentService.putExtra("filePath", file.getAbsolutePath());
        intentService.putExtra("fileName", fileName);
        intentService.putExtra("serviceMD5", serviceMD5);
        mActivity.startService(intentService);
    }


    /**
     * Reads "filePath", "uri", "fileName" and "serviceMD5" from the map, which a caller such as
     * the service passes in, and runs the service path again with them.
     */
    public void resetDownLoadApk(Map<String, String> params) {
        File file = new File(params.get("filePath"));
        String uri = params.get("uri");
        String fileName = params.get("fileName");
        String serviceMD5 = params.get("serviceMD5");
        loadNewData(uri, file, fileName, serviceMD5);
        Toast.makeText(SoftApplication.getInstance(), "安装包解析失败，正为您重新下载", Toast.LENGTH_SHORT).show();

    }

    /**
     * Public entry that clears the download guard before starting the installer.
     */
    public void install(File file) {
        isDownLoading = false;
        installAction(file);
    }

    /**
     * On API N and later the APK is passed through a FileProvider content URI with the
     * "<package>.fileProvider" authority; older versions use a plain file URI.
     */
    private void installAction(File file) {
        isDownLoading = false;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            /**兼容7.0私有目录被限制访问**/
            Log.w("test", "版本大于 N ，使用 fileProvider 进行安装");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(FileProvider.getUriForFile(SoftApplication.getInstance(), SoftApplication.getInstance().getPackageName() + ".fileProvider", file), "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later the app needs the unknown-sources grant; without it the
                // settings page opens, and the install intent is still started.
                boolean b = SoftApplication.getInstance().getPackageManager().canRequestPackageInstalls();
                if (!b) startInstallPermissionSettingActivity(mActivity);
            }
        } else {
            Log.w("test", "正常进行安装");
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        try {
            mActivity.startActivity(intent);
            // 启动安装界面后结束当前进程
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        sleep(3000);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            Log.d("test", e.toString());
        }
    }

    /**
     * 跳转到设置界面让用户选择
     */
    private void startInstallPermissionSettingActivity(Context context) {
        //注意这个是8.0新API
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Returns the installed versionCode, falling back to 1 if the lookup throws.
     */
    public static int getLocalVersionCode(Context context) {
        int versionCode = 1;
        try {
            versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
