/*
 * Wires the title and message TextViews of RedirectDialog to views found in a given source, and
 * returns an unbinder that later clears them. bind must run before the dialog sets text on those
 * fields. The unbinder can be used once, because a second unbind throws.
 */
package com.dornedor.kny.shimeji.ui.dialog;

import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class RedirectDialog$$ViewBinder<T extends RedirectDialog> implements ViewBinder<T> {
  @CallSuper
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field name if the id is absent, and castView fails
    // the same way if the view is not a TextView.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.text_title, "field 'tvTitle'"), R.id.text_title, "field 'tvTitle'");
    target.tvMsg = finder.castView(finder.findRequiredView(source, R.id.text_content, "field 'tvMsg'"), R.id.text_content, "field 'tvMsg'");
    return unbinder;
  }

  public InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends RedirectDialog> implements Unbinder {
    private T target;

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
      target.tvTitle = null;
      target.tvMsg = null;
    }
  }
}
