/*
 * Connects the preview dialog's layout to its fields and click handlers. The bind method finds the
 * mascot wrapper and two text views by id and casts them into the dialog's fields. It then finds
 * the earn, unlock and cancel buttons and gives each a debouncing click listener that calls earn,
 * unlock or closeDialog on the dialog. The InnerUnbinder it returns keeps those three button
 * views, so a later unbind can remove their listeners and null the fields.
 */
package com.dornedor.kny.shimeji.ui.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class PreviewDialog$$ViewBinder<T extends PreviewDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mascotview_wrapper, "field 'mascotWrapper'");
    target.mascotWrapper = finder.castView(view, R.id.mascotview_wrapper, "field 'mascotWrapper'");
    view = finder.findRequiredView(source, R.id.tv_your_coin, "field 'tvYourCoin'");
    target.tvYourCoin = finder.castView(view, R.id.tv_your_coin, "field 'tvYourCoin'");
    view = finder.findRequiredView(source, R.id.tv_unlock, "field 'tvUnlock'");
    target.tvUnlock = finder.castView(view, R.id.tv_unlock, "field 'tvUnlock'");
    view = finder.findRequiredView(source, R.id.btn_earn, "method 'earn'");
    // The button is stored on the unbinder because the dialog has no field for it, and unbind
    // needs it to remove the listener.
    unbinder.btnEarn = view;
    // ButterKnife's debouncing listener ignores a second click until the first has been handled,
    // so a quick double tap does not run earn twice.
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

  public static class InnerUnbinder<T extends PreviewDialog> implements Unbinder {
    private T target;

    public View btnEarn;

    public View btnUnlock;

    public View btnCancel;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so unbinding twice fails here instead of
      // touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    public void unbind(T target) {
      target.mascotWrapper = null;
      target.tvYourCoin = null;
      target.tvUnlock = null;
      // The anonymous click handlers capture the target, so removing them stops the buttons from
      // keeping the dialog reachable.
      btnEarn.setOnClickListener(null);
      btnUnlock.setOnClickListener(null);
      btnCancel.setOnClickListener(null);
    }
  }
}
