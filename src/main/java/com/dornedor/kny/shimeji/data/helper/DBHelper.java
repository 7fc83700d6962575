/*
 * Keeps the app's mascot data in an SQLite file that is copied from the APK assets on first run,
 * then read and written through this helper. createdatabase must run before any query: if the file
 * is missing from the databases directory, it opens and closes the helper and then copies the
 * asset over that path. Three tables are used: shimeji holds each mascot's catalogue entry and
 * lock flags, bitmaps holds compressed frames keyed by mascot id and frame number, and
 * active_shimeji holds mascots in use with their size and speed. Reads turn cursor rows into model
 * objects, and a shared preference flag can clear lock values on the way out; writes build
 * ContentValues from those objects.
 */
package com.dornedor.kny.shimeji.data.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;

import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.data.model.Shimeji;
import com.dornedor.kny.shimeji.util.BitmapUtil;
import com.dornedor.kny.shimeji.util.LogUtil;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Custom SQLite library for loading internal database
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Instance field, so log lines carry the runtime class name.
     */
    private final String TAG = this.getClass().getName();

    /**
     * One name serves both as the database file under the app's databases directory and as the
     * asset file name that copydatabase reads.
     */
    public static final String DB_NAME = "shimeji.db";
    public static final String TABLE_SHIMEJI = "shimeji";
    public static final String TABLE_BITMAP = "bitmaps";
    public static final String TABLE_ACTIVE_SHIMEJI = "active_shimeji";
    /**
     * Key column of active_shimeji; removeActiveShimeji, updateActiveShimeji and
     * getActiveShimejiByID match rows on it, not on mascot_id.
     */
    public static final String KEY_ACTIVE_ID = "active_id";

    /**
     * mascot_id appears in all three tables and links a catalogue entry to its frames and to its
     * active instances.
     */
    public static final String KEY_MASCOT_ID = "mascot_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_THUMB = "thumb";
    public static final String KEY_LOCK = "lock";
    public static final String KEY_SPECIAL_LOCK = "special_lock";
    public static final String KEY_SPECIAL2_LOCK = "special2_lock";
    public static final String KEY_CREATED = "created";
    public static final String KEY_URL = "url";
    /**
     * size and speed are read and written only for active_shimeji rows.
     */
    public static final String KEY_SIZE = "size";
    public static final String KEY_SPEED = "speed";

    /**
     * frame is the index the bitmap had in the list given to insertMascotBitmaps; bitmap is the
     * byte array made by BitmapUtil.
     */
    public static final String KEY_BITMAP_ID = "bitmap_id";
    public static final String KEY_FRAME = "frame";
    public static final String KEY_BITMAP = "bitmap";

    /**
     * The directory where SQLiteOpenHelper keeps DB_NAME, taken from the context in the
     * constructor, so the existence check and the copy target the file that is later opened.
     */
    private static String DB_PATH;

    /**
     * Needed after construction only to open the asset in copydatabase.
     */
    private Context mContext;

    /**
     * The database is not opened here; SQLiteOpenHelper opens it lazily on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public DBHelper(Context context) {
        // Version 2 is compared with the version stored in the file on open; a lower stored
        // version makes the helper call onUpgrade.
        super(context, DB_NAME, null, 2);
        this.mContext = context;
        // The trailing slash lets DB_PATH and DB_NAME be joined by plain string concatenation in
        // checkdatabase and copydatabase.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * Creates no tables; every query in this class depends on the tables already present in the
     * file copied from assets by createdatabase.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Since onCreate is empty, a version change leaves the schema and data as they were.
        onCreate(sqLiteDatabase);
    }

    /**
     * Check if there's existing database
     *
     * @return existing db
     */
    private boolean checkdatabase() {
        // Only the file's presence is tested; its contents and schema are not checked, so any
        // existing file counts as a database.
        boolean checkdb = false;
        try {
            String myPath = DB_PATH + DB_NAME;
            File dbfile = new File(myPath);
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
            LogUtil.e(TAG, "Database doesn't exist");
        }
        return checkdb;
    }

    /**
     * Copy default database from assets to data folder
     *
     * @throws IOException
     */
    private void copydatabase() throws IOException {
        //Open your local db as the input stream
        InputStream myinput = mContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outfilename = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myoutput = new FileOutputStream(outfilename);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        // read returns -1 at end of stream, so the loop stops there; each pass writes only the
        // bytes actually read, so the final partial buffer is not padded.
        int length;
        while ((length = myinput.read(buffer)) > 0) {
            myoutput.write(buffer, 0, length);
        }

        //Close the streams
        myoutput.flush();
        // Closing the output before the input; both are closed only when the copy finishes without
        // an exception.
        myoutput.close();
        myinput.close();

    }

    /**
     * Check if the shimeji's assets are downloaded
     *
     * @param mascotID
     * @return true if exist
     */
    public boolean checkShimejiDownloaded(int mascotID) {

        // Opening through getWritableDatabase here is only for a read; the same cached database
        // object is returned by either getter while it stays open.
        SQLiteDatabase db = this.getWritableDatabase();

        // All bitmap rows of the mascot are fetched only to count them.
        Cursor cursor = db.query(
                TABLE_BITMAP,
                null,
                "mascot_id =?",
                new String[]{String.valueOf(mascotID)},
                null,
                null,
                null,
                null);
        int count = cursor.getCount();
        cursor.close();
        // True once at least one frame row exists for the mascot; it does not check how many
        // frames were stored.
        return 0 < count;
    }

    /**
     * Open existing database
     *
     * @throws IOException
     */
    public void createdatabase() throws IOException {
        LogUtil.d(TAG, "createdatabase");
        boolean dbexist = checkdatabase();
        if (!dbexist) {
            // Opening the helper creates the databases directory and an empty file, and close
            // releases that handle before the copy overwrites the file.
            this.getReadableDatabase();
            this.close();
            try {
                copydatabase();
            } catch (IOException e) {
                // A failed copy is turned into an Error, so the IOException declared by this
                // method is never thrown from this branch.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Get active shimeji from active_shimeji table by ID
     *
     * @param id ID
     * @return active shimeji object or null
     */
    public ActiveShimeji getActiveShimejiByID(int id) {
        // Built up front but returned only when a row matches.
        ActiveShimeji activeShimeji = new ActiveShimeji();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(
                TABLE_ACTIVE_SHIMEJI,
                null,
                KEY_ACTIVE_ID + " =?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null,
                null);
        int count = cursor.getCount();
        // With no matching row the method falls through to return null.
        if (0 < count) {
            if (cursor.moveToFirst()) {
                int mascotID = cursor.getInt(cursor.getColumnIndex(KEY_MASCOT_ID));
                double size = cursor.getDouble(cursor.getColumnIndex(KEY_SIZE));
                double speed = cursor.getDouble(cursor.getColumnIndex(KEY_SPEED));
                // The id set is the argument, which equals the matched active_id; if several rows
                // matched, only the first is used.
                activeShimeji
                        .setId(id)
                        .setMascotID(mascotID)
                        .setSize(size)
                        .setSpeed(speed);
            }
            cursor.close();
            return activeShimeji;
        }

        cursor.close();
        return null;
    }

    /**
     * Get all actived shimeji in active_shimeji table
     *
     * @return list of active shimeji
     */
    public ArrayList<ActiveShimeji> getActiveShimejiList() {
        ArrayList<ActiveShimeji> activeShimejiArrayList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        // No order is given, so rows come in whatever order SQLite returns them.
        Cursor cursor = db.query(TABLE_ACTIVE_SHIMEJI, null, null, null, null, null, null, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // do-while after moveToFirst reads the first row before advancing; an empty table
            // skips the loop and yields an empty list, never null.
            do {
                int id = cursor.getInt(cursor.getColumnIndex(KEY_ACTIVE_ID));
                int mascotID = cursor.getInt(cursor.getColumnIndex(KEY_MASCOT_ID));
                double size = cursor.getDouble(cursor.getColumnIndex(KEY_SIZE));
                double speed = cursor.getDouble(cursor.getColumnIndex(KEY_SPEED));

                ActiveShimeji activeShimeji = new ActiveShimeji()
                        .setId(id)
                        .setMascotID(mascotID)
                        .setSize(size)
                        .setSpeed(speed);

                activeShimejiArrayList.add(activeShimeji);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return activeShimejiArrayList;
    }

    /**
     * Get the assets of a certain mascot
     *
     * @param mascotId  mascot id
     * @param wantFrame frame of actions which the service want to use
     * @return hash map of needed bitmaps with key is id
     */
    public HashMap<Integer, Bitmap> getMascotAssets(int mascotId, HashSet<Integer> wantFrame) {
        // Counts rows as the cursor walks them; it is the row's position in the result, not the
        // value of the frame column.
        Integer i = 0;
        HashMap<Integer, Bitmap> hashMap = new HashMap<>();

        SQLiteDatabase db = this.getWritableDatabase();
        // No ORDER BY is given, so the position of each row depends on the order SQLite returns
        // them.
        Cursor cursor = db.query(
                TABLE_BITMAP,
                null,
                "mascot_id =?",
                new String[]{String.valueOf(mascotId)},
                null,
                null,
                null,
                null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // Only rows whose position is in wantFrame are decoded. Example: with five rows
                // and wantFrame {0, 3}, rows at positions 0 and 3 are decoded and stored under
                // keys 0 and 3; positions with no row simply have no key.
                if (wantFrame.contains(i)) {
                    // getColumnIndexOrThrow throws IllegalArgumentException if the bitmap column
                    // is absent, instead of returning -1.
                    byte[] temp = cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_BITMAP));
                    Bitmap bitmap = BitmapUtil.byteArrayToBitmap(temp);
                    hashMap.put(i, bitmap);
                }
                i++;
                // Advancing past the last row makes isAfterLast true and ends the loop.
                cursor.moveToNext();
            }
        }

        cursor.close();
        return hashMap;
    }


    /**
     * Get mascot from shimeji table by ID
     *
     * @param mascotID ID
     * @return mascot object or null
     */
    public Shimeji getShimejiByID(int mascotID) {
        Shimeji shimeji = new Shimeji();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(
                TABLE_SHIMEJI,
                null,
                KEY_MASCOT_ID + " =?",
                new String[]{String.valueOf(mascotID)},
                null,
                null,
                null,
                null);
        int count = cursor.getCount();
        if (0 < count) {
            if (cursor.moveToFirst()) {
                // Read back from the row, so it equals the mascotID argument.
                int id = cursor.getInt(cursor.getColumnIndex(KEY_MASCOT_ID));
                String name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
                String category = cursor.getString(cursor.getColumnIndex(KEY_CATEGORY));
                String thumb = cursor.getString(cursor.getColumnIndex(KEY_THUMB));
                String url = cursor.getString(cursor.getColumnIndex(KEY_URL));
                int lock = cursor.getInt(cursor.getColumnIndex(KEY_LOCK));
                int specialLock = cursor.getInt(cursor.getColumnIndex(KEY_SPECIAL_LOCK));
                int special2Lock = cursor.getInt(cursor.getColumnIndex(KEY_SPECIAL2_LOCK));
                String created = cursor.getString(cursor.getColumnIndex(KEY_CREATED));
                // override vip shimeji
                SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
                // When the vip preference is true, all three lock values of the returned object
                // are 0 whatever the row holds; the row itself is not changed here.
                if (preferenceUtil.getBoolean("vip")) {
                    lock = 0;
                    specialLock = 0;
                    special2Lock = 0;
                }
                shimeji
                        .setMascotID(id)
                        .setName(name)
                        .setCategory(category)
                        .setThumb(thumb)
                        .setUrl(url)
                        .setLock(lock)
                        .setSpecialLock(specialLock)
                        .setSpecial2Lock(special2Lock)
                        .setCreated(created);
            }
            cursor.close();
            // A matching row always fills the object, because count > 0 guarantees moveToFirst
            // succeeds.
            return shimeji;
        }

        cursor.close();
        return null;
    }

    /**
     * Get all mascots in shimeji table
     *
     * @return list of shimeji
     */
    public ArrayList<Shimeji> getShimejiList() {
        ArrayList<Shimeji> shimejiArrayList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Ordered by created descending, using SQLite's comparison of the stored values, so the
        // list order follows how dates are written in that column.
        Cursor cursor = db.query(TABLE_SHIMEJI, null, null, null, null, null, KEY_CREATED + " DESC", null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(KEY_MASCOT_ID));
                String name = cursor.getString(cursor.getColumnIndex(KEY_NAME));
                String category = cursor.getString(cursor.getColumnIndex(KEY_CATEGORY));
                String thumb = cursor.getString(cursor.getColumnIndex(KEY_THUMB));
                String url = cursor.getString(cursor.getColumnIndex(KEY_URL));
                int lock = cursor.getInt(cursor.getColumnIndex(KEY_LOCK));
                int specialLock = cursor.getInt(cursor.getColumnIndex(KEY_SPECIAL_LOCK));
                int special2Lock = cursor.getInt(cursor.getColumnIndex(KEY_SPECIAL2_LOCK));
                // override vip shimeji
                SharedPreferenceUtil preferenceUtil = SharedPreferenceUtil.getInstance();
                if (preferenceUtil.getBoolean("vip")) {
                    lock = 0;
                    specialLock = 0;
                    special2Lock = 0;
                }

                String created = cursor.getString(cursor.getColumnIndex(KEY_CREATED));

                Shimeji shimeji = new Shimeji()
                        .setMascotID(id)
                        .setName(name)
                        .setCategory(category)
                        .setThumb(thumb)
                        .setUrl(url)
                        .setLock(lock)
                        .setSpecialLock(specialLock)
                        .setSpecial2Lock(special2Lock)
                        .setCreated(created);
                shimejiArrayList.add(shimeji);
            } while (cursor.moveToNext());
        }

        cursor.close();
        return shimejiArrayList;
    }

    /**
     * Get the image in frame 41 (special2 thumb) and uncompress it
     *
     * @param mascotID
     * @return image
     */
    public Bitmap getSpecial2Thumb(int mascotID) {
        // Stays null when the mascot has no frame 41 row.
        Bitmap bitmap = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(
                TABLE_BITMAP,
                null,
                KEY_MASCOT_ID + " =? AND " + KEY_FRAME + " =? ",
                new String[]{String.valueOf(mascotID), String.valueOf(41)},
                null,
                null,
                null,
                null);
        // Only the first matching row is decoded; further rows with the same mascot and frame are
        // ignored.
        if (cursor.moveToFirst()) {
            byte[] temp = cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_BITMAP));
            bitmap = BitmapUtil.byteArrayToBitmap(temp);
        }

        cursor.close();
        return bitmap;
    }

    /**
     * Get the image in frame 38 (special thumb) and uncompress it
     *
     * @param mascotID
     * @return image
     */
    public Bitmap getSpecialThumb(int mascotID) {
        // Stays null when the mascot has no frame 38 row.
        Bitmap bitmap = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(
                TABLE_BITMAP,
                null,
                KEY_MASCOT_ID + " =? AND " + KEY_FRAME + " =? ",
                new String[]{String.valueOf(mascotID), String.valueOf(38)},
                null,
                null,
                null,
                null);
        if (cursor.moveToFirst()) {
            byte[] temp = cursor.getBlob(cursor.getColumnIndexOrThrow(KEY_BITMAP));
            bitmap = BitmapUtil.byteArrayToBitmap(temp);
        }

        cursor.close();
        return bitmap;
    }

    /**
     * Insert new active shimeji
     *
     * @param activeShimeji
     * @return row id of the inserted row, or -1
     */
    public long insertActiveShimeji(ActiveShimeji activeShimeji) {
        LogUtil.d(TAG, "insertActiveShimeji " + activeShimeji.getMascotID());
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // No active_id is put, so the row id returned is the only value this method gives back for
        // the new row.
        values.put(KEY_MASCOT_ID, activeShimeji.getMascotID());
        values.put(KEY_SIZE, activeShimeji.getSize());
        values.put(KEY_SPEED, activeShimeji.getSpeed());

        // With CONFLICT_IGNORE a row that breaks a table constraint is skipped and -1 is returned
        // rather than an exception.
        return db.insertWithOnConflict(TABLE_ACTIVE_SHIMEJI, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Insert shimeji assets to bitmaps table
     *
     * @param id      mascot id
     * @param arrayBitmap bitmap array
     */
    public void insertMascotBitmaps(int id, ArrayList<Bitmap> arrayBitmap) {
        LogUtil.d(TAG, "insertMascotBitmap " + id);
        // Each list index becomes the frame number: the bitmap at index 0 is stored as frame 0,
        // index 38 as frame 38.
        for (int i = 0; i < arrayBitmap.size(); i++) {
            // Each frame is its own insert; the row id returned by insertBitmap is dropped, so a
            // skipped frame goes unreported.
            insertBitmap(id, i, arrayBitmap.get(i));
        }
    }

    /**
     * Insert a shimeji to shimeji table
     *
     * @param mascot
     * @return row id of the inserted row, or -1
     */
    public long insertShimeji(Shimeji mascot) {
        LogUtil.d(TAG, "insertShimeji " + mascot.getName() + " " + mascot.getThumb());
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MASCOT_ID, mascot.getMascotID());
        values.put(KEY_NAME, mascot.getName());
        values.put(KEY_CATEGORY, mascot.getCategory());
        values.put(KEY_THUMB, mascot.getThumb());
        values.put(KEY_URL, mascot.getUrl());
        values.put(KEY_LOCK, mascot.getLock());
        values.put(KEY_SPECIAL_LOCK, mascot.getSpecialLock());
        values.put(KEY_SPECIAL2_LOCK, mascot.getSpecial2Lock());
        values.put(KEY_CREATED, mascot.getCreated());
        LogUtil.d(TAG, "insertShimeji " + values.getAsString(KEY_THUMB));

        // A conflicting mascot row is left as it is and -1 is returned; updateShimeji is the path
        // that changes an existing row.
        return db.insertWithOnConflict(TABLE_SHIMEJI, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Delete a actived mascot
     *
     * @param activeShimeji shimeji to be deleted
     */
    public long removeActiveShimeji(ActiveShimeji activeShimeji) {
        SQLiteDatabase db = this.getWritableDatabase();
        LogUtil.d(TAG, "removeActiveShimeji: " + activeShimeji.getMascotID());

        // Matches on the object's active id, so only that one active instance is removed; the
        // result is the count of rows deleted, 0 if none matched.
        return db.delete(TABLE_ACTIVE_SHIMEJI, KEY_ACTIVE_ID + " = ?",
                new String[]{String.valueOf(activeShimeji.getId())});
    }

    /**
     * Unlock special for the mascot
     *
     * @param mascotID id
     */
    public void unlockSpecial(int mascotID) {
        // The mascot must exist in the shimeji table, because the object returned here is used
        // directly.
        Shimeji shimeji = getShimejiByID(mascotID);
        shimeji.setSpecialLock(0);
        // The whole row is rewritten from the loaded object, so if the vip preference is true, the
        // zeroed lock and special2 lock values from getShimejiByID are stored as well.
        updateShimeji(shimeji);
    }

    /**
     * Unlock special 2 for the mascot
     *
     * @param mascotID id
     */
    public void unlockSpecial2(int mascotID) {
        // The mascot must exist in the shimeji table, because the object returned here is used
        // directly.
        Shimeji shimeji = getShimejiByID(mascotID);
        shimeji.setSpecial2Lock(0);
        // As with unlockSpecial, every column is written from the loaded object, including any
        // locks zeroed by the vip override.
        updateShimeji(shimeji);
    }

    /**
     * Update active shimeji
     *
     * @param activeShimeji new object to update
     * @return number of rows affected
     */
    public long updateActiveShimeji(ActiveShimeji activeShimeji) {
        LogUtil.d(TAG, "updateActiveShimeji " + activeShimeji.getMascotID());
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // mascot_id is written too, so an update can point an active instance at a different
        // mascot.
        values.put(KEY_MASCOT_ID, activeShimeji.getMascotID());
        values.put(KEY_SIZE, activeShimeji.getSize());
        values.put(KEY_SPEED, activeShimeji.getSpeed());

        // Matches on active_id; returns 0 when no row has that id.
        return db.update(TABLE_ACTIVE_SHIMEJI, values, KEY_ACTIVE_ID + "=?",
                new String[]{String.valueOf(activeShimeji.getId())});
    }

    /**
     * Update a mascot in shimeji table
     *
     * @param mascot mascot to update
     * @return number of rows affected
     */
    public long updateShimeji(Shimeji mascot) {
        LogUtil.d(TAG, "insertShimeji " + mascot.getName());
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Every column is set from the object, so any field the caller left unset is written over
        // the stored value.
        values.put(KEY_MASCOT_ID, mascot.getMascotID());
        values.put(KEY_NAME, mascot.getName());
        values.put(KEY_CATEGORY, mascot.getCategory());
        values.put(KEY_THUMB, mascot.getThumb());
        values.put(KEY_URL, mascot.getUrl());
        values.put(KEY_LOCK, mascot.getLock());
        values.put(KEY_SPECIAL_LOCK, mascot.getSpecialLock());
        values.put(KEY_SPECIAL2_LOCK, mascot.getSpecial2Lock());
        values.put(KEY_CREATED, mascot.getCreated());

        // The row is found by the object's mascot id, so changing that id cannot move a row; it
        // only selects which row is rewritten.
        return db.update(TABLE_SHIMEJI, values, KEY_MASCOT_ID + "=?",
                new String[]{String.valueOf(mascot.getMascotID())});
    }

    private long insertBitmap(int mascotId, int frame, Bitmap bitmap) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_MASCOT_ID, mascotId);
        values.put(KEY_FRAME, frame);
        // Stored as the byte form made by BitmapUtil.bitmapToByteArray, which the getters turn
        // back into a Bitmap with byteArrayToBitmap.
        values.put(KEY_BITMAP, BitmapUtil.bitmapToByteArray(bitmap));

        // A frame row that conflicts with a constraint is skipped and -1 is returned.
        return db.insertWithOnConflict(TABLE_BITMAP, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

}
