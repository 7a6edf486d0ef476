package com.pelvania.beat.data.repository.datastore.disk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local database. Each table is named after its entity class and each column after the
 * entity field, so callers can write selections such as "feedId = ?".
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "beat.db";
    private static final int DATABASE_VERSION = 1;

    private static volatile DatabaseHelper instance;

    /**
     * Only the first caller's Context is used, as its application context.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE FeedDraftEntity (_id INTEGER PRIMARY KEY AUTOINCREMENT, feedId TEXT,"
                + " originVideoPath TEXT, videoPath TEXT, themeId TEXT, videoThumbnailPath TEXT)");
        db.execSQL("CREATE TABLE PrivateFeedEntity (_id INTEGER PRIMARY KEY AUTOINCREMENT, feedId TEXT,"
                + " time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
