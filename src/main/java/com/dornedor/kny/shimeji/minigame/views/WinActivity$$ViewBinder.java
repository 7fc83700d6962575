/*
 * Wires WinActivity's views for ButterKnife. bind looks up the score and level text views and the
 * next-level button in the source, assigns the two fields, and gives the button a click listener
 * that calls nextLevel. It returns an InnerUnbinder holding the target and the button, so unbind
 * can null the fields and detach the listener. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.dornedor.kny.shimeji.minigame.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class WinActivity$$ViewBinder<T extends WinActivity> implements ViewBinder<T> {
  public WinActivity$$ViewBinder() {
  }

  public InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = this.createUnbinder(target);
    target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
    target.tvLevel = finder.castView(finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'"), R.id.tv_level, "field 'tvLevel'");
    View view = finder.findRequiredView(source, R.id.btn_next_level, "method 'nextLevel'");
    // Kept so unbind can remove the click listener later.
    unbinder.viewNextLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextLevel();
      }
    });
    return unbinder;
  }

  public static class InnerUnbinder<T extends WinActivity> implements Unbinder {
    public View viewNextLevel;

    private T target;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared."); 
      unbind(this.target);
      // Clearing the target is what makes a repeated unbind throw.
      this.target = null;
    }

    public void unbind(T target) {
      target.tvScore = null;
      target.tvLevel = null;
      this.viewNextLevel.setOnClickListener(null);
    }
  }
}
