package persistence;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import requests.SavedFileRecord;

/**
 * The SQLite helper of the SavedFiles table, one row a save job.
 */
public final class SavedFilesDatabase extends SQLiteOpenHelper
{
    public static final String[] COLUMNS = new String[]{"id", "state", "created", "request", "message"};

    public SavedFilesDatabase(Context context)
    {
        // Version 1; raising it runs onUpgrade, which drops every saved job.
        super(context, "saved_files.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE SavedFiles (id INTEGER PRIMARY KEY AUTOINCREMENT, state INTEGER NOT NULL, created INTEGER NOT NULL, request TEXT NOT NULL, message TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // An upgrade keeps no data: the table is dropped and made anew.
        db.execSQL("DROP TABLE IF EXISTS SavedFiles");
        onCreate(db);
    }

    /**
     * Reads the row under the cursor, whose columns are COLUMNS in order.
     */
    public static SavedFileRecord readRecord(Cursor cursor)
    {
        // The indexes follow COLUMNS, so the query must select them in that order; 3, for example,
        // is request.
        return new SavedFileRecord(cursor.getLong(0), cursor.getInt(1), cursor.getLong(2), cursor.getString(3), cursor.getString(4));
    }
}
