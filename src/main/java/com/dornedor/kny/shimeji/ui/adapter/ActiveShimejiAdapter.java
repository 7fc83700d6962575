/*
 * Shows the active mascots plus one trailing cell. getItemCount adds 1, and the position equal to
 * the list size is the add cell. onBindViewHolder sets the visibility of the thumbnail, the remove
 * control and the add label on every bind, because one holder type serves both kinds of cell and a
 * recycled holder can switch between them. The adapter keeps the list it is given, not a copy, so
 * the caller changes that list and then notifies. All taps go to the Listener.
 */
package com.dornedor.kny.shimeji.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;

import java.util.ArrayList;

/**
 * MainActivity's grid: a cell per active mascot (its thumb, a remove control) and a last cell to
 * add one.
 */
public class ActiveShimejiAdapter extends RecyclerView.Adapter<ActiveShimejiAdapter.ViewHolder> {

    private final ArrayList<ActiveShimeji> mActiveShimejiList;
    private final Listener mListener;

    public ActiveShimejiAdapter(ArrayList<ActiveShimeji> activeShimejiList, Listener listener) {
        mActiveShimejiList = activeShimejiList;
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_shimeji, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With 2 active mascots, positions 0 and 1 are mascots and position 2 is the add cell. An
        // empty list shows only the add cell, at position 0.
        boolean isAddCell = position == mActiveShimejiList.size();
        holder.imgThumb.setVisibility(isAddCell ? View.GONE : View.VISIBLE);
        holder.btnRemove.setVisibility(isAddCell ? View.GONE : View.VISIBLE);
        holder.tvAdd.setVisibility(isAddCell ? View.VISIBLE : View.GONE);
        if (isAddCell) {
            // The hidden remove button may keep a listener from an earlier bind, but it is gone
            // here and cannot be tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.OnAddShimejiListener();
                }
            });
            // Returning here is required, since get(position) at the list size would throw
            // IndexOutOfBoundsException.
            return;
        }
        final ActiveShimeji activeShimeji = mActiveShimejiList.get(position);
        // The thumbnail comes from the catalogue entry for this record's mascot id, looked up
        // through DBProxy on every bind.
        Glide.with(holder.imgThumb)
                .load(DBProxy.getInstance().getShimejiByID(activeShimeji.getMascotID()).getThumb())
                .into(holder.imgThumb);
        // The click and remove listeners are rebuilt on each bind so they capture this position's
        // record, not one left from a recycled cell.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnShimejiClickListener(activeShimeji);
            }
        });
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnRemoveShimejiListener(activeShimeji);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add cell, so the count is never below 1.
        return mActiveShimejiList.size() + 1;
    }

    /**
     * Holds all three views for both kinds of cell, and onBindViewHolder decides which ones are
     * visible.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgThumb;
        final View btnRemove;
        final View tvAdd;

        ViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.img_thumb);
            btnRemove = itemView.findViewById(R.id.btn_remove);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }

    /**
     * Called with the bound ActiveShimeji for taps and removals, and with no argument for the add
     * cell.
     */
    public interface Listener {
        void OnRemoveShimejiListener(ActiveShimeji activeShimeji);

        void OnAddShimejiListener();

        void OnShimejiClickListener(ActiveShimeji shimeji);
    }
}
