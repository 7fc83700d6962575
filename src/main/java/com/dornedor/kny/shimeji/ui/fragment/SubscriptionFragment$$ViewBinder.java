/*
 * Binds a SubscriptionFragment to its layout: for each of the four plan rows bind stores the row
 * container as a field, records it in the InnerUnbinder and routes its clicks to the matching
 * buyVip method, then stores the price label beside it. Each row view is looked up once and used
 * for both the field and the listener. unbind removes the four listeners and nulls all eight
 * fields. It may run once per bind and throws if called again.
 */
package com.dornedor.kny.shimeji.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class SubscriptionFragment$$ViewBinder<T extends SubscriptionFragment> implements ViewBinder<T> {
    @NonNull
    @Override
    public Unbinder bind(@NonNull Finder finder, @NonNull T target, @Nullable Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws with a message naming the field and method if the id is absent,
        // so the layout must hold all eight ids.
        view = finder.findRequiredView(source, R.id.btn_premium_12, "field 'btnVip12' and method 'buyVip12'");
        // castView casts the found view to the field's type, LinearLayout, and fails with a
        // message naming the field if the view is of another type.
        target.btnVip12 = finder.castView(view, R.id.btn_premium_12, "field 'btnVip12'");
        unbinder.viewBuyVip12 = view;
        // Debounced, so a rapid double tap on a plan row calls buyVip12 only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyVip12();
            }
        });
        target.tvVip12Price = finder.castView(finder.findRequiredView(source, R.id.tv_premium_12_cost, "field 'tvVip12Price'"), R.id.tv_premium_12_cost, "field 'tvVip12Price'");
        view = finder.findRequiredView(source, R.id.btn_premium_6, "field 'btnVip6' and method 'buyVip6'");
        target.btnVip6 = finder.castView(view, R.id.btn_premium_6, "field 'btnVip6'");
        unbinder.viewBuyVip6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyVip6();
            }
        });
        target.tvVip6Price = finder.castView(finder.findRequiredView(source, R.id.tv_premium_6_cost, "field 'tvVip6Price'"), R.id.tv_premium_6_cost, "field 'tvVip6Price'");
        view = finder.findRequiredView(source, R.id.btn_premium_3, "field 'btnVip3' and method 'buyVip3'");
        target.btnVip3 = finder.castView(view, R.id.btn_premium_3, "field 'btnVip3'");
        unbinder.viewBuyVip3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyVip3();
            }
        });
        target.tvVip3Price = finder.castView(finder.findRequiredView(source, R.id.tv_premium_3_cost, "field 'tvVip3Price'"), R.id.tv_premium_3_cost, "field 'tvVip3Price'");
        view = finder.findRequiredView(source, R.id.btn_premium_1, "field 'btnVip1' and method 'buyVip1'");
        target.btnVip1 = finder.castView(view, R.id.btn_premium_1, "field 'btnVip1'");
        unbinder.viewBuyVip1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buyVip1();
            }
        });
        target.tvVip1Price = finder.castView(finder.findRequiredView(source, R.id.tv_premium_1_cost, "field 'tvVip1Price'"), R.id.tv_premium_1_cost, "field 'tvVip1Price'");
        return unbinder;
    }

    public InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    public static class InnerUnbinder<T extends SubscriptionFragment> implements Unbinder {
        private T target;

        /**
         * The row views are kept here so unbind can detach their listeners in the same pass that
         * nulls the fragment's fields.
         */
        public View viewBuyVip12;

        public View viewBuyVip6;

        public View viewBuyVip3;

        public View viewBuyVip1;

        public InnerUnbinder(T target) {
            this.target = target;
        }

        @CallSuper
        @Override
        public final void unbind() {
            T target = this.target;
            // target is cleared only after the per-view cleanup completes, so a repeated call is
            // rejected here rather than reaching already nulled views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * For each row the listener is removed before its fields are nulled, so after unbinding
         * the rows no longer call buyVip methods on the fragment.
         */
        public void unbind(T target) {
            viewBuyVip12.setOnClickListener(null);
            target.btnVip12 = null;
            target.tvVip12Price = null;
            viewBuyVip6.setOnClickListener(null);
            target.btnVip6 = null;
            target.tvVip6Price = null;
            viewBuyVip3.setOnClickListener(null);
            target.btnVip3 = null;
            target.tvVip3Price = null;
            viewBuyVip1.setOnClickListener(null);
            target.btnVip1 = null;
            target.tvVip1Price = null;
        }
    }
}
