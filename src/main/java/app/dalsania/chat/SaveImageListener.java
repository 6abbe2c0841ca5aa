/*
 * Copies an image file downloaded by Glide into the device gallery for the chat fragment and
 * reports the outcome through onSaveResult. On Android Q and later it inserts a MediaStore row
 * under Pictures/dream and streams the file into it. On older versions it copies to a file under
 * getDreamDirPath and broadcasts a media scan so the gallery lists it. Both listener methods
 * return false, letting Glide deliver the result to its target as usual.
 */
package app.dalsania.chat;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.core.DpUtils;
import com.bumptech.glide.load.engine.GlideException;
import app.util.CollectionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class SaveImageListener implements com.bumptech.glide.request.RequestListener<File> {
    public final DalsaNiaChatFragment fragment;

    public SaveImageListener(DalsaNiaChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onResourceReady(File resource, Object model, com.bumptech.glide.request.target.Target<File> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        final File originFile = (File) resource;
        DalsaNiaChatFragment fragment = this.fragment;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Falls back to internal media storage when external storage is not mounted.
            Uri external = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            ContentValues values = new ContentValues();
            // Named from the current time in milliseconds plus a .jpg suffix.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "dream");
            Uri newInsert = fragment.getActivity().getContentResolver().insert(external, values);
            if (newInsert == null) {
                fragment.onSaveResult(false);
                return false;
            }

            try (OutputStream os = fragment.getActivity().getContentResolver().openOutputStream(newInsert)) {
                try (InputStream inputStream = new FileInputStream(originFile)) {
                    DpUtils.copy(inputStream, os);
                    fragment.onSaveResult(true);
                }
            } catch (Throwable tr) {
                fragment.onSaveResult(false);
                fragment.getActivity().getContentResolver().delete(newInsert, null, null);
            }
        } else {
            try {
                //获取外部储存目录
                String photoPath = DalsaNiaChatFragment.getDreamDirPath() + System.currentTimeMillis() + ".jpg";
                File sdDir = new File(photoPath);
                // Parent directories are created first so the copied file has a directory to go
                // into.
                File parent = new File(sdDir.getParent());
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                CollectionUtils.copyFile(originFile, sdDir);
                //保存图片后发送广播通知更新数据库
                Uri uri = Uri.fromFile(sdDir);

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(uri);

                fragment.getActivity().sendBroadcast(intent);

                fragment.onSaveResult(true);
            } catch (Exception e) {
                fragment.onSaveResult(false);
            }
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<File> target, boolean isFirstResource) {
        return false;
    }
}
