/*
 * Binds the four pack buttons of BuyCoinsFragment and their price labels, and sends a click on
 * each button to the matching buy method. Each button view is stored both on the fragment and in
 * the returned unbinder. The unbinder later removes the click listeners and nulls all eight
 * fragment fields. Binding fails on the first id missing from the layout, and a second unbind
 * throws.
 */
package com.dornedor.kny.shimeji.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class BuyCoinsFragment$$ViewBinder<T extends BuyCoinsFragment> implements ViewBinder<T> {
  @CallSuper
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the click handler, and the description names both uses
    // in any failure message.
    view = finder.findRequiredView(source, R.id.btn_coins_10, "field 'btnCoins10' and method 'buy10coins'");
    // castView fails if the view cannot be cast to the field's LinearLayout type.
    target.btnCoins10 = finder.castView(view, R.id.btn_coins_10, "field 'btnCoins10'");
    // Kept in the unbinder as a plain View so unbind can still reach it to clear its listener.
    unbinder.viewCoins10 = view;
    // The debouncing listener drops a tap that arrives right after another, so a double tap does
    // not start two purchase flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy10coins();
      }
    });
    target.tvCoins10Cost = finder.castView(finder.findRequiredView(source, R.id.tv_coins_10_cost, "field 'tvCoins10Cost'"), R.id.tv_coins_10_cost, "field 'tvCoins10Cost'");
    view = finder.findRequiredView(source, R.id.btn_coins_30, "field 'btnCoins30' and method 'buy30coins'");
    target.btnCoins30 = finder.castView(view, R.id.btn_coins_30, "field 'btnCoins30'");
    unbinder.viewCoins30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy30coins();
      }
    });
    target.tvCoins30Cost = finder.castView(finder.findRequiredView(source, R.id.tv_coins_30_cost, "field 'tvCoins30Cost'"), R.id.tv_coins_30_cost, "field 'tvCoins30Cost'");
    view = finder.findRequiredView(source, R.id.btn_coins_60, "field 'btnCoins60' and method 'buy60coins'");
    target.btnCoins60 = finder.castView(view, R.id.btn_coins_60, "field 'btnCoins60'");
    unbinder.viewCoins60 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy60coins();
      }
    });
    target.tvCoins60Cost = finder.castView(finder.findRequiredView(source, R.id.tv_coins_60_cost, "field 'tvCoins60Cost'"), R.id.tv_coins_60_cost, "field 'tvCoins60Cost'");
    view = finder.findRequiredView(source, R.id.btn_coins_100, "field 'btnCoins100' and method 'buy100coins'");
    target.btnCoins100 = finder.castView(view, R.id.btn_coins_100, "field 'btnCoins100'");
    unbinder.viewCoins100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buy100coins();
      }
    });
    target.tvCoins100Cost = finder.castView(finder.findRequiredView(source, R.id.tv_coins_100_cost, "field 'tvCoins100Cost'"), R.id.tv_coins_100_cost, "field 'tvCoins100Cost'");
    return unbinder;
  }

  public InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends BuyCoinsFragment> implements Unbinder {
    private T target;

    public View viewCoins10;

    public View viewCoins30;

    public View viewCoins60;

    public View viewCoins100;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is null only after a completed unbind, so this catches a second call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    public void unbind(T target) {
      // Removing the listener stops the handler, which holds the fragment, from calling a buy
      // method after unbinding.
      viewCoins10.setOnClickListener(null);
      target.btnCoins10 = null;
      target.tvCoins10Cost = null;
      viewCoins30.setOnClickListener(null);
      target.btnCoins30 = null;
      target.tvCoins30Cost = null;
      viewCoins60.setOnClickListener(null);
      target.btnCoins60 = null;
      target.tvCoins60Cost = null;
      viewCoins100.setOnClickListener(null);
      target.btnCoins100 = null;
      target.tvCoins100Cost = null;
    }
  }
}
