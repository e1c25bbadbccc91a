/*
 * Keeps one file per key in a "DiskCache" folder under the app's files directory, writing each
 * value with Java serialization and reading it back cast to the caller's type. A single lazily
 * created instance owns the folder, and put and get are synchronized on it, so within this process
 * a read never overlaps a write.
 */
package com.example.apublic.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 描述:  文件缓存 (单例): 每个 key 一个文件, 值用 Java 序列化保存, 所以存入的对象必须 Serializable
 */
public class DiskCache {

    private static DiskCache instance;

    private final File dir;

    private DiskCache(Context context) {
        dir = new File(context.getApplicationContext().getFilesDir(), "DiskCache");
        dir.mkdirs();
    }

    public static synchronized DiskCache getInstance(Context context) {
        if (instance == null) {
            instance = new DiskCache(context);
        }
        return instance;
    }

    /**
     * 保存 value (覆盖旧值)
     */
    public synchronized void put(String key, Object value) {
        // The key is used directly as a file name, and opening the stream replaces any earlier
        // file for that key; errors are only logged, not thrown.
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            oos.writeObject(value);
        } catch (Exception e) {
            LgUtil.e(e.toString());
        }
    }

    /**
     * 读取 key 保存的对象; 没有保存过或读不出时抛 IllegalStateException
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            throw new IllegalStateException("DiskCache: no value for " + key);
        }
        try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
            // The cast is unchecked, so asking for the wrong T fails later with ClassCastException
            // where the value is used.
            return (T) ois.readObject();
        } catch (Exception e) {
            throw new IllegalStateException("DiskCache: cannot read " + key, e);
        }
    }
}
