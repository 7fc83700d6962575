/*
 * Runs a spin-the-wheel screen where each spin costs one stored spin and pays out coins.
 * onCreateView binds the views, shows the stored spin and coin counts, fills the wheel with nine
 * segments and registers a listener that adds the landed index as coins. startWheel spends a spin
 * and starts the wheel toward a randomly chosen segment, while watchAds offers a rewarded ad that
 * grants one spin. Spin and coin totals live in SharedPreferenceUtil, and the fragment observes
 * CoinChangeObservable so coin changes made elsewhere refresh the coin label while the view
 * exists.
 */
package com.dornedor.kny.shimeji.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.ads.AdsManager;
import com.dornedor.kny.shimeji.ads.RewardAdListener;
import com.dornedor.kny.shimeji.observable.CoinChangeObservable;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class LuckyWheelFragment extends Fragment implements Observer {

    @BindView(R.id.luckyWheel)
    public LuckyWheelView luckyWheelView;
    @BindView(R.id.tv_your_spins)
    public TextView tvYourSpins;
    @BindView(R.id.tv_coins)
    public TextView tvYourCoins;

    /**
     * Wheel segments in display order; its size bounds the random target index, so the list must
     * be filled before startWheel runs.
     */
    private List<LuckyItem> data = new ArrayList<>();

    public LuckyWheelFragment() {
    }

    /**
     * Returns an index from 0 to data.size() minus 1; with the nine segments built in onCreateView
     * that is 0 to 8. On an empty list nextInt would throw.
     */
    private int getRandomIndex(){
        Random rand = new Random();
        return rand.nextInt(data.size());
    }

    /**
     * nextInt(5) yields 0 to 4, so the value passed to setRound is between 5 and 9.
     */
    private int getRandomRound(){
        Random rand = new Random();
        return rand.nextInt(5) + 5;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_lucky_wheel, container, false);
        ButterKnife.bind(this, view);

        // Registered here and removed in onDestroyView, matching the view's lifetime, because
        // update writes to tvYourCoins.
        CoinChangeObservable.getInstance().addObserver(this);

        // Both labels are read again from storage each time the view is built, so values changed
        // while the view was gone are shown.
        tvYourSpins.setText(getString(R.string.spin_left, SharedPreferenceUtil.getInstance().getSpins()));
        tvYourCoins.setText("" + SharedPreferenceUtil.getInstance().getCoins());

        // Each segment's label is its own index, so the number shown on a segment equals the coins
        // it pays. A view built again (its page left and shown again) starts from no segments.
        data.clear();
        LuckyItem luckyItem = new LuckyItem();
        luckyItem.topText = "0";
        luckyItem.color = Color.parseColor("#e00374");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "1";
        luckyItem.color = Color.parseColor("#092b84");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "2";
        luckyItem.color = Color.parseColor("#146acd");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "3";
        luckyItem.color = Color.parseColor("#15903f");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "4";
        luckyItem.color = Color.parseColor("#90c132");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "5";
        luckyItem.color = Color.parseColor("#feee36");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "6";
        luckyItem.color = Color.parseColor("#f49625");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "7";
        luckyItem.color = Color.parseColor("#ef5e1f");
        data.add(luckyItem);

        luckyItem = new LuckyItem();
        luckyItem.topText = "8";
        luckyItem.color = Color.parseColor("#ef1f41");
        data.add(luckyItem);

        luckyWheelView.setData(data);
        luckyWheelView.setTouchEnabled(false);
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // The reported index is used directly as the payout: landing on segment 7 adds 7
                // coins, and segment 0 adds none.
                SharedPreferenceUtil.getInstance().addCoins(index);
                tvYourCoins.setText("" + SharedPreferenceUtil.getInstance().getCoins());
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CoinChangeObservable.getInstance().deleteObserver(this);
    }

    @OnClick(R.id.btn_start)
    public void startWheel(){
        // A count of zero or less blocks the spin; with 1 spin left, the first click drops it to 0
        // and spins, and the next shows the no-spins toast.
        if (SharedPreferenceUtil.getInstance().getSpins() <= 0){
            Toast.makeText(getContext(), getString(R.string.no_more_spins), Toast.LENGTH_SHORT).show();

        } else {
            // The spin is deducted and its label refreshed before the wheel starts, so the spin is
            // spent whatever the wheel later reports.
            SharedPreferenceUtil.getInstance().minusSpins(1);
            tvYourSpins.setText(getString(R.string.spin_left, SharedPreferenceUtil.getInstance().getSpins()));

            luckyWheelView.setRound(getRandomRound());

            int index = getRandomIndex();
            luckyWheelView.startLuckyWheelWithTargetIndex(index);
        }
    }

    @OnClick(R.id.btn_watch_ads)
    public void watchAds(){
        // The ad is offered only when chackCanWatchAds allows it; the watched-ads count below
        // rises only on a completed reward, not on a failed show or a close.
        if (SharedPreferenceUtil.getInstance().chackCanWatchAds()){
            AdsManager.getInstance().showReward(new RewardAdListener() {
                @Override
                public void OnRewarded() {
                    // A reward grants exactly one spin, refreshes the spin label and records one
                    // more watched ad.
                    Toast.makeText(getContext(), getString(R.string.get_spin), Toast.LENGTH_SHORT).show();
                    SharedPreferenceUtil.getInstance().addSpins(1);
                    tvYourSpins.setText(getString(R.string.spin_left, SharedPreferenceUtil.getInstance().getSpins()));
                    SharedPreferenceUtil.getInstance().addCountWatchAds(1);
                }

                @Override
                public void OnShowFail() {
                    Toast.makeText(getContext(), getString(R.string.ads_show_failed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void OnClose() {

                }
            });
        } else {
            Toast.makeText(getContext(), getString(R.string.can_not_watch), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        tvYourCoins.setText("" + SharedPreferenceUtil.getInstance().getCoins());
    }
}
