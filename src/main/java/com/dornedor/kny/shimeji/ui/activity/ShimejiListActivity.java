/*
 * On create it shows the rows already stored through DBProxy, then runs DataLoadTask and reloads
 * when that reports success. refreshUI swaps the mShimejiList field for a new list and tells the
 * adapter to redraw. The inner adapter reads that field on every call, so the swap takes effect. A
 * tap goes to onShimejiClick, which offers to unlock a locked mascot, opens a downloaded one, or
 * downloads it first and then opens it.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.Shimeji;
import com.dornedor.kny.shimeji.server.data.DataLoadTask;
import com.dornedor.kny.shimeji.server.data.ImageSpliter;
import com.dornedor.kny.shimeji.ui.dialog.UnlockShimejiDialog;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.util.ArrayList;

/**
 * The catalogue of mascots, refreshed from the server on open. A locked mascot offers to unlock it
 * for coins; an unlocked one is downloaded (its sprite sheet split into frames) once, then opens
 * the detail screen.
 */
public class ShimejiListActivity extends AppCompatActivity {

    /**
     * Subtracted in the unlock dialog's OnUnlock callback. This is a separate price from
     * GetSupportDialog's UNLOCK_COINS.
     */
    public static final int UNLOCK_COINS = 30;

    @BindView(R.id.lv_shimeji)
    public RecyclerView mLvShimeji;

    /**
     * refreshUI replaces this reference rather than changing the list it points to.
     */
    private ArrayList<Shimeji> mShimejiList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shimeji_list);
        ButterKnife.bind(this);
        // Three columns per row.
        mLvShimeji.setLayoutManager(new GridLayoutManager(this, 3));
        mLvShimeji.setAdapter(new ShimejiAdapter());
        // The stored rows are shown before the network load, so the grid is filled at once. The
        // callback only handles success, and on any other outcome the current list stays.
        refreshUI();
        new DataLoadTask(this, new DataLoadTask.Listener() {
            @Override
            public void OnDataLoadSuccess() {
                refreshUI();
            }
        }).execute();
    }

    private void refreshUI() {
        mShimejiList = DBProxy.getInstance().getShimejiList();
        // The whole list is replaced, so the adapter redraws everything rather than specific rows.
        mLvShimeji.getAdapter().notifyDataSetChanged();
    }

    private void onShimejiClick(final Shimeji shimeji) {
        // Only lock == 1 counts as locked, and any other value falls through to the download
        // check.
        if (shimeji.getLock() == 1) {
            new UnlockShimejiDialog(shimeji, new UnlockShimejiDialog.Listener() {
                @Override
                public void OnUnlock() {
                    // Coins are subtracted and the lock is set to 0 in the database. The list is
                    // then reloaded so the grid shows the new lock state.
                    SharedPreferenceUtil.getInstance().minusCoins(UNLOCK_COINS);
                    DBProxy.getInstance().updateShimeji(shimeji.setLock(0));
                    refreshUI();
                }

                @Override
                public void OnEarn() {
                    // No EXTRA_TAB is passed, so EarnCoinActivity opens on tab 0, the lucky wheel.
                    startActivity(new Intent(ShimejiListActivity.this, EarnCoinActivity.class));
                }

                // Closing does nothing, and the mascot stays locked.
                @Override
                public void OnClose() {
                }
            }).show(getSupportFragmentManager(), "unlock_shimeji");
        } else if (DBProxy.getInstance().checkShimejiDownloaded(shimeji.getMascotID())) {
            openDetail(shimeji);
        } else {
            download(shimeji);
        }
    }

    /**
     * Downloads the sprite sheet at full size; ImageSpliter stores its frames, then the detail
     * screen opens.
     */
    private void download(final Shimeji shimeji) {
        Toast.makeText(this, getString(R.string.downloading, shimeji.getName()), Toast.LENGTH_SHORT).show();
        // The sprite sheet is loaded as a Bitmap into a CustomTarget, not into a view, so it can
        // be handed to ImageSpliter.
        Glide.with(this).asBitmap().load(shimeji.getUrl()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The frames are split by ImageSpliter. Only its success callback opens the detail
                // screen.
                new ImageSpliter(shimeji.getMascotID(), resource, new ImageSpliter.Listener() {
                    @Override
                    public void OnImageSplitSuccess() {
                        openDetail(shimeji);
                    }
                }).execute();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // After a failure only a toast is shown. Nothing is stored, so the next tap on the
                // mascot tries the download again.
                Toast.makeText(ShimejiListActivity.this, getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void openDetail(Shimeji shimeji) {
        // The Shimeji goes whole into the intent under the key extra_shimeji.
        startActivity(new Intent(this, ShimejiDetailActivity.class).putExtra("extra_shimeji", shimeji));
    }

    private class ShimejiAdapter extends RecyclerView.Adapter<ShimejiAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shimeji, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Each bind captures this row's Shimeji in a new click listener, which replaces the
            // one left on a recycled cell.
            final Shimeji shimeji = mShimejiList.get(position);
            holder.tvName.setText(shimeji.getName());
            // The lock icon uses the same lock == 1 test as onShimejiClick.
            holder.imgLock.setVisibility(shimeji.getLock() == 1 ? View.VISIBLE : View.GONE);
            // Glide ties the request to the view, so loading into a recycled cell replaces that
            // cell's earlier request.
            Glide.with(holder.imgThumb).load(shimeji.getThumb()).into(holder.imgThumb);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShimejiClick(shimeji);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the current list, which refreshUI may have swapped.
            return mShimejiList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView imgThumb;
            final ImageView imgLock;
            final TextView tvName;

            ViewHolder(View itemView) {
                super(itemView);
                // Plain findViewById lookups, done once per holder instead of on every bind.
                imgThumb = itemView.findViewById(R.id.img_thumb);
                imgLock = itemView.findViewById(R.id.img_lock);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
