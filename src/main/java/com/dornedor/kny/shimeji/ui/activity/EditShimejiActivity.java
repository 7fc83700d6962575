/*
 * Loads the active record by id, then its mascot, and shows the mascot's name and thumbnail. Two
 * seek bars start at the stored size and speed. The bars write new values straight into the
 * in-memory record, and nothing is stored until save. save writes the record through DBProxy and
 * then starts ShimejiService with the start action. cancel only finishes, so any moves of the bars
 * are dropped.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.data.helper.DBProxy;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.data.model.Shimeji;
import com.dornedor.kny.shimeji.lib.ShimejiService;

/**
 * Changes the size and speed of the active mascot given by extra "active_id". Save stores them and
 * tells ShimejiService, which shows the mascot anew.
 */
public class EditShimejiActivity extends AppCompatActivity {

    @BindView(R.id.image_thumb)
    public ImageView imgThumb;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.skb_size)
    public SeekBar skbSize;
    @BindView(R.id.skb_speed)
    public SeekBar skbSpeed;

    private ActiveShimeji mActiveShimeji;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_shimeji);
        ButterKnife.bind(this);

        mActiveShimeji = DBProxy.getInstance().getActiveShimejiByID(getIntent().getIntExtra("active_id", -1));
        // The mascot is looked up through the record's mascot id, so the record has to be loaded
        // first.
        Shimeji shimeji = DBProxy.getInstance().getShimejiByID(mActiveShimeji.getMascotID());
        tvName.setText(shimeji.getName());
        Glide.with(this).load(shimeji.getThumb()).into(imgThumb);

        // The detail screen's mapping: progress p is (p + 9) / 10, so 1.0 is progress 1.
        skbSize.setProgress((int) Math.round(mActiveShimeji.getSize() * 10) - 9);
        // For example, speed 1.5 gives round(15) - 9 = 6.
        skbSpeed.setProgress((int) Math.round(mActiveShimeji.getSpeed() * 10) - 9);
        // The listeners are attached after the initial setProgress calls, so placing the bars at
        // their start positions does not write back into the record.
        skbSize.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            void onValue(double value) {
                mActiveShimeji.setSize(value);
            }
        });
        skbSpeed.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            void onValue(double value) {
                mActiveShimeji.setSpeed(value);
            }
        });
    }

    @OnClick(R.id.btn_save)
    public void save() {
        // The record is stored before the service starts, so the service is started only after the
        // new values are written.
        DBProxy.getInstance().updateActiveShimeji(mActiveShimeji);
        startService(new Intent(this, ShimejiService.class).setAction("com.start.shimeji"));
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        finish();
    }

    /**
     * Turns each progress change into a value with (progress + 9) / 10 and passes it to onValue.
     */
    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

        abstract void onValue(double value);

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 is pushed back to 1. The setProgress call runs this method again with 1,
            // which reports 1.0, so a value below 1.0 is never passed on. Progress 6 reports 1.5.
            if (progress == 0) {
                seekBar.setProgress(1);
                return;
            }
            onValue((double) (progress + 9) / 10);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
