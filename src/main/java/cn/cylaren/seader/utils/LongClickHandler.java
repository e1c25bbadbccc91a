/*
 * Saves the image shown in a long-pressed view to the shared media store as a JPEG and reports the
 * outcome with a toast.
 */
package cn.cylaren.seader.utils;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.cylaren.seader.base.App;

import java.io.IOException;
import java.io.OutputStream;

public class LongClickHandler implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        if (SaveJpg((ImageView) v)) {
            Toast.makeText(App.context, "图片保存成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(App.context, "图片保存失败", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
    /**
     * Inserts a media row carrying only the JPEG MIME type, then writes the bitmap into it at
     * quality 100. The drawable must be a BitmapDrawable, and only an IOException becomes false;
     * other exceptions reach the caller.
     */
    public static boolean SaveJpg(ImageView imageView) {
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                return false;
            }
            // 文件
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = imageView.getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }

            OutputStream outputStream = imageView.getContext().getContentResolver().openOutputStream(uri);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // 通知图库更新
            imageView.getContext().sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", uri));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
