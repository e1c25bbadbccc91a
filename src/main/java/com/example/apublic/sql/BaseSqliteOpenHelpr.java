/*
 * Base for single-table SQLite helpers: subclasses name the table and supply its column list, and
 * onCreate puts an _id integer primary key in front. getSqlParms builds that column list by
 * reflection from a model class's declared fields, mapping String to text, int or Integer to
 * integer, and double or Double to double. The database version is fixed at 1.
 */
package com.example.apublic.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.apublic.utils.LgUtil;

import java.lang.reflect.Field;

public abstract class BaseSqliteOpenHelpr extends SQLiteOpenHelper {

    private final String VALUE_ID = "_id";

    public BaseSqliteOpenHelpr(Context context, String db) {
        super(context, db, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        StringBuilder builder = new StringBuilder();
        builder.append("create table ")
                .append(dbName())
                .append("(")
                .append(VALUE_ID)
                .append(" integer primary key,");
        // sql() must return columns with no leading comma; with a dbName of user and "name text,
        // sex integer", this gives "create table user(_id integer primary key,name text, sex
        // integer)".
        String query = builder.toString() + sql() + ")";
        sqLiteDatabase.execSQL(query);
        LgUtil.e(query);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        LgUtil.e("oldVersion" + oldVersion);
        LgUtil.e("newVersion" + newVersion);
        // Any version difference adds one uid integer column to the table.
        if (oldVersion != newVersion) {
            sqLiteDatabase.execSQL("ALTER TABLE " + dbName() + " ADD COLUMN " + "uid" + " "
                    + " integer");
        }
    }

    protected abstract String dbName();

    protected abstract String sql();

    @SuppressWarnings("rawtypes")
    protected String getSqlParms(Class sClass) {
        Field[] fields = sClass.getDeclaredFields();
        StringBuilder builder = new StringBuilder();
        for (Field field : fields) {
            String type = "";
            String name = field.getName();
            Class fieldClass = field.getType();
            if (fieldClass.getName().equals(String.class.getName())) {
                type = "text, ";
            }
            if (fieldClass.getName().equals(Integer.class.getName()) || fieldClass.getName().equals("int")) {
                type = "integer, ";
            }
            if (fieldClass.getName().equals(Double.class.getName()) || fieldClass.getName().equals("double")) {
                type = "double, ";
            }
            builder.append(name).append(" ").append(type);
        }
        // Example: fields String name and int sex give "name text, sex integer, "; trim leaves the
        // final comma and substring drops it. With no declared fields the string is empty and
        // substring throws.
        String parms = builder.toString().trim();
        return parms.substring(0, parms.length() - 1);
    }

}
