/*
 * Shows a mascot's thumbnail with the user's coin balance and the unlock price, and lets the user
 * unlock it, go earn coins, or close. Each button reports to the Listener from the two-argument
 * constructor and then dismisses. unlock first checks the stored balance against
 * ShimejiListActivity.UNLOCK_COINS. Nothing in this class subtracts coins; it only reads the
 * balance.
 */
package com.dornedor.kny.shimeji.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.data.model.Shimeji;
import com.dornedor.kny.shimeji.ui.activity.ShimejiListActivity;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;
import com.bumptech.glide.Glide;

@SuppressLint("ValidFragment")
public class UnlockShimejiDialog extends DialogFragment{
    private final String TAG = getClass().getSimpleName();
    private Listener mListener;
    private Shimeji mShimeji;

    @BindView(R.id.tv_your_coin)
    public TextView tvYourCoin;

    @BindView(R.id.img_thumb)
    public ImageView imgThumb;
    @BindView(R.id.tv_unlock)
    public TextView tvUnlock;
    public UnlockShimejiDialog(){
    }

    public UnlockShimejiDialog(Shimeji shimeji, Listener listener){
        mShimeji = shimeji;
        mListener =listener;
    }

    @OnClick(R.id.btn_cancel)
    public void closeDialog(){
        mListener.OnClose();
        dismiss();
    }

    @OnClick(R.id.btn_earn)
    public void earn(){
        mListener.OnEarn();
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the Dialog is created, because setStyle has no effect once the Dialog
        // exists.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogBG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built again by the system (screen turned, process restored) without its mascot and
        // listener: it goes, and its screen shows a new one when asked.
        if (mListener == null) {
            dismiss();
            // With no view returned, the dialog has no content while it is being dismissed.
            return null;
        }
        View view  = inflater.inflate(R.layout.dialog_unlock_shimeji, container, false);
        ButterKnife.bind(this, view);
        // The balance is read once here and is not refreshed while the dialog stays open.
        tvYourCoin.setText(getString(R.string.your_coin,SharedPreferenceUtil.getInstance().getCoins()));
        tvUnlock.setText(getString(R.string.unlock_number, ShimejiListActivity.UNLOCK_COINS));
        Glide.with(getContext()).load(mShimeji.getThumb()).into(imgThumb);
        return view;
    }

    @OnClick(R.id.btn_unlock)
    public void unlock() {
        // The test is strictly less than, so a balance equal to the price is enough. With a price
        // of 30, a balance of 29 only shows the toast and leaves the dialog open. A balance of 30
        // notifies the listener and closes the dialog.
        if (SharedPreferenceUtil.getInstance().getCoins() < ShimejiListActivity.UNLOCK_COINS){
            Toast.makeText(getContext(),getString(R.string.need_more_coins),Toast.LENGTH_SHORT).show();
        } else {
            mListener.OnUnlock();
            dismiss();
        }
    }

    public interface Listener {
        void OnUnlock();
        void OnEarn();
        void OnClose();
    }
}
