/*
 * Reads and writes one SQLite table through reflection on a bean class. The constructor picks the
 * mapped fields once, query builds one bean per row from them, and insert turns one bean into
 * ContentValues. Every call gets its database from DbHelper's shared helper.
 */
package com.lorvanix.shoppingguide.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one table as beans: each String, int or long field of the bean is the column of the
 * same name (the field "id" is column g_id). where and order are SQL fragments from the callers.
 */
public class BaseDao<T> {
    protected final String table;
    private final Class<T> beanClass;
    private final List<Field> fields = new ArrayList<>();

    public BaseDao(Class<T> beanClass, String table) {
        this.beanClass = beanClass;
        this.table = table;
        // Fields of other types, such as boolean or double, and static fields are neither read nor
        // written. setAccessible lets private fields be set.
        for (Field field : beanClass.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (!Modifier.isStatic(field.getModifiers())
                    && (type == String.class || type == int.class || type == long.class)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
    }

    private static String column(Field field) {
        return "id".equals(field.getName()) ? "g_id" : field.getName();
    }

    protected SQLiteDatabase db() {
        return DbHelper.getInstance().getWritableDatabase();
    }

    public List<T> query(String where, String order) {
        List<T> beans = new ArrayList<>();
        // A null column list fetches every column, and a null where or order means all rows in no
        // set order.
        Cursor cursor = db().query(table, null, where, null, null, null, order);
        try {
            while (cursor.moveToNext()) {
                // The bean class needs a no-argument constructor it can call; reflection failures
                // come out as IllegalStateException.
                T bean = beanClass.newInstance();
                for (Field field : fields) {
                    // Throws if the table has no column for a mapped field, so beans and tables
                    // must stay in step.
                    int index = cursor.getColumnIndexOrThrow(column(field));
                    if (field.getType() == String.class) {
                        field.set(bean, cursor.getString(index));
                    } else if (field.getType() == int.class) {
                        field.setInt(bean, cursor.getInt(index));
                    } else {
                        field.setLong(bean, cursor.getLong(index));
                    }
                }
                beans.add(bean);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            // Closed in finally, so a failing row still releases the cursor.
            cursor.close();
        }
        return beans;
    }

    public void insert(T bean) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields) {
                Object value = field.get(bean);
                if (value instanceof Integer) {
                    values.put(column(field), (Integer) value);
                } else if (value instanceof Long) {
                    values.put(column(field), (Long) value);
                } else {
                    // A null String field lands here and is stored as NULL.
                    values.put(column(field), (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db().insert(table, null, values);
    }

    public void insertAll(List<T> beans) {
        SQLiteDatabase db = db();
        // All inserts share one transaction: an exception skips setTransactionSuccessful, and
        // endTransaction then rolls every row back.
        db.beginTransaction();
        try {
            for (T bean : beans) {
                insert(bean);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void deleteAll() {
        // A null where clause deletes every row.
        db().delete(table, null, null);
    }
}
