package com.dornedor.kny.shimeji.data.helper;

import android.content.Context;
import android.graphics.Bitmap;

import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.data.model.Shimeji;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Singleton proxy that forwards database calls to DBHelper
 */

public class DBProxy {

    /**
     * Null until initDatabase runs; every forwarding method needs it set first.
     */
    private DBHelper dbHelper;

    private static DBProxy instance = null;

    private DBProxy() {
    }


    /**
     * Synchronized so concurrent first calls still create one instance.
     */
    public static synchronized DBProxy getInstance() {

        if (instance == null)
            instance = new DBProxy();

        return instance;
    }

    /**
     * Must run before any other method here. A second call replaces the helper with a new one.
     */
    public void initDatabase(Context context) {
        dbHelper = new DBHelper(context);
        try {
            // Copies the asset database only when none exists on disk.
            dbHelper.createdatabase();
        } catch (IOException e) {
            // Only IOException is caught here; a failed copy inside createdatabase surfaces as an
            // Error.
            e.printStackTrace();
        }
    }

    /**
     * Check if the shimeji's assets are downloaded
     *
     * @param id mascot id
     * @return true if asset existed
     */
    public boolean checkShimejiDownloaded(int id) {
        // True when at least one bitmap row exists for the mascot.
        return dbHelper.checkShimejiDownloaded(id);
    }

    /**
     * Get active shimeji from active_shimeji table by ID
     *
     * @param id ID
     * @return active shimeji object or null
     */
    public ActiveShimeji getActiveShimejiByID(int id) {
        return dbHelper.getActiveShimejiByID(id);
    }

    /**
     * Get all actived shimeji in active_shimeji table
     *
     * @return list of active shimeji
     */
    public ArrayList<ActiveShimeji> getActiveShimejiList() {
        return dbHelper.getActiveShimejiList();
    }

    /**
     * Get the assets of a certain mascot
     *
     * @param mascotId         mascot id
     * @param targetFrameIndex frame of actions which the service want to use
     * @return hash map of needed bitmaps with key is id
     */
    public HashMap<Integer, Bitmap> getMascotAssets(int mascotId, HashSet<Integer> targetFrameIndex) {
        // Map keys are row positions within the mascot's bitmaps, filtered by targetFrameIndex.
        return dbHelper.getMascotAssets(mascotId, targetFrameIndex);
    }

    /**
     * Get mascot from shimeji table by ID
     *
     * @param mascotID ID
     * @return mascot object or null
     */
    public Shimeji getShimejiByID(int mascotID) {
        // Lock fields read as 0 when the vip preference is set.
        return dbHelper.getShimejiByID(mascotID);
    }

    /**
     * Get all mascots in shimeji table
     *
     * @return list of shimeji
     */
    public ArrayList<Shimeji> getShimejiList() {
        return dbHelper.getShimejiList();
    }

    /**
     * Get the image in index 41 (special2 thumb) and uncompress it
     *
     * @param id
     * @return image
     */
    public Bitmap getSpecial2Thumb(int id) {
        return dbHelper.getSpecial2Thumb(id);
    }

    /**
     * Get the image in index 38 (special thumb) and uncompress it
     *
     * @param id
     * @return image
     */
    public Bitmap getSpecialThumb(int id) {
        return dbHelper.getSpecialThumb(id);
    }

    /**
     * Insert new active shimeji
     *
     * @param activeShimeji
     * @return row id of the inserted row, or -1
     */
    public long insertActiveShimeji(ActiveShimeji activeShimeji) {
        return dbHelper.insertActiveShimeji(activeShimeji);
    }

    public void insertMascotBitmaps(int id, ArrayList<Bitmap> bitmaps) {
        // Each bitmap is stored with its list index as the frame number.
        dbHelper.insertMascotBitmaps(id, bitmaps);
    }

    public long insertShimeji(Shimeji mascot) {
        return dbHelper.insertShimeji(mascot);
    }

    public long removeActiveShimeji(ActiveShimeji activeShimeji) {
        return dbHelper.removeActiveShimeji(activeShimeji);
    }

    public void unlockSpecial(int mascotID) {
        // Writes back the whole mascot row as read by getShimejiByID, with special_lock set to 0.
        dbHelper.unlockSpecial(mascotID);
    }

    public void unlockSpecial2(int mascotID) {
        dbHelper.unlockSpecial2(mascotID);
    }

    public long updateActiveShimeji(ActiveShimeji activeShimeji) {
        return dbHelper.updateActiveShimeji(activeShimeji);
    }

    public long updateShimeji(Shimeji mascot) {
        return dbHelper.updateShimeji(mascot);
    }
}
