/*
 * Reads the app's version code and name, checks connectivity, and downloads a new APK and then
 * opens the installer. downloadFile runs download on a background thread, writing to a ".tmp"
 * sibling of the getApkFile target and renaming it on success. It then posts to the main looper to
 * show a toast and call install. The static helpers return 0 or "" instead of throwing when
 * package info cannot be read.
 */
package la.zmkm.lib.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <p>详细描述 : 版本信息与新版本安装包下载</p>
 */
public class VersionManager {

    private static final String TAG = VersionManager.class.getSimpleName();

    private Context context;
    private String apkName;

    public VersionManager(Context context, String apkName) {
        // Keeps the application context when available, so the download thread and the later
        // startActivity do not hold on to the passed-in context. Falls back to that context when
        // getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apkName = apkName;
    }

    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            ZMLog.Loge(TAG, "getAppVersionCode: " + e.getMessage());
            // 0 marks failure, so it compares as lower than any positive version code.
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            ZMLog.Loge(TAG, "getAppVersionName: " + e.getMessage());
            return "";
        }
    }

    public static boolean isNetWorkAvaliable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when there is an active network and it reports itself connected.
        return info != null && info.isConnected();
    }

    /**
     * 安装包保存位置：应用外部存储的 Download 目录（不可用时为内部 files 目录）
     */
    private File getApkFile() {
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // fallback. The file name is the apkName given to the constructor, so repeated downloads
        // reuse the same path.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, apkName);
    }

    /**
     * 后台下载安装包，完成后打开安装界面
     */
    public void downloadFile(final String url, Context ctx) {
        // Bound to the main looper, so the toast and install run on the UI thread whichever thread
        // calls downloadFile.
        final Handler handler = new Handler(Looper.getMainLooper());
        ZMTips.showToast("正在下载新版本...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = getApkFile();
                // A blocking network call on the worker thread. ok is true only when the whole
                // body was written and renamed into place.
                final boolean ok = download(url, file);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            ZMTips.showToast("下载完成");
                            install(file);
                        } else {
                            ZMTips.errorTips("下载失败，请稍后重试");
                        }
                    }
                });
            }
        }, "VersionManager-download").start();
    }

    private boolean download(String url, File file) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        // The body goes to "<name>.tmp" first, so an interrupted download never leaves partial
        // data under the final name. The finally block deletes the temp file, which no longer
        // exists after a successful rename.
        File tmp = new File(file.getPath() + ".tmp");
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Allows 10 s to connect and 30 s for each read. HttpURLConnection follows redirects
            // only within the same protocol.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setInstanceFollowRedirects(true);
            // Any status other than 200, including 206 or 304, counts as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                ZMLog.Loge(TAG, "download " + url + ": HTTP " + conn.getResponseCode());
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Closing here flushes the data before the rename; nulling the stream keeps finally
            // from closing it again.
            out.close();
            out = null;
            // The old APK is deleted first, because File.renameTo can fail when the target exists.
            // The rename result becomes the download result.
            if (file.exists()) {
                file.delete();
            }
            return tmp.renameTo(file);
        } catch (Exception e) {
            ZMLog.Loge(TAG, "download " + url + ": " + e);
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
            if (conn != null) {
                conn.disconnect();
            }
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The flag is required because the stored context is normally the application context
        // rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no installer activity exists, the error is only logged; the user has already seen
            // the completion toast.
            ZMLog.Loge(TAG, "install: " + e.getMessage());
        }
    }
}
