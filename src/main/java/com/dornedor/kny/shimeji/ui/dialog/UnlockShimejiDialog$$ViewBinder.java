/*
 * Binds the coin label, thumbnail and unlock label of UnlockShimejiDialog, and routes clicks on
 * the earn, unlock and cancel buttons to earn, unlock and closeDialog. The button views are not
 * fields of the dialog, so the returned unbinder keeps them itself to detach their listeners
 * later. Calling unbind a second time throws.
 */
package com.dornedor.kny.shimeji.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class UnlockShimejiDialog$$ViewBinder<T extends UnlockShimejiDialog> implements ViewBinder<T> {
  @CallSuper
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvYourCoin = finder.castView(finder.findRequiredView(source, R.id.tv_your_coin, "field 'tvYourCoin'"), R.id.tv_your_coin, "field 'tvYourCoin'");
    target.imgThumb = finder.castView(finder.findRequiredView(source, R.id.img_thumb, "field 'imgThumb'"), R.id.img_thumb, "field 'imgThumb'");
    target.tvUnlock = finder.castView(finder.findRequiredView(source, R.id.tv_unlock, "field 'tvUnlock'"), R.id.tv_unlock, "field 'tvUnlock'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_earn, "method 'earn'");
    unbinder.btnEarn = view;
    // ButterKnife's debouncing listener drops a tap that arrives right after another, so a quick
    // double tap does not call earn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.earn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_unlock, "method 'unlock'");
    unbinder.btnUnlock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unlock();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'closeDialog'");
    unbinder.btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    return unbinder;
  }

  public InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends UnlockShimejiDialog> implements Unbinder {
    /**
     * Held until the first unbind, then set to null so that a second call can be detected.
     */
    private T target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    public View btnEarn;

    public View btnUnlock;

    public View btnCancel;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    public void unbind(T target) {
      target.tvYourCoin = null;
      target.imgThumb = null;
      target.tvUnlock = null;
      // Clearing the listeners stops the click handlers, which capture the dialog, from calling
      // into it after unbinding.
      btnEarn.setOnClickListener(null);
      btnUnlock.setOnClickListener(null);
      btnCancel.setOnClickListener(null);
    }
  }
}
