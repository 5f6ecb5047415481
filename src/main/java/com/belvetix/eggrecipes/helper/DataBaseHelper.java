/*
 * Installs a prebuilt SQLite file from the app assets and gives read and write access to its
 * recipe table. createDatabase must run first; it copies the asset into the app's database path
 * only when no file exists there yet. Each query method calls openDatabase, which closes the
 * previous static handle and opens a new read-write one, so all helper instances share one
 * connection. getNextItemId uses that shared handle without opening it, so an earlier query call
 * must have opened it. getPrevItemId uses the helper's own readable database instead.
 */
package com.belvetix.eggrecipes.helper;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belvetix.eggrecipes.interfaces.Extras;
import com.belvetix.eggrecipes.models.ItemModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes onUpgrade delete the copied file.
     */
    public static final int DATABASE_VERSION = 1;
    // The Android's default system path of your application database.
    @SuppressLint("SdCardPath")
    public static final String DATABASE_PATH = "/data/data/com.belvetix.eggrecipes/databases/";

    public static final String DATABASE_NAME = "recipe.db";
    /**
     * This handle is shared by all instances. Each query method closes and reassigns it, so the most
     * recently opened handle is the one later used by getNextItemId.
     */
    private static SQLiteDatabase db;
    private final Context mContext;
    /**
     * These names build every query below. _ID holds numeric text that the next and previous
     * lookups parse as an int.
     */
    public static final String TABLE_NAME = "valentine";
    public static final String _ID = "valentineid";
    public static final String TITLE = "valentinetitle";
    public static final String DESC = "valentinedesc";
    public static final String ISFAVOURITE = "isfavourite";

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     *
     * @param context
     */
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.mContext = context;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDatabase() {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper creates the database file and its directory so
            // copyDataBase has a place to write. The helper is closed before that file is
            // overwritten.
            this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // Copy failures become an unchecked Error, so callers have no IOException to
                // handle.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    @SuppressLint("SdCardPath")
    private boolean checkDataBase() {
        boolean checkDB = false;
        try {
            // Only the file's presence is tested, so any file already at that path prevents a new
            // copy.
            String myPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
            File dbfile = new File(myPath);
            checkDB = dbfile.exists();

        } catch (SQLiteException e) {
        }
        return checkDB;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    public void copyDataBase() throws IOException {
        // Path to the just created empty db
        String outFileName = mContext.getDatabasePath(DATABASE_NAME).getPath();

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Open your local db as the input stream
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. Each pass writes only the
        // bytes just read, so reads of 1024, 1024 and 452 bytes copy a 2500-byte asset exactly.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myInput.close();
        myOutput.flush();
        myOutput.close();
    }

    public void db_delete() {
        // Deletes the file at the same path createDatabase copies to, so the next createDatabase
        // call copies the asset again.
        File file = new File(mContext.getDatabasePath(DATABASE_NAME).getPath());
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException {

        // Open the database
        String myPath = mContext.getDatabasePath(DATABASE_NAME).getPath();
        // Closing first keeps a single static handle open, and every DataBaseHelper instance
        // shares it.
        if (db != null)
            db.close();
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public synchronized void closeDataBase() throws SQLException {
        if (db != null)
            db.close();
        // Closes the shared static handle and also the database this helper opened through
        // getReadableDatabase.
        super.close();
    }

    /**
     * Left empty because the tables arrive with the file copied by createDatabase.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Removes the file so that a later createDatabase copies the bundled asset again. The
        // database object passed in is not changed.
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }
    }

    public ArrayList<ItemModel> getAllRecords() {
        openDatabase();
        Cursor c = db.rawQuery("SELECT * FROM valentine", null);
        ArrayList<ItemModel> arrModel = new ArrayList<ItemModel>();
        // An empty table yields an empty list, not null.
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemModel model = new ItemModel();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    // Any stored text other than "0" counts as a favourite.
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                    arrModel.add(model);

                } while (c.moveToNext());
            }
        }
        c.close();

        return arrModel;
    }

    public void updateFavourite(String id, Boolean favourite) {
        System.out.println("update id:" + id + "\t Val:" + favourite);
        openDatabase();

        ContentValues cv = new ContentValues();
        if (favourite) {
            cv.put(ISFAVOURITE, "1");
        } else {
            cv.put(ISFAVOURITE, "0");
        }
        // Matches _ID against the id bound as a string parameter. An id with no row updates
        // nothing.
        db.update(TABLE_NAME, cv, _ID + " = ?", new String[]{id});
    }

    public ItemModel getRecordUsingid(String id) {
        openDatabase();
        Cursor c = db.query(TABLE_NAME, null, _ID + " = ?", new String[]{id}, null, null, null);
        ItemModel model = new ItemModel();
        // The loop keeps the last matching row. With no match, the returned model has had no
        // setter called on it.
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                } while (c.moveToNext());
            }
        }
        c.close();

        return model;

    }

    public int getCount() {
        int count = 0;
        Cursor c = null;
        try {
            openDatabase();
            // Counts rows by fetching every one and reading the cursor size. On any exception the
            // count stays 0.
            String countQuery = "SELECT *" + " FROM " + TABLE_NAME;
            c = db.rawQuery(countQuery, null);
            count = c.getCount();
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public ArrayList<ItemModel> getAllFavouritesRecords() {
        Cursor c = null;
        openDatabase();
        // Selects rows whose favourite column equals "1", the value updateFavourite writes.
        c = db.query(TABLE_NAME, null, ISFAVOURITE + " =? ", new String[]{"1"}, null, null, null);
        ArrayList<ItemModel> arrModel = new ArrayList<ItemModel>();
        if (c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    ItemModel model = new ItemModel();
                    model.setId(c.getString(c.getColumnIndex(_ID)));
                    model.setTitle(c.getString(c.getColumnIndex(TITLE)));
                    model.setDescription(c.getString(c.getColumnIndex(DESC)));
                    model.setFavorite(!c.getString(c.getColumnIndex(ISFAVOURITE)).equals("0"));
                    arrModel.add(model);

                } while (c.moveToNext());
            }
        }
        c.close();

        return arrModel;
    }

    public int getNextItemId(int selection, int currentItemId) {
        // Get next item id
        String selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " WHERE " + _ID + " > " + String.valueOf(currentItemId);
        if (selection == Extras.FAVOURITE_LIST) {
            selectNextId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " > " + String.valueOf(currentItemId);
        }
        int nextItemId = 0;
        System.out.println("cId:" + currentItemId + "\t Sid:" + selectNextId);
        // Uses the static handle left by the last openDatabase call; it is not opened here.
        Cursor cursor = db.rawQuery(selectNextId, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The _ID text is parsed as an int, so a non-numeric id throws NumberFormatException.
            nextItemId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();
        return nextItemId;
    }

    public int getPrevItemId(int selection, int currentItemId) {
        int preItemId = 0;
        // Get previous item id
        String selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";
        if (selection == Extras.FAVOURITE_LIST)
            selectPrevId = "SELECT " + _ID + " FROM " + TABLE_NAME + " where " + ISFAVOURITE + " = 1 and " + _ID + " < " + String.valueOf(currentItemId) + " order by " + _ID + " desc";

        // This local shadows the static field, so this lookup runs on the helper's own readable
        // database rather than the shared handle.
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectPrevId, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            preItemId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(_ID)));
        }
        cursor.close();

        return preItemId;
    }

}
