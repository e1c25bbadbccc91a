/*
 * Drawable handed out before an image has loaded. Once its public bitmap field is set, draw paints
 * that bitmap at the top-left corner with this drawable's paint.
 */
package com.example.apublic.controller;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

public class URLDrawable extends BitmapDrawable {

    public Bitmap bitmap;
    public URLDrawable() {
        super();

    }

    @Override
    public void draw(Canvas canvas) {
        // The superclass was constructed without a bitmap, so the visible image comes from the
        // field drawn below.
        super.draw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }

    private Bitmap changeBitmapSize(Bitmap bitmap){
        int newWidth = bitmap.getWidth();
        int newHeigh = bitmap.getHeight();
        int oldWidth = newWidth;
        int oldHeight = newHeigh;
        float scaleWidth = ((float)newWidth) / oldWidth;
        float scaleHeight = ((float)newHeigh) / oldHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth,scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeigh, matrix, true);
        newWidth = bitmap.getWidth();
        newHeigh = bitmap.getHeight();
        return bitmap;
    }
}
