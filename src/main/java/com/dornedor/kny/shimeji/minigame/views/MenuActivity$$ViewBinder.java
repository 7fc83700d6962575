/*
 * Connects MenuActivity to its layout. bind looks up tv_level into the activity's field and sets
 * debouncing click listeners on the resume and new-game buttons, which call resumeGame and
 * newGame. The returned InnerUnbinder keeps both buttons, so unbind can clear their listeners and
 * the field. A second unbind throws IllegalStateException because the target is nulled after the
 * first.
 */
package com.dornedor.kny.shimeji.minigame.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class MenuActivity$$ViewBinder<T extends MenuActivity> implements ViewBinder<T> {

  public static class InnerUnbinder<T extends MenuActivity> implements Unbinder {
    private T target;

    public View viewResume;

    public View viewNewGame;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    public void unbind(final T target) {
      target.tvLevel = null;

      viewResume.setOnClickListener(null);

      viewNewGame.setOnClickListener(null);
    }
  }

  public InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Every id here is required: a missing one makes findRequiredView throw, naming the field or
   * method in its message.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvLevel = finder.castView(finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'"), R.id.tv_level, "field 'tvLevel'");
    View view;
    view = finder.findRequiredView(source, R.id.btn_resume, "method 'resumeGame'");
    unbinder.viewResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resumeGame();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_new_game, "method 'newGame'");
    unbinder.viewNewGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.newGame();
      }
    });
    return unbinder;
  }
}
