/*
 * Shows four subscription plans with prices from MyBillingManager and starts a purchase when one
 * is tapped. onCreateView binds the views, registers this fragment as a billing callback and takes
 * the manager's SKU map, which both the price labels and the buyVip handlers read by key. On a
 * successful subscription purchase the callback stores the VIP flag, mutes ads and closes the host
 * activity. The callback stays registered until onDestroy.
 */
package com.dornedor.kny.shimeji.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.dornedor.kny.shimeji.purchase.MyBillingCallback;
import com.dornedor.kny.shimeji.purchase.MyBillingManager;
import com.dornedor.kny.shimeji.purchase.PurchaseConstants;
import com.dornedor.kny.shimeji.util.LogUtil;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;
import com.android.billingclient.api.SkuDetails;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class SubscriptionFragment extends Fragment implements MyBillingCallback {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.btn_premium_1)
    public LinearLayout btnVip1;
    @BindView(R.id.btn_premium_3)
    public LinearLayout btnVip3;
    @BindView(R.id.btn_premium_6)
    public LinearLayout btnVip6;
    @BindView(R.id.btn_premium_12)
    public LinearLayout btnVip12;

    @BindView(R.id.tv_premium_1_cost)
    public TextView tvVip1Price;
    @BindView(R.id.tv_premium_3_cost)
    public TextView tvVip3Price;
    @BindView(R.id.tv_premium_6_cost)
    public TextView tvVip6Price;
    @BindView(R.id.tv_premium_12_cost)
    public TextView tvVip12Price;

    /**
     * Maps the keys vip_1, vip_3, vip_6 and vip_12 to their SkuDetails. onCreateView replaces it
     * with the manager's map, and until then it is empty, so every lookup yields null.
     */
    private Map<String, SkuDetails> mPreDefineSkus = new HashMap<>();

    private Context mContext;

    public SubscriptionFragment() {
    }



    @OnClick(R.id.btn_premium_1)
    public void buyVip1(){
        // Passes whatever the map holds for the key, which is null when those details are not in
        // the manager's map.
        MyBillingManager.getInstance().purchaseProduct(getActivity(), mPreDefineSkus.get("vip_1"));
    }

    @OnClick(R.id.btn_premium_3)
    public void buyVip3(){
        MyBillingManager.getInstance().purchaseProduct(getActivity(), mPreDefineSkus.get("vip_3"));
    }

    @OnClick(R.id.btn_premium_6)
    public void buyVip6(){
        MyBillingManager.getInstance().purchaseProduct(getActivity(), mPreDefineSkus.get("vip_6"));
    }

    @OnClick(R.id.btn_premium_12)
    public void buyVip12(){
        MyBillingManager.getInstance().purchaseProduct(getActivity(), mPreDefineSkus.get("vip_12"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_subscription, container, false);
        ButterKnife.bind(this, view);

        mContext = getContext();

        MyBillingManager.getInstance().addCallback(this);

        mPreDefineSkus = MyBillingManager.getInstance().getSkuResultMap();

        // Labels are filled in the order 12, 6, 3, 1; a missing key makes getPrice throw on null,
        // and the catch skips the remaining labels, so a missing vip_6 leaves the 6, 3 and 1
        // labels unset.
        try {
            tvVip12Price.setText(MyBillingManager.getInstance().getSkuResultMap().get("vip_12").getPrice());
            tvVip6Price.setText(MyBillingManager.getInstance().getSkuResultMap().get("vip_6").getPrice());
            tvVip3Price.setText(MyBillingManager.getInstance().getSkuResultMap().get("vip_3").getPrice());
            tvVip1Price.setText(MyBillingManager.getInstance().getSkuResultMap().get("vip_1").getPrice());
        } catch (Exception e){
            LogUtil.e(TAG, e.getMessage());
        }

        return view;
    }

    @Override
    public void OnQuerySkuDetail(SkuDetails sku) {

    }

    @Override
    public void OnPurchaseFail() {
        Toast.makeText(getContext(), getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnPurchaseSuccess(String sku) {
        // Only SKUs listed in SUBSCRIPTIONS_SKU grant VIP; any other purchase returns before any
        // state is changed.
        if (!Arrays.asList(PurchaseConstants.SUBSCRIPTIONS_SKU).contains(sku)) return; // a coin pack
        SharedPreferenceUtil.getInstance().putBoolean("vip", true);
        AdsManager.getInstance().muteAdsForever();
        Toast.makeText(getContext(), getString(R.string.toast_subs_success), Toast.LENGTH_SHORT).show();
        // Closes the host activity only after the VIP flag is stored and ads are muted.
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // Removed before super.onDestroy, so the manager stops calling this fragment once it is
        // destroyed.
        MyBillingManager.getInstance().removeCallback(this);
        super.onDestroy();
    }
}
