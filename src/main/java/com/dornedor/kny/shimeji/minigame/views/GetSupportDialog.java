/*
 * A dialog that cannot be cancelled. Its title comes from TITLES by mType, and it shows the stored
 * coin balance and the fixed price. Every button reports to the Listener and then dismisses,
 * except unlock when the balance is below UNLOCK_COINS, which only shows a toast and leaves the
 * dialog open. The dialog reads the balance but never changes it, so spending coins after OnUnlock
 * is the listener's job. Type and listener live only in fields set by the constructor, not in the
 * fragment's arguments.
 */
package com.dornedor.kny.shimeji.minigame.views;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

/**
 * Offers one more life (type 0), suggestion (1) or swap (2): for a rewarded ad, or for
 * UNLOCK_COINS coins when the player has them.
 */
@SuppressLint("ValidFragment")
public class GetSupportDialog extends DialogFragment {

    public static final int UNLOCK_COINS = 5;
    /**
     * Indexed by mType, so a type outside 0 to 2 throws ArrayIndexOutOfBoundsException in
     * onCreateView.
     */
    private static final int[] TITLES = {R.string.get_life, R.string.get_suggestion, R.string.get_swap};

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_your_coin)
    public TextView tvYourCoin;
    @BindView(R.id.tv_unlock)
    public TextView tvUnlock;

    private int mType;
    private Listener mListener;

    public GetSupportDialog(int type, Listener listener) {
        mType = type;
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside do not close the dialog, so the listener always hears one
        // of its three outcomes.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogBG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_get_support, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(TITLES[mType]);
        // The balance is read once, when the view is built, and is not refreshed while the dialog
        // is open.
        tvYourCoin.setText(getString(R.string.your_coin, SharedPreferenceUtil.getInstance().getCoins()));
        tvUnlock.setText(getString(R.string.unlock_number, UNLOCK_COINS));
        return view;
    }

    @OnClick(R.id.btn_watch_ad)
    public void watchAd() {
        // The listener is called before dismiss, so it runs while the dialog is still attached.
        mListener.OnWatchAd();
        dismiss();
    }

    @OnClick(R.id.btn_unlock)
    public void unlock() {
        // With 4 coins, 4 < 5 shows the toast and the dialog stays open. With 5 or more, OnUnlock
        // fires and the dialog closes.
        if (SharedPreferenceUtil.getInstance().getCoins() < UNLOCK_COINS) {
            Toast.makeText(getContext(), getString(R.string.need_more_coins), Toast.LENGTH_SHORT).show();
        } else {
            mListener.OnUnlock();
            dismiss();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        mListener.OnCancel();
        dismiss();
    }

    public interface Listener {
        void OnCancel();

        void OnWatchAd();

        void OnUnlock();
    }
}
