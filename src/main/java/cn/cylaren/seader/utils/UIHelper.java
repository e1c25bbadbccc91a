/*
 * Fetches a string resource through UIUtils and formats it only when arguments are passed.
 */
package cn.cylaren.seader.utils;

import com.example.apublic.utils.UIUtils;

/**
 * 资源字符串工具类
 */
public class UIHelper {

    /**
     * 取字符串资源，有参数时按格式填入
     */
    public static String getString(int resId, Object... formatArgs) {
        // With no arguments the raw string is returned, so a % in it is left as is rather than
        // treated as a format specifier.
        if (formatArgs.length == 0) {
            return UIUtils.getString(resId);
        }
        return UIUtils.getResources().getString(resId, formatArgs);
    }
}
