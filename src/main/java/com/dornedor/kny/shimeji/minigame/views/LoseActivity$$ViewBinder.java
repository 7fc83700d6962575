/*
 * Casts the level and lives labels into LoseActivity's public fields and routes the continue,
 * replay and home buttons to continueGame, replay and goToHome. Each button uses a debouncing
 * listener, so a double tap cannot start the next screen twice. The Unbinder reverses both steps.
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
 * Binds LoseActivity's labels and its three buttons.
 */
public class LoseActivity$$ViewBinder<T extends LoseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    target.tvLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'"), R.id.tv_level, "field 'tvLevel'");
    target.tvLives = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_lives, "field 'tvLives'"), R.id.tv_lives, "field 'tvLives'");
    // Continue and replay are both bound even though onCreate hides one of them. A view set to
    // GONE is still in the layout, so the required lookup succeeds.
    final View continueView = (View) finder.findRequiredView(source, R.id.btn_continue, "method 'continueGame'");
    continueView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.continueGame();
      }
    });
    final View replayView = (View) finder.findRequiredView(source, R.id.btn_replay, "method 'replay'");
    replayView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replay();
      }
    });
    final View homeView = (View) finder.findRequiredView(source, R.id.btn_home, "method 'goToHome'");
    homeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome();
      }
    });
    // The captured locals let unbind detach the listeners after the fields are cleared.
    return new Unbinder() {
      @Override
      public void unbind() {
        target.tvLevel = null;
        target.tvLives = null;
        continueView.setOnClickListener(null);
        replayView.setOnClickListener(null);
        homeView.setOnClickListener(null);
      }
    };
  }
}
