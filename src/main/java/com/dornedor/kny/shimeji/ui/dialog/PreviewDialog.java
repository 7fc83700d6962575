/*
 * Shows a dialog that cannot be cancelled by touching outside it. It previews one mascot at double
 * size, with the user's coin count and an unlock price of 20 coins, and passes the user's choice
 * to a Listener. The three-argument constructor supplies the mascot id, the mode and the listener.
 * onCreateView inflates the layout, binds the views, centres a new MascotView in the wrapper and
 * fills the texts. The cancel and earn buttons tell the listener and close the dialog. Unlock does
 * the same only when the user has at least 20 coins; otherwise it shows a toast and the dialog
 * stays open.
 */
package com.dornedor.kny.shimeji.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.data.model.ActiveShimeji;
import com.dornedor.kny.shimeji.lib.mascot.MascotConfig;
import com.dornedor.kny.shimeji.lib.mascot.MascotView;
import com.dornedor.kny.shimeji.util.DpPxConverter;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

/**
 * Lint flags fragments with constructors that take arguments. The values set that way are lost
 * when the system rebuilds the fragment, and onCreateView handles that case.
 */
@SuppressLint("ValidFragment")
public class PreviewDialog extends DialogFragment {

    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.mascotview_wrapper)
    public RelativeLayout mascotWrapper;

    @BindView(R.id.tv_your_coin)
    public TextView tvYourCoin;
    @BindView(R.id.tv_unlock)
    public TextView tvUnlock;

    private int mMascotID;
    private int mMascotMode;
    private Listener mListener;

    @OnClick(R.id.btn_cancel)
    public void closeDialog() {
        mListener.OnClose();
        this.dismiss();
    }

    @OnClick(R.id.btn_earn)
    public void earn() {
        mListener.OnEarn();
        this.dismiss();
    }

    @OnClick(R.id.btn_unlock)
    public void unlock() {
        // 20 matches the price shown in tvUnlock. With 19 coins only the toast appears, and with
        // 20 the listener is told. No coins are taken here.
        if (SharedPreferenceUtil.getInstance().getCoins() < 20) {
            Toast.makeText(getContext(), getString(R.string.need_more_coins), Toast.LENGTH_SHORT).show();
        } else {
            mListener.OnUnlock();
            this.dismiss();
        }

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Disable off screen touch to close dialog
        setCancelable(false);
        // Set style for dialog
        setStyle(STYLE_NORMAL, R.style.CustomDialogBG);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built again by the system (screen turned, process restored) without its mascot and
        // listener: it goes, and its screen shows a new one when asked.
        if (mListener == null) {
            dismiss();
            // Returning null leaves the dialog with no content view while dismiss removes it.
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_preview, container, false);
        ButterKnife.bind(this, view);

        // Load mascot active object
        ActiveShimeji active_data = new ActiveShimeji(mMascotID);
        // 2x size
        active_data.setSize(2);
        MascotConfig mascotConfig = new MascotConfig(mMascotMode, 0, 0);

        // Get mascot view
        MascotView mascotView = new MascotView(getContext(), active_data, mascotConfig, new MascotView.MascotClickListener() {
            @Override
            public void OnDoubleClick() {
            }
        });

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The 24dp top margin is converted to pixels for the screen's density.
        layoutParams.setMargins(0, (int) DpPxConverter.convertDpToPixel(24, getContext()), 0, 0);
        // This replaces the WRAP_CONTENT given above with the mascot view's own pixel size.
        layoutParams.width = mascotView.width;
        layoutParams.height = mascotView.height;
        mascotWrapper.addView(mascotView, layoutParams);

        // The coin count is read once here, so it does not update while the dialog stays open.
        tvYourCoin.setText(getString(R.string.your_coin, SharedPreferenceUtil.getInstance().getCoins()));
        tvUnlock.setText(getString(R.string.unlock_number, 20));

        return view;
    }

    public PreviewDialog() {
    }

    public PreviewDialog(int mascotID, int mascotMode, Listener listener) {
        mMascotID = mascotID;
        mMascotMode = mascotMode;
        mListener = listener;
    }

    public interface Listener {
        void OnClose();

        void OnEarn();

        void OnUnlock();
    }
}
