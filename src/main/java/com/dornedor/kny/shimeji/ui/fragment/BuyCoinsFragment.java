/*
 * Sells coin packs of 10, 30, 60 or 100 through the shared MyBillingManager, and credits the coins
 * when a purchase succeeds. onCreateView registers the fragment as a billing callback, takes the
 * manager's SKU map keyed by product id, and fills each price label from it. The buy methods look
 * up their SKU by the same id and start the purchase. Results come back through OnPurchaseSuccess
 * or OnPurchaseFail, and onDestroy unregisters the callback.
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
import com.dornedor.kny.shimeji.purchase.MyBillingCallback;
import com.dornedor.kny.shimeji.purchase.MyBillingManager;
import com.dornedor.kny.shimeji.util.LogUtil;
import com.dornedor.kny.shimeji.util.SharedPreferenceUtil;
import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.Map;

public class BuyCoinsFragment extends Fragment implements MyBillingCallback {
    private Context mContext;
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.btn_coins_10)
    public LinearLayout btnCoins10;
    @BindView(R.id.tv_coins_10_cost)
    public TextView tvCoins10Cost;
    @BindView(R.id.btn_coins_30)
    public LinearLayout btnCoins30;

    @BindView(R.id.tv_coins_30_cost)
    public TextView tvCoins30Cost;
    @BindView(R.id.btn_coins_60)
    public LinearLayout btnCoins60;
    @BindView(R.id.tv_coins_60_cost)
    public TextView tvCoins60Cost;
    @BindView(R.id.btn_coins_100)
    public LinearLayout btnCoins100;
    @BindView(R.id.tv_coins_100_cost)
    public TextView tvCoins100Cost;

    /**
     * Keyed by the product ids "10_coins", "30_coins", "60_coins" and "100_coins". onCreateView
     * replaces it with the manager's map, and the buy methods read this field when a button is
     * clicked.
     */
    private Map<String, SkuDetails> mPreDefineSkus = new HashMap<>();

    @Override
    public void OnQuerySkuDetail(SkuDetails skuDetails) {

    }

    @Override
    public void OnPurchaseSuccess(String sku) {
        // The product id decides the credit. For "30_coins", coins becomes 30, which the toast
        // shows and addCoins stores. Any other id leaves the method before either happens.
        int coins = 0;
        switch (sku) {
            case "10_coins":
                coins = 10;
                break;
            case"30_coins":
                coins = 30;
            break;
            case "60_coins":
                coins = 60;
                break;
            case "100_coins":
                coins = 100;
                break;
            default: // a plan bought on the subscription tab
                return;
        }
        Toast.makeText(getContext(),getString(R.string.toast_consume_success, coins), Toast.LENGTH_SHORT).show();
        SharedPreferenceUtil.getInstance().addCoins(coins);
    }

    @Override
    public void OnPurchaseFail() {
        // Shows only a generic error and leaves the coin balance unchanged.
        Toast.makeText(getContext(),getString(R.string.unknown_error), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_coins_100)
    public void buy100coins(){
        // Passes whatever the map holds for the id, which is null if there is no entry.
        MyBillingManager.getInstance().purchaseProduct(getActivity(), mPreDefineSkus.get("100_coins"));
    }
@OnClick(R.id.btn_coins_10)
    public void buy10coins(){
        MyBillingManager.getInstance().purchaseProduct(getActivity(), mPreDefineSkus.get("10_coins"));
    }

    @OnClick(R.id.btn_coins_30)
    public void buy30coins(){
        MyBillingManager.getInstance().purchaseProduct(getActivity(), mPreDefineSkus.get("30_coins"));
    }

    @OnClick(R.id.btn_coins_60)
    public void buy60coins(){
        MyBillingManager.getInstance().purchaseProduct(getActivity(), mPreDefineSkus.get("60_coins"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_coins,container,false);
        ButterKnife.bind(this, view);
        mContext = getContext();
        // Registered here and removed in onDestroy, so purchase results reach the fragment while
        // it exists.
        MyBillingManager.getInstance().addCallback(this);
        mPreDefineSkus = MyBillingManager.getInstance().getSkuResultMap();
        // One try covers all four labels. If an id has no entry, get returns null and getPrice
        // throws, so that label and the ones after it stay unset and only the message is logged.
        try {
            tvCoins10Cost.setText(MyBillingManager.getInstance().getSkuResultMap().get("10_coins").getPrice());
            tvCoins30Cost.setText(MyBillingManager.getInstance().getSkuResultMap().get("30_coins").getPrice());
            tvCoins60Cost.setText(MyBillingManager.getInstance().getSkuResultMap().get("60_coins").getPrice());
            tvCoins100Cost.setText(MyBillingManager.getInstance().getSkuResultMap().get("100_coins").getPrice());
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so the manager stops calling into a fragment that is
        // going away.
        MyBillingManager.getInstance().removeCallback(this);
        super.onDestroy();
    }
}
