/*
 * Connects MainActivityOnetGame to its layout through ButterKnife's ViewBinder contract. bind
 * looks up each required view by id, casts it into the activity's public fields, and wires six
 * clickable views to activity methods with debouncing click listeners. The returned InnerUnbinder
 * keeps those six clickable views so unbind can later detach their listeners and null the
 * activity's view fields. bind must run after the layout is set, and unbind may run only once.
 */
package com.dornedor.kny.shimeji.minigame.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class MainActivityOnetGame$$ViewBinder<T extends MainActivityOnetGame> implements ViewBinder<T> {

  /**
   * Holds the target activity and every view that got a click listener; target also serves as the
   * already-unbound flag, since unbind nulls it.
   */
  public static class InnerUnbinder<T extends MainActivityOnetGame> implements Unbinder {
    private T target;

    public View viewEarnCoins;

    public View viewHome;

    public View viewHeart;

    public View viewSuggest;

    public View viewSwap;

    public View viewSound;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException because target is null after the first; target is
     * cleared only after the overload has finished its work.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field that bind assigned and removes each click listener that bind set; keep this
     * list in step with bind so no view keeps a listener pointing at the activity.
     */
    public void unbind(final T target) {
      target.tvLevel = null;
      target.tvScore = null;
      target.tvBadgeLive = null;
      target.tvBadgeSuggest = null;
      target.tvBadgeSwap = null;
      target.gameView = null;

      viewEarnCoins.setOnClickListener(null);
      target.tvCoins = null;

      viewHome.setOnClickListener(null);

      viewHeart.setOnClickListener(null);

      viewSuggest.setOnClickListener(null);

      viewSwap.setOnClickListener(null);

      viewSound.setOnClickListener(null);
    }
  }

  /**
   * Called once at the start of bind; bind then fills the unbinder's view fields as it finds each
   * clickable view.
   */
  public InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Each findRequiredView throws if the id is absent from source, naming the field or method in
   * its message, so the layout must contain every listed id; castView then checks that the view
   * fits the field's type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvLevel = finder.castView(finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'"), R.id.tv_level, "field 'tvLevel'");
    target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
    target.tvBadgeLive = finder.castView(finder.findRequiredView(source, R.id.tv_badge_live, "field 'tvBadgeLive'"), R.id.tv_badge_live, "field 'tvBadgeLive'");
    target.tvBadgeSuggest = finder.castView(finder.findRequiredView(source, R.id.tv_badge_suggest, "field 'tvBadgeSuggest'"), R.id.tv_badge_suggest, "field 'tvBadgeSuggest'");
    target.tvBadgeSwap = finder.castView(finder.findRequiredView(source, R.id.tv_badge_swap, "field 'tvBadgeSwap'"), R.id.tv_badge_swap, "field 'tvBadgeSwap'");
    target.gameView = finder.castView(finder.findRequiredView(source, R.id.drawView, "field 'gameView'"), R.id.drawView, "field 'gameView'");
    View view;
    // tv_coins is both a field and a click target, so one lookup serves both and the same view
    // goes into the unbinder.
    view = finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins' and method 'earnCoins'");
    target.tvCoins = finder.castView(view, R.id.tv_coins, "field 'tvCoins'");
    unbinder.viewEarnCoins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.earnCoins();
      }
    });
    // The remaining buttons are click targets only, so they are kept for unbinding but not
    // assigned to activity fields.
    view = finder.findRequiredView(source, R.id.btn_home, "method 'goToHome'");
    unbinder.viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToHome();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_heart, "method 'getLive'");
    unbinder.viewHeart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getLive();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_suggest, "method 'suggest'");
    unbinder.viewSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.suggest();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_swap, "method 'swap'");
    unbinder.viewSwap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.swap();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sound, "method 'setupSound'");
    unbinder.viewSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setupSound();
      }
    });
    return unbinder;
  }
}
