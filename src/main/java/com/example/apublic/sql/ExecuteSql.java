/*
 * Runs one SQL string against a BaseSqliteOpenHelpr database. setSql must come first, and query
 * also needs setType with the fully qualified name of the row class. query makes one instance per
 * cursor row through a no-argument constructor. It fills that instance's String, int/Integer and
 * double/Double fields from same-named columns by reflection, and fields of other types keep their
 * defaults.
 */
package com.example.apublic.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.apublic.utils.LgUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ExecuteSql<T> {

    private String type;

    /**
     * Reused by every query call, which clears it first, so a list returned earlier is overwritten
     * by the next query on this object.
     */
    ArrayList<T> list = new ArrayList<>();
    T t;

    public void setType(String type){
        LgUtil.e(type);
        this.type = type;
    }

    private String sql;

    public void setSql(String sql) {
        this.sql = sql;
    }

    /**
     * Uses the writable database and discards any result, so it suits insert, update and delete
     * statements.
     */
    public void execSQL(BaseSqliteOpenHelpr helpr){
        SQLiteDatabase startSportDB = helpr.getWritableDatabase();
        startSportDB.execSQL(sql);
    }

    public ArrayList<T> query(BaseSqliteOpenHelpr helpr){
        list.clear();
        SQLiteDatabase startSportDB = helpr.getReadableDatabase();
        Cursor cursor = startSportDB.rawQuery(sql, null);
        while (cursor.moveToNext()){
            try {
                Class s = Class.forName(type);
                // Needs a public no-argument constructor; a failure here or in any field read is
                // caught below, and only that row is skipped.
                t = (T) s.newInstance();
                for (Field field: t.getClass().getDeclaredFields()){
                    field.setAccessible(true);
                    Class fieldClass = field.getType();

                    if (fieldClass.getName().equals(String.class.getName())){
                        // getColumnIndex returns -1 when a field has no matching column, which
                        // makes the read throw and leaves that row out.
                        String value =  cursor.getString(cursor.getColumnIndex(field.getName()));
                        field.set(t,value);
                    }
                    if (fieldClass.getName().equals(Integer.class.getName()) || fieldClass.getName().equals("int")){
                        int   value =  cursor.getInt(cursor.getColumnIndex(field.getName()));
                        LgUtil.e("" + value);
                        field.set(t,value);
                    }
                    if (fieldClass.getName().equals(Double.class.getName()) || fieldClass.getName().equals("double")){
                        double  value =  cursor.getDouble(cursor.getColumnIndex(field.getName()));
                        field.set(t,value);
                    }

                }
                list.add(t);
            } catch (Exception e) {
                e.printStackTrace();
                LgUtil.e(e.getMessage());
            }
        }
        cursor.close();
        return list;
    }

}
