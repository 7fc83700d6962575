/*
 * Connects a LuckyWheelFragment to its inflated layout: bind looks up the wheel and two text views
 * by id and stores them in the fragment's public fields, then wires the start and watch-ads
 * buttons to startWheel and watchAds. The returned InnerUnbinder keeps both button views, since
 * the fragment has no fields for them. Its unbind clears the fragment's fields and the button
 * listeners, and may run only once per bind.
 */
package com.dornedor.kny.shimeji.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

import rubikstudio.library.LuckyWheelView;

public class LuckyWheelFragment$$ViewBinder<T extends LuckyWheelFragment> implements ViewBinder<T> {
    @NonNull
    @Override
    public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.luckyWheelView = finder.castView(finder.findRequiredView(source, R.id.luckyWheel, "field 'luckyWheelView'"), R.id.luckyWheel, "field 'luckyWheelView'");
        target.tvYourSpins = finder.castView(finder.findRequiredView(source, R.id.tv_your_spins, "field 'tvYourSpins'"), R.id.tv_your_spins, "field 'tvYourSpins'");
        target.tvYourCoins = finder.castView(finder.findRequiredView(source, R.id.tv_coins, "field 'tvYourCoins'"), R.id.tv_coins, "field 'tvYourCoins'");
        // findRequiredView throws if the layout lacks the id, so every id used here must exist in
        // the view passed as source.
        View view = finder.findRequiredView(source, R.id.btn_start, "method 'startWheel'");
        unbinder.viewStart = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a rapid double tap calls startWheel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startWheel();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_watch_ads, "method 'watchAds'");
        unbinder.viewWatchAds = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.watchAds();
            }
        });
        return unbinder;
    }

    public InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    public static class InnerUnbinder<T extends LuckyWheelFragment> implements Unbinder {
        private T target;

        public View viewStart;

        public View viewWatchAds;

        public InnerUnbinder(T target) {
            this.target = target;
        }

        @CallSuper
        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind fails here instead of touching the fragment again, because target is
            // set to null after the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Nulls the three bound fields and detaches both button listeners so the views stop
         * calling into the fragment; it reads viewStart and viewWatchAds, so it depends on bind
         * having set them.
         */
        public void unbind(T target) {
            target.luckyWheelView = null;
            target.tvYourSpins = null;
            target.tvYourCoins = null;
            viewStart.setOnClickListener(null);
            viewWatchAds.setOnClickListener(null);
        }
    }
}
