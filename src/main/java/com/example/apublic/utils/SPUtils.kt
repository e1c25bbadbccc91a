/*
 * Stores settings in the "share_data" SharedPreferences file, choosing the typed setter or getter
 * from the runtime type of the value or of the default. A value must be read back with a default
 * of the type it was saved as: an Int read with a String default throws ClassCastException.
 * putBean and getBean store serializable objects as Base64 text in a named preferences file. The
 * operator get allows SPUtils[context, key, default] in Kotlin.
 */
package com.example.apublic.utils

import android.content.Context
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * 描述:  SharedPreferences 工具类 (Kotlin 里也可写成 SPUtils[context, key, default])
 */
object SPUtils {

    const val FILE_NAME = "share_data"

    /**
     * 保存数据, 按值的类型选择存法; 其他类型存为字符串
     */
    @JvmStatic
    fun put(context: Context?, key: String, `object`: Any?) {
        // A null context throws NullPointerException from the !! operator.
        val editor = context!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
        when (`object`) {
            is Int -> editor.putInt(key, `object`)
            is Boolean -> editor.putBoolean(key, `object`)
            is Float -> editor.putFloat(key, `object`)
            is Long -> editor.putLong(key, `object`)
            else -> editor.putString(key, `object`?.toString())
        }
        editor.apply()
    }

    /**
     * 读取数据, 类型由默认值决定
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(context: Context?, key: String, defaultObject: T): T {
        val sp = context!!.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return when (defaultObject) {
            is Int -> sp.getInt(key, defaultObject)
            is Boolean -> sp.getBoolean(key, defaultObject)
            is Float -> sp.getFloat(key, defaultObject)
            is Long -> sp.getLong(key, defaultObject)
            else -> sp.getString(key, defaultObject?.toString())
        } as T
    }

    /**
     * 保存对象 (Serializable), 以 Base64 字符串存入 fileName
     */
    @JvmStatic
    fun putBean(context: Context, fileName: String, key: String, bean: Any?) {
        try {
            val bos = ByteArrayOutputStream()
            // use closes the stream before toByteArray, so the buffered serialized bytes are in
            // bos when it is encoded.
            ObjectOutputStream(bos).use { it.writeObject(bean) }
            context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                .putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).apply()
        } catch (e: Exception) {
            LgUtil.e(e.toString())
        }
    }

    /**
     * 读取对象, 没有保存过时返回 null
     */
    @JvmStatic
    fun getBean(context: Context, fileName: String, key: String): Any? {
        // A missing key returns null before any Base64 decoding; a value that cannot be decoded or
        // deserialized is logged and also gives null.
        val str = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null) ?: return null
        return try {
            ObjectInputStream(ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT))).use { it.readObject() }
        } catch (e: Exception) {
            LgUtil.e(e.toString())
            null
        }
    }
}
