/*
 * Opens the app's single SQLite file through one shared SQLiteOpenHelper whose context comes from
 * GuideApplication. BaseDao asks it for the writable database, and when the file does not exist
 * yet that call creates every table in onCreate.
 */
package com.lorvanix.shoppingguide.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorvanix.shoppingguide.GuideApplication;

/**
 * The app's SQLite schema: the model.db tables and the goods history. Column names are the
 * beans' field names; a bean's own "id" field is kept in g_id, as the id column is the row id.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "shopping_guide.db";
    /**
     * onUpgrade does nothing, so raising this value leaves tables already on a device as they are.
     */
    private static final int DB_VERSION = 1;
    private static DbHelper instance;
    private final Context context;

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /** The shared helper on the app context; a new app context gets a new helper. */
    public static synchronized DbHelper getInstance() {
        // This context is set in GuideApplication.onCreate, so this must run after the application
        // has started.
        Context context = GuideApplication.getContext();
        // Compares by identity, and synchronized keeps two threads from building separate helpers
        // at the same time.
        if (instance == null || instance.context != context) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. Column names must match the bean
        // fields, as BaseDao looks each one up by name.
        db.execSQL("CREATE TABLE app_config (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " app_logo TEXT, app_server TEXT, app_share_model TEXT)");
        db.execSQL("CREATE TABLE update_info (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " latest_version_code INTEGER, latest_version_name TEXT, update_description TEXT,"
                + " download_url TEXT, is_force INTEGER, is_remember INTEGER, time INTEGER, cycle INTEGER)");
        db.execSQL("CREATE TABLE today_classify (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " cid TEXT, title TEXT)");
        db.execSQL("CREATE TABLE today_banner (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " title TEXT, type INTEGER, image TEXT, url TEXT)");
        db.execSQL("CREATE TABLE today_navigation (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT, type INTEGER, image TEXT, url TEXT)");
        // g_id takes a bean's own id field, since BaseDao writes the field named id to g_id.
        db.execSQL("CREATE TABLE today_goods_news (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " g_id TEXT, goods_id TEXT, title TEXT, image TEXT, price TEXT, coupon_id TEXT,"
                + " coupon_value TEXT, sell_num TEXT, start_time INTEGER, is_new INTEGER, is_video INTEGER)");
        db.execSQL("CREATE TABLE today_goods_hot (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " g_id TEXT, goods_id TEXT, title TEXT, image TEXT, price TEXT, coupon_id TEXT,"
                + " coupon_value TEXT, sell_num TEXT, start_time INTEGER, is_new INTEGER)");
        db.execSQL("CREATE TABLE goods_history (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " g_id TEXT, goods_id TEXT, title TEXT, image TEXT, price TEXT, quan_price TEXT,"
                + " sell_num TEXT, details TEXT, overdue INTEGER, start_time INTEGER, server_time INTEGER,"
                + " url TEXT, is_video INTEGER, video_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
