/*
 * Fills a pager with three pages whose adapter creates a new fragment for each position and titles
 * it from the titles array. It then links the tab bar to the pager and jumps to the tab given in
 * the intent. The order in titles must match the positions in getItem, because the count and the
 * tab labels come from that array.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornedor.kny.shimeji.R;
import com.dornedor.kny.shimeji.ui.fragment.BuyCoinsFragment;
import com.dornedor.kny.shimeji.ui.fragment.LuckyWheelFragment;
import com.dornedor.kny.shimeji.ui.fragment.SubscriptionFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Ways to earn coins, one tab each: the lucky wheel, coin packs and the VIP plans. Extra EXTRA_TAB
 * picks the tab it opens on.
 */
public class EarnCoinActivity extends AppCompatActivity {

    public static final String EXTRA_TAB = "extra_tab";
    /**
     * Equals the position where getItem returns SubscriptionFragment, so callers can open straight
     * onto the VIP plans.
     */
    public static final int TAB_SUBSCRIPTION = 2;

    @BindView(R.id.tabs)
    public TabLayout tabs;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_coin);
        ButterKnife.bind(this);

        final int[] titles = {R.string.lucky_wheel, R.string.buy_coins, R.string.go_premium};
        // With this behaviour only the visible page reaches the resumed state, and the other live
        // pages stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new LuckyWheelFragment();
                }
                // Any position other than 0 and 1 gets SubscriptionFragment, which is only
                // position 2 while getCount is 3.
                return position == 1 ? new BuyCoinsFragment() : new SubscriptionFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // All three pages stay alive: the shop pages add their billing callbacks each time their view is built.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager reads the adapter's page titles, so the adapter has to be set first.
        tabs.setupWithViewPager(viewPager);
        // Without the extra this opens on tab 0, the lucky wheel. ViewPager clamps an out-of-range
        // index to the nearest page.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_TAB, 0));
    }
}
