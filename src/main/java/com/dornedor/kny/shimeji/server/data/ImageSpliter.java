/*
 * Cuts a horizontal sprite strip into square frames and saves them for one mascot on a background
 * thread. doInBackground takes FRAME_COUNT tiles of FRAME_SIZE pixels along the top edge, from
 * left to right. It passes the list to DBProxy.insertMascotBitmaps, and onPostExecute then
 * notifies the listener.
 */
package com.dornedor.kny.shimeji.server.data;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.lib.mascot.MascotView;
import com.dornedor.kny.shimeji.util.LogUtil;

import java.util.ArrayList;

public class ImageSpliter extends AsyncTask<Void, Void, Void> {

    private final String TAG = getClass().getSimpleName();
    private int mMascotID;
    private Bitmap mBitmap;
    private Listener mListener;

    public ImageSpliter(int mascot_id, Bitmap bitmap, Listener listener) {
        this.mMascotID = mascot_id;
        this.mBitmap = bitmap;
        this.mListener = listener;
    }

    @Override
    public Void doInBackground(Void... params) {
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        LogUtil.d(TAG, "bitmap_w_h: " + mBitmap.getWidth() + " " + mBitmap.getHeight());
        for (int i = 0; i < MascotView.FRAME_COUNT; i++) {
            // Frame i starts at x = i * FRAME_SIZE. For example, if FRAME_SIZE were 100, frame 2
            // would cover x 200 to 299. The source must be at least FRAME_COUNT * FRAME_SIZE wide
            // and FRAME_SIZE tall, or createBitmap throws.
            Bitmap bitmap = Bitmap.createBitmap(mBitmap, i * MascotView.FRAME_SIZE, 0, MascotView.FRAME_SIZE, MascotView.FRAME_SIZE);
            bitmapList.add(bitmap);
        }
        LogUtil.d(TAG, "insertMascotBitmaps: " + mMascotID);
        DBProxy.getInstance().insertMascotBitmaps(mMascotID, bitmapList);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mListener.OnImageSplitSuccess();
    }

    public interface Listener {
        void OnImageSplitSuccess();
    }
}
