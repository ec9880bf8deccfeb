/*
 * Starts the system image picker, camera and crop screens, and turns a returned Uri into a local
 * File. Camera and crop calls each create a fresh JPEG path under a cache "images" folder through
 * newImageFile and store its Uri in the shared static cameraUri. The caller reads cameraUri in
 * onActivityResult, and any later camera or crop call overwrites it. Every launch goes through
 * start, which shows a toast instead of throwing when no app can handle the intent. getFileFromUri
 * resolves file Uris directly, then tries the media DATA column, and finally copies the content
 * stream into a new cache file.
 */
package la.zmkm.lib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * <p>详细描述 : 拍照、相册选图与裁剪</p>
 * <p>cameraUri 指向最近一次拍照（FileProvider 的 content://）或裁剪输出的图片文件</p>
 */
public class CameraUtil {

    private static final String TAG = CameraUtil.class.getSimpleName();
    /**
     * Shared by all callers and not synchronized. Read it after the matching result arrives and
     * before starting another capture or crop, because each of those replaces it.
     */
    public static Uri cameraUri;

    /**
     * 打开相册选择图片
     */
    public static void gotoAlbumView(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(activity, intent, requestCode);
    }

    /**
     * 打开相机拍照，照片写入 cameraUri
     */
    public static void startImageCaptureIntent(Activity activity, int requestCode) {
        // The authority is the package name plus ".fileprovider", so the manifest's provider must
        // declare exactly that authority. The camera app receives a content Uri, and the write
        // grant lets it store the photo there.
        cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                newImageFile(activity, "camera_"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        start(activity, intent, requestCode);
    }

    /**
     * 裁剪图片（1:1），结果写入新的 cameraUri
     */
    public static void startCropImage(Activity activity, Uri uri, int requestCode) {
        // A null source returns without launching anything, so cameraUri keeps its previous value
        // and no result arrives for requestCode.
        if (uri == null) {
            return;
        }
        // Unlike the camera path, the crop output is a file Uri built directly from the new cache
        // file.
        cameraUri = Uri.fromFile(newImageFile(activity, "crop_"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // Asks for a 1:1 crop scaled to 300 x 300. Because return-data is false, the image is
        // written to EXTRA_OUTPUT rather than returned inside the result Intent.
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        start(activity, intent, requestCode);
    }

    /**
     * 由 Uri 取得本地文件；content:// 无本地路径时复制到缓存目录
     */
    public static File getFileFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri maps straight to its path, with no check that the file exists.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Cursor cursor = null;
        try {
            // The path from the DATA column is used only when it is non-null and the file exists.
            // Otherwise, or when the query throws (logged as a warning), the code falls through to
            // copying the stream.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return new File(path);
                }
            }
        } catch (Exception e) {
            ZMLog.Logw(TAG, "query " + uri + ": " + e.getMessage());
        } finally {
            // Closing in finally means the early return above still releases the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The copy target gets a new timestamped name on each call. If openInputStream returns
        // null or the copy throws, the method returns null.
        File file = newImageFile(context, "copy_");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (Exception e) {
            ZMLog.Loge(TAG, "copy " + uri + ": " + e.getMessage());
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Prefers the app's external cache and falls back to the internal cache when that is null. The
     * name is prefix plus current millis, e.g. "crop_" at 123456 gives crop_123456.jpg, so two
     * calls with the same prefix in the same millisecond produce the same file.
     */
    private static File newImageFile(Context context, String prefix) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir = new File(dir, "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    private static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // Catching this keeps a device with no matching app from crashing; the user sees a
            // toast, and no activity starts for requestCode.
            ZMTips.showToast("没有可用的图片应用");
        }
    }
}
