/*
 * Directory helpers: one creates a directory chain when it is absent and returns its absolute
 * path, the other collects a directory's regular files.
 */
package cn.cylaren.seader.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件目录工具类
 */
public class Tools {

    /**
     * 目录不存在则创建，返回目录的绝对路径
     */
    public static String isExistDir_html(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // mkdirs also creates missing parents. The absolute path is returned whether or not
            // creation succeeded.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 目录下的全部文件（不含子目录）；目录不存在时为空列表
     */
    public static List<File> getFilesInDirectory(String dirPath) {
        List<File> list = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, which yields an empty
        // list. The order is whatever the file system gives.
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }
}
