/*
 * Downloads the mascot catalogue on a background thread and stores each entry in the local
 * database. doInBackground calls fetchContentsJsonFile, which POSTs a JSON body holding a token
 * from ShieldLib.buildToken and the app signature hash, then parses the reply as a JSON array.
 * Each array element becomes a Shimeji that is passed to DBProxy.insertShimeji. onPostExecute then
 * calls the listener on the main thread, even after an empty reply or a caught JSON error. The URL
 * is built from ShieldLib.host, so that field needs its value before the task runs.
 */
package com.dornedor.kny.shimeji.server.data;

import android.content.Context;
import android.os.AsyncTask;

import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.Shimeji;
import com.dornedor.kny.shimeji.shield.ShieldLib;
import com.dornedor.kny.shimeji.util.LogUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataLoadTask extends AsyncTask<Void, Void, Void> {

    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private Listener mListener;

    public DataLoadTask(Context context, Listener listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            String data_url = "https://" + ShieldLib.host + ".com/kny-shimeji/api/contents.php";
            LogUtil.d(TAG, "url: " + data_url);
            JSONArray jsonArray = fetchContentsJsonFile(data_url);
            // A null array means the request or the parse failed. That case and an empty array
            // both skip the loop and store nothing.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // getInt and getString throw JSONException when a key is missing or has the
                    // wrong type. That ends the loop at this element, but rows inserted for
                    // earlier elements stay in the database.
                    int id = jsonObject.getInt("id"); // mascot_id
                    String name = jsonObject.getString("name"); // mascot_name
                    String category = jsonObject.getString("category");// mascot_category
                    String thumb = jsonObject.getString("thumb"); // mascot_thumb
                    String url = jsonObject.getString("url");// mascot_url
                    int lock = jsonObject.getInt("lock");// mascot_lock
                    int special_lock = jsonObject.getInt("special_lock");// mascot_special_lock
                    int special2_lock = jsonObject.getInt("special2_lock");// mascot_special2_lock
                    String created = jsonObject.getString("created");// mascot_created
                    LogUtil.d(TAG, "mascot_: " + id + " " + name + " " + thumb);
                    Shimeji shimeji = new Shimeji()
                            .setMascotID(id)
                            .setName(name)
                            .setCategory(category)
                            .setThumb(thumb)
                            .setUrl(url)
                            .setLock(lock)
                            .setSpecialLock(special_lock)
                            .setSpecial2Lock(special2_lock)
                            .setCreated(created);
                    DBProxy.getInstance().insertShimeji(shimeji);
                }
            }
        } catch (JSONException jex) {
            jex.printStackTrace();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Called on the main thread after doInBackground returns, and mListener must be non-null
        // here.
        mListener.OnDataLoadSuccess();
    }

    /**
     * Returns the parsed array, or null when the network call or the parse fails.
     */
    private JSONArray fetchContentsJsonFile(String data_url) {
        JSONArray result = null;
        JSONObject post_data = new JSONObject();
        try {
            // If a put fails, the exception is only logged, and the request is still sent with
            // whatever fields were added.
            post_data.put("token", ShieldLib.buildToken());
            post_data.put("sign", ShieldLib.getSignatureHash(mContext));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), post_data.toString());
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(data_url)
                    .post(body)
                    .build();
            LogUtil.d(TAG, "data_url: " + data_url);
            // execute is synchronous and blocks the calling thread, which here is the background
            // thread of doInBackground.
            Response response = client.newCall(request).execute();
            // The body is read whatever the HTTP status is, so a non-array error body fails in the
            // JSONArray parse below and yields null.
            String str_response = response.body().string();
            LogUtil.d(TAG, "result_: " + str_response);
            result = new JSONArray(str_response);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fired from onPostExecute once the background work has returned.
     */
    public interface Listener {
        void OnDataLoadSuccess();
    }
}
