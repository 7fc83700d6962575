/*
 * Puts the update dialog's title and message text views into its fields and returns an unbinder
 * that clears them again. The bind method finds each required id in the source view and casts it
 * to the field's type. The unbinder keeps the dialog only until its first unbind.
 */
package com.dornedor.kny.shimeji.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class AppUpdateNotiDialog$$ViewBinder<T extends AppUpdateNotiDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.text_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.text_content, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.text_content, "field 'tvMsg'");
    return unbinder;
  }

  public InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends AppUpdateNotiDialog> implements Unbinder {
    private T target;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws here.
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
