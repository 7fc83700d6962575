/*
 * Connects GetSupportDialog to its inflated layout in the Butter Knife way. It casts the three
 * required labels into the dialog's public fields, and wires the watch-ad, unlock and cancel
 * buttons to the methods of the same names. The returned Unbinder nulls those fields and detaches
 * the three listeners. findRequiredView throws when an id is missing from the layout, so every
 * view named here must exist in dialog_get_support.
 */
package com.dornedor.kny.shimeji.minigame.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

/**
 * Binds GetSupportDialog's labels and its three buttons.
 */
public class GetSupportDialog$$ViewBinder<T extends GetSupportDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvYourCoin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_your_coin, "field 'tvYourCoin'"), R.id.tv_your_coin, "field 'tvYourCoin'");
    target.tvUnlock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unlock, "field 'tvUnlock'"), R.id.tv_unlock, "field 'tvUnlock'");
    // The string describes the target method and only feeds the error message when the view is
    // missing.
    final View watchAdView = (View) finder.findRequiredView(source, R.id.btn_watch_ad, "method 'watchAd'");
    // Butter Knife's debouncing listener ignores further clicks until the main thread posts again.
    // A quick double tap therefore reaches watchAd once instead of calling the listener and
    // dismiss twice.
    watchAdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.watchAd();
      }
    });
    final View unlockView = (View) finder.findRequiredView(source, R.id.btn_unlock, "method 'unlock'");
    unlockView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unlock();
      }
    });
    final View cancelView = (View) finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The button views are kept as final locals so unbind can still reach them and detach their
    // listeners.
    return new Unbinder() {
      @Override
      public void unbind() {
        target.tvTitle = null;
        target.tvYourCoin = null;
        target.tvUnlock = null;
        watchAdView.setOnClickListener(null);
        unlockView.setOnClickListener(null);
        cancelView.setOnClickListener(null);
      }
    };
  }
}
