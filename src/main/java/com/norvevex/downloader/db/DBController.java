/*
 * Keeps download entries in the SQLite table download_entry, one row per entry id, through a
 * single shared SQLiteOpenHelper. saveOrUpdate writes every field and replaces any row with the
 * same id, delete removes a row, and queryAll reads them all back. The per-thread ranges map is
 * stored as text by rangesToText and parsed back by textToRanges. Every method is synchronized on
 * the singleton, so writes from download threads and reads from the UI are serialized.
 */
package com.norvevex.downloader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvevex.downloader.entities.DownloadEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载记录的数据库（SQLite），一条下载一行，以游戏id为主键
 */
public class DBController {
    private static final String DB_NAME = "downloader.db";
    private static final String TABLE = "download_entry";
    private static DBController instance;
    private final SQLiteOpenHelper helper;

    private DBController(Context context) {
        // Version 1 with an empty onUpgrade: a schema change requires a new version and an
        // onUpgrade that migrates the table.
        helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // id is the primary key, which CONFLICT_REPLACE in saveOrUpdate relies on to
                // overwrite an existing row.
                db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, name TEXT, url TEXT, icon_url TEXT,"
                        + " status TEXT, current_length INTEGER, total_length INTEGER, is_support_range INTEGER,"
                        + " ranges TEXT, progress INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Holds the application context, so the singleton does not keep an activity alive.
     */
    public synchronized static DBController getInstance(Context context) {
        if (instance == null)
            instance = new DBController(context.getApplicationContext());
        return instance;
    }

    /**
     * 新增或更新一条下载记录
     */
    public synchronized void saveOrUpdate(DownloadEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.id);
        values.put("name", entry.name);
        values.put("url", entry.url);
        values.put("icon_url", entry.iconUrl);
        // Stored by enum name; queryAll turns it back with valueOf, so renaming a constant makes
        // old rows throw IllegalArgumentException.
        values.put("status", entry.status.name());
        values.put("current_length", entry.currentLength);
        values.put("total_length", entry.totalLength);
        values.put("is_support_range", entry.isSupportRange ? 1 : 0);
        values.put("ranges", rangesToText(entry.ranges));
        values.put("progress", entry.progress);
        // CONFLICT_REPLACE removes a row with the same id and inserts the new one, so one call
        // covers both insert and update.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 删除一条下载记录
     */
    public synchronized void delete(String id) {
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{id});
    }

    /**
     * 查询全部下载记录，没有记录时返回null
     */
    public synchronized ArrayList<DownloadEntry> queryAll() {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, null);
        try {
            // Callers must handle null rather than an empty list; the cursor is still closed by
            // the finally block.
            if (cursor.getCount() == 0)
                return null;
            ArrayList<DownloadEntry> entries = new ArrayList<>();
            while (cursor.moveToNext()) {
                DownloadEntry entry = new DownloadEntry();
                entry.id = cursor.getString(cursor.getColumnIndex("id"));
                entry.name = cursor.getString(cursor.getColumnIndex("name"));
                entry.url = cursor.getString(cursor.getColumnIndex("url"));
                entry.iconUrl = cursor.getString(cursor.getColumnIndex("icon_url"));
                entry.status = DownloadEntry.DownloadStatus.valueOf(cursor.getString(cursor.getColumnIndex("status")));
                entry.currentLength = cursor.getInt(cursor.getColumnIndex("current_length"));
                entry.totalLength = cursor.getInt(cursor.getColumnIndex("total_length"));
                entry.isSupportRange = cursor.getInt(cursor.getColumnIndex("is_support_range")) == 1;
                entry.ranges = textToRanges(cursor.getString(cursor.getColumnIndex("ranges")));
                entry.progress = cursor.getInt(cursor.getColumnIndex("progress"));
                entries.add(entry);
            }
            return entries;
        } finally {
            cursor.close();
        }
    }

    /**
     * 线程序号:已下载字节数，以逗号分隔，例如 "0:1024,1:2048"
     */
    private static String rangesToText(HashMap<Integer, Integer> ranges) {
        // A null map gives a null column, and textToRanges turns it back into null. An empty map
        // gives "", which is also read back as null.
        if (ranges == null)
            return null;
        StringBuilder text = new StringBuilder();
        for (Map.Entry<Integer, Integer> range : ranges.entrySet()) {
            if (text.length() > 0)
                text.append(',');
            // For example, {0=1024, 1=2048} becomes "0:1024,1:2048"; the order follows HashMap
            // iteration, which parsing does not depend on.
            text.append(range.getKey()).append(':').append(range.getValue());
        }
        return text.toString();
    }

    private static HashMap<Integer, Integer> textToRanges(String text) {
        if (text == null || text.isEmpty())
            return null;
        HashMap<Integer, Integer> ranges = new HashMap<>();
        for (String pair : text.split(",")) {
            String[] parts = pair.split(":");
            // Each pair must be "index:bytes" with integer parts. A malformed pair throws
            // NumberFormatException or ArrayIndexOutOfBoundsException.
            ranges.put(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]));
        }
        return ranges;
    }
}
