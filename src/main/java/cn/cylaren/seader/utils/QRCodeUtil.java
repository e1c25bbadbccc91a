/*
 * Renders text as a QR code with ZXing and writes it as a PNG under the external storage root.
 * createQRCodeBitmap encodes the text into a bit matrix, paints it into an ARGB bitmap with the
 * two given colours and passes the bitmap to saveToLocal. Failures are printed rather than
 * returned.
 */
package cn.cylaren.seader.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;

public class QRCodeUtil {
    /**
     * The path is resolved once, when the class loads.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getPath() + "/";
    /**
     * Hints are added only for non-empty strings, so ZXing's defaults apply otherwise. Nothing is
     * returned, so the caller cannot tell whether the file was written.
     */
    public static void createQRCodeBitmap(String content,int width, int height, String character_set,
                                          String error_correction, String margin,
                                          int color_black, int color_white , String fileName) {
        // 字符串内容判空
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // 宽和高>=0
        if (width < 0 || height < 0) {
            return;
        }
        try {
            /** 1.设置二维码相关配置 生成BitMatrix(位矩阵)对象 */
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set); // 字符转码格式设置
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction); // 容错级别设置
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin); // 空白边距设置
            }
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            /** 2.将BitMatrix(位矩阵)对象转换成bitmap像素点数组 */
            // 创建像素数组
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            /** 3.创建bitmap对象,将像素数组中的点转换成图片 */
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            /** 4.将二维码图片保存到本地 */
            try {
                saveToLocal(bitmap, fileName);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /** 保存到本地 */
    public static void saveToLocal(Bitmap bitmap, String fileName) throws IOException {
        // The name gets an upper-case ".PNG" suffix, and any existing file at that path is deleted
        // before the new one is written.
        File f = new File(PATH + fileName + ".PNG");
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            // format:要压缩成的图片格式 quality:图片压缩比
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
