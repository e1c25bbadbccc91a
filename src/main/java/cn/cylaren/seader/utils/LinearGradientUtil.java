/*
 * Blends between two colours held in mutable fields, returning an opaque colour for a position
 * along the gradient.
 */
package cn.cylaren.seader.utils;

import android.graphics.Color;

/**
 * 渐变色辅助类
 *
 */

public class LinearGradientUtil {

    private int mStartColor;
    private int mEndColor;

    public LinearGradientUtil(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public void setStartColor(int color) {
        this.mStartColor = color;
    }

    public void setEndColor(int color) {
        this.mEndColor = color;
    }

    /**
     * Each RGB channel moves linearly by fraction, and adding 0.5 before truncation rounds to the
     * nearest value, so red going from 0 to 255 at 0.5 gives 128. A fraction of 0 returns the
     * start colour and 1 the end colour; alpha is always 255.
     */
    public int getColor(float fraction) {

        int red_start = Color.red(mStartColor);
        int blue_start = Color.blue(mStartColor);
        int green_start = Color.green(mStartColor);

        int red_end = Color.red(mEndColor);
        int blue_end = Color.blue(mEndColor);
        int green_end = Color.green(mEndColor);

        double red_difference = (red_end - red_start) * fraction;
        double green_difference = (green_end - green_start) * fraction;
        double blue_difference = (blue_end - blue_start) * fraction;

        int currentColor = Color.argb(255,
                (int) (red_start + red_difference + 0.5),
                (int) (green_start + green_difference + 0.5),
                (int) (blue_start + blue_difference + 0.5));

        return currentColor;
    }
}
