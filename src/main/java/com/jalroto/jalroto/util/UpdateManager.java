/*
 * Downloads an APK from the URL given to seturl into one fixed file on external storage on a
 * background thread, shows progress in a dialog and, if showNotifation was called, a notification,
 * then starts the package installer. The worker thread writes the shared progress field and sends
 * DOWN_UPDATE and DOWN_OVER messages to mHandler, which does all dialog, notification and install
 * work on the handler's thread. The volatile interceptFlag lets a dismissed dialog stop the copy
 * loop after its current chunk. The static isNew gate keeps a second downloadApk call from
 * starting another thread until the running download returns normally or through an IOException.
 * On Android O and later, installing first checks the unknown-sources permission and may send the
 * user to settings, which needs the context to be a FragmentActivity.
 */
package com.jalroto.jalroto.util;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.jalroto.jalroto.R;
import com.jalroto.jalroto.app.BaseApplication;
import com.jalroto.jalroto.view.DownLoadDialog;
import com.quadaren.jalroto.utils.SingletonToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateManager {

    private Context mContext;
    //提示语  
    private String updateMsg = "有最新的版本，请下载后使用";

    //返回的安装包url  
    private String apkUrl = "";
    private Dialog noticeDialog;

    public DownLoadDialog downLoadDialog;
    /* 下载包保存路径 */
    private final String savePath = android.os.Environment.getExternalStorageDirectory() + "/8fantasy/";

    private final String saveFileName = savePath + "8fantasy.apk";

    /* 进度条与通知ui刷新的handler和msg常量 */
    private static final int DOWN_UPDATE = 1;

    private static final int DOWN_OVER = 2;
    /**
     * Shared id, so progress updates replace the same notification and DOWN_OVER cancels exactly
     * that one.
     */
    private static final int notificationCode = 1029;

    /**
     * Percentage written by the download thread and read by the handler when it handles
     * DOWN_UPDATE.
     */
    private int progress;
    private Thread downLoadThread;
    private NotificationCompat.Builder mBuilder = null;
    private NotificationManager mNotificationManager;
    /**
     * Volatile because dismiss listeners set it on the UI thread while the worker reads it as its
     * loop condition.
     */
    private volatile boolean interceptFlag = false;
    /**
     * Set on DOWN_OVER before either install method reads it.
     */
    private String filePath;
    /**
     * Static, so the gate applies across all UpdateManager instances in the process.
     */
    public static boolean isNew = true;

    /**
     * Created with no Looper argument, so it runs on the thread that constructed this
     * UpdateManager, which must therefore have a Looper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    if (downLoadDialog != null && downLoadDialog.isShowing()) {
                        downLoadDialog.setprogress(progress);
                        downLoadDialog.settext(progress);
                    }
                    // mBuilder stays null unless showNotifation ran, and is reset to null on
                    // DOWN_OVER, so late updates skip the notification.
                    if (mBuilder != null)
                        setPogress(progress);
                    break;
                case DOWN_OVER:
                    interceptFlag = true;
                    if (mNotificationManager != null) {
                        mNotificationManager.cancel(notificationCode);
                    }
                    mBuilder = null;

                    File installFile = new File(saveFileName);
                    // If the file is missing, the handler stops here and nothing is installed.
                    if (!installFile.exists()) {
                        return;
                    }
                    filePath = installFile.getAbsolutePath();
                    // On O and later the route goes through the unknown-sources permission check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        installApk4API28();
                    } else {
                        installApk();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public UpdateManager(Context context) {
        this.mContext = context;
    }

    //设置安装包下载地址  
    public void seturl(String url) {
        this.apkUrl = url;
    }

    /**
     * 显示下载对话框
     */
    public void showDownloadDialog(String title) {
        // Each call builds a new dialog and replaces the field, so the worker's later updates go
        // to the newest dialog.
        downLoadDialog = new DownLoadDialog(mContext);
        downLoadDialog.setTitleText(title);
        interceptFlag = false;
        // When the title equals the down_load string, dismissing also kills this app's own
        // process; any other title gives a cancelable dialog whose dismissal only stops the
        // download.
        if (mContext.getString(R.string.down_load).equals(title)) {
            downLoadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    interceptFlag = true;
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        } else {
            downLoadDialog.setCancelable(true);
            downLoadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    interceptFlag = true;
                }
            });
        }
        downLoadDialog.show();
        // If a download is already running, isNew is false, this call starts nothing, and the new
        // dialog shows that download's progress.
        downloadApk();
    }

    /**
     * 显示进度通知
     */
    public void showNotifation() {
        Bitmap bm = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(), R.drawable.ic_launcher);
        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later a channel must exist before notifying; creating it again with the
            // same id on each call is allowed by the platform.
            NotificationChannel channel = new NotificationChannel(channelId, "八度幻想", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);
        }
        mBuilder = new NotificationCompat.Builder(mContext, channelId);
        // Determinate bar out of 100 starting at 0, matching the 0–100 progress values.
        mBuilder.setContentTitle("正在下载").setAutoCancel(true).setTicker("正在下载").setWhen(System.currentTimeMillis()).setSmallIcon(getNotificationIcon())
                .setLargeIcon(bm).setProgress(100, 0, false);
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notificationCode, notification);
    }

    /**
     * 设置进度
     */
    public void setPogress(int i) {
        // Needs showNotifation to have run first, because it uses mBuilder and
        // mNotificationManager; the handler checks mBuilder before calling.
        mBuilder.setProgress(100, i, false);
        Notification notification = mBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(notificationCode, notification);
    }

    /**
     * 根据版本显示不同icon图标
     */
    private int getNotificationIcon() {
        // From Lollipop on, the white icon is used.
        boolean whiteIcon = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        return whiteIcon ? R.drawable.notifi_white : R.drawable.ic_launcher;
    }

    private Runnable mdownApkRunnable = new Runnable() {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                URL url = new URL(apkUrl);

                conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                // Total size, used as the denominator for the percentage.
                int length = conn.getContentLength();
                is = conn.getInputStream();

                File file = new File(savePath);
                if (!file.exists()) {
                    // mkdir creates only the last directory of savePath.
                    file.mkdir();
                }
                File apkFile = new File(saveFileName);
                fos = new FileOutputStream(apkFile);
                int count = 0;
                // Reads in chunks of up to 1 MB; example: a 5 MB file at 1 MB per read gives count
                // 1048576 against length 5242880, so progress is 20 after the first read.
                int size = 1024 * 1024;
                byte buf[] = new byte[size];
                do {
                    // read returns -1 at end of stream, which ends the loop through the numread
                    // check.
                    int numread = is.read(buf);
                    count += numread;
                    progress = (int) (((float) count / length) * 100);
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // Only reaching end of stream sends DOWN_OVER; if interceptFlag stops the loop
                    // first, no install happens.
                    if (numread <= 0) {
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, numread);
                } while (!interceptFlag);

                fos.close();
                is.close();
                // Reopens the gate so a later downloadApk call can start a new thread.
                isNew = true;
            } catch (IOException e) {
                e.printStackTrace();
                isNew = true;
                // Posted to mHandler so the dialog and toast are touched on the handler's thread,
                // not the worker.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (downLoadDialog != null && downLoadDialog.isShowing()) {
                            downLoadDialog.setTitleText("下载失败，请检查网络后重试");
                        }
                        SingletonToastUtil.showToast("下载失败，请检查网络后重试");
                    }
                });
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    };

    /**
     * Notification channel id passed to both the channel and the builder in showNotifation.
     */
    private String channelId = "8Fantasy";

    public void downloadApk() {
        // 启动新线程下载软件  
        if (isNew) {
            isNew = false;
            interceptFlag = false;
            // A new Thread is made for each download; the same Runnable object is reused.
            downLoadThread = new Thread(mdownApkRunnable);
            downLoadThread.start();
        }
    }

    /**
     * 安装APK内容
     */
    private void installApk() {
        Intent intentt = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets startActivity work when mContext is not an Activity.
        intentt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From M on, a content URI from the FileProvider with this authority is used, and the
        // read-permission flag lets the installer open it; older versions pass a file URI.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            File file = new File(filePath);
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.jalroto.jalroto.fileProvider", file);
            intentt.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intentt.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intentt);

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // package: URI opens the unknown-sources settings page for this app only.
        Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // The cast requires mContext to be a FragmentActivity; on return the callback checks the
        // permission again instead of trusting resultCode.
        ActivityLauncher.init((FragmentActivity) mContext).startActivityForResult(intent, new ActivityLauncher.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (mContext.getPackageManager().canRequestPackageInstalls()) {
                    installApk4API28();
                } else {
                    SingletonToastUtil.showToast("您需要设置允许安装未知来源才能更新应用");
                }
            }
        });
    }

    /**
     * 适配Android 8.0及以上的安装app，需先获取未知来源应用安装权限
     */
    private void installApk4API28() {
        // Installs straight away if the app may already request installs; otherwise it asks
        // through settings, and that settings flow's callback comes back here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
            boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission) {
                startInstallPermissionSettingActivity();
            } else {
                installApk();
            }
        } else {
            installApk();
        }
    }
}
