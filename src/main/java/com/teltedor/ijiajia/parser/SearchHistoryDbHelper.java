/*
 * Stores search history in the SQLite table search_history of ajiajia.db. getInstance returns one
 * shared helper built on the application context, so every caller uses the same database.
 * saveHistory looks the keyword up with findByKeyword and either inserts a new row or rewrites the
 * matching row, so it keeps one row per keyword. getAllHistory returns the rows newest first. The
 * list methods return null rather than an empty list when there are no rows.
 */
package com.teltedor.ijiajia.parser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teltedor.ijiajia.model.SearchHistory;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDbHelper extends SQLiteOpenHelper {
    private static SearchHistoryDbHelper instance = null;

    /**
     * Using the application context keeps the singleton from holding on to the first caller's
     * Activity.
     */
    public static SearchHistoryDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SearchHistoryDbHelper.class) {
                if (instance == null) {
                    instance = new SearchHistoryDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private SearchHistoryDbHelper(Context context) {
        // Database version 1; onUpgrade runs only after this number is raised.
        this(context, "ajiajia.db", 1);
    }

    /**
     * The constructors chain down to SQLiteOpenHelper with no cursor factory and no error handler.
     */
    private SearchHistoryDbHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    private SearchHistoryDbHelper(Context context, String name,
                                  SQLiteDatabase.CursorFactory factory, int version) {
        this(context, name, factory, version, null);
    }

    private SearchHistoryDbHelper(Context context, String name,
                                  SQLiteDatabase.CursorFactory factory, int version,
                                  DatabaseErrorHandler errorHandler) {

        super(context, name, factory, version, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onUpgrade recreates the same table, so the two statements have to stay identical.
        db.execSQL("create table if not exists search_history(" +
                "id integer primary key autoincrement," +
                "keyword text not null," +
                "time text not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version increase drops the table, so all saved history is lost on upgrade.
        if (newVersion > oldVersion) {
            db.execSQL("drop table search_history");
            db.execSQL("create table if not exists search_history(" +
                    "id integer primary key autoincrement," +
                    "keyword text not null," +
                    "time text not null);");
        }
    }

    /**
     * Rows are sorted by the time column in descending order. The result is null, not empty, when
     * the table has no rows.
     */
    public List<SearchHistory> getAllHistory() {
        List<SearchHistory> historyList = null;
        Cursor cursor = getReadableDatabase().query("search_history", null,
                null, null, null, null, "time desc");
        if (cursor != null) {
            // The column indexes are looked up once, before the loop, and reused for every row.
            int indexId = cursor.getColumnIndex("id");
            int indexKeyword = cursor.getColumnIndex("keyword");
            int indexTime = cursor.getColumnIndex("time");
            while (cursor.moveToNext()) {
                if (historyList == null) {
                    historyList = new ArrayList<SearchHistory>();
                }
                int id = cursor.getInt(indexId);
                String keyword = cursor.getString(indexKeyword);
                long time = cursor.getLong(indexTime);
                SearchHistory history = new SearchHistory(id, keyword, time);
                historyList.add(history);
            }
            cursor.close();
        }
        return historyList;
    }

    public SearchHistory findByKeyword(String keyword) {
        SearchHistory history = null;
        // A null keyword is bound as the text "null"
        Cursor cursor = getReadableDatabase().query("search_history", null,
                "keyword =?", new String[]{String.valueOf(keyword)}, null, null, null);
        if (cursor != null) {
            int indexId = cursor.getColumnIndex("id");
            int indexKeyword = cursor.getColumnIndex("keyword");
            int indexTime = cursor.getColumnIndex("time");
            List<SearchHistory> historyList = null;
            while (cursor.moveToNext()) {
                if (historyList == null) {
                    historyList = new ArrayList<SearchHistory>();
                }
                int id = cursor.getInt(indexId);
                // Only the first matching row is returned; rows written by saveHistory leave at
                // most one match per keyword.
                keyword = cursor.getString(indexKeyword);
                long time = cursor.getLong(indexTime);
                SearchHistory tmp = new SearchHistory(id, keyword, time);
                historyList.add(tmp);
            }
            cursor.close();
            if (historyList != null && historyList.size() > 0) {
                history = historyList.get(0);
            }
        }
        return history;
    }

    /**
     * Returns -1 for a null history. Otherwise it returns insert's new row id, which is -1 on
     * failure, or update's count of changed rows. So re-saving a keyword that already exists
     * returns 1, not that row's id.
     */
    public long saveHistory(SearchHistory history) {
        long returnCode = 0;
        if (history == null) {
            returnCode = -1;
        } else {
            SQLiteDatabase db = getWritableDatabase();
            // Matching on the keyword makes a repeated search update the existing row's keyword
            // and time instead of adding a duplicate.
            SearchHistory tmp = findByKeyword(history.getKeyword());
            ContentValues values = new ContentValues();
            values.put("keyword", history.getKeyword());
            values.put("time", history.getTime());
            if (tmp == null) {
                returnCode = db.insert("search_history", null, values);
            } else {
                returnCode = db.update("search_history", values, "id=?",
                        new String[]{String.valueOf(tmp.getId())});
            }
        }
        return returnCode;
    }

    /**
     * Deletes every row but keeps the table; with AUTOINCREMENT, new ids continue after the
     * highest id used before.
     */
    public void clearHistory() {
        getWritableDatabase().execSQL("delete from search_history");
    }
}
