/*
 * Connects MainActivity's annotated fields and click handlers to views found in a layout source
 * through ButterKnife. bind looks up each required view, casts it, and stores the grid, the switch
 * and the coin label into the activity. It also attaches debouncing click listeners that call the
 * matching activity method. Every view that gets a listener is kept on an InnerUnbinder, which
 * unbind later uses to drop those listeners and null the activity's fields, and it can be used
 * once.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the view is missing or of
    // the wrong type; castView casts to the type of the field it is assigned to.
    target.mLvShimeji = finder.castView(finder.findRequiredView(source, R.id.lv_shimeji, "field 'mLvShimeji'"), R.id.lv_shimeji, "field 'mLvShimeji'");
    target.mSwtEnable = finder.castView(finder.findRequiredView(source, R.id.swt_enable, "field 'mSwtEnable'"), R.id.swt_enable, "field 'mSwtEnable'");
    // The coin label is looked up once and serves as both a field and a click target, so the same
    // view is cast for tvCoins and also kept for its listener.
    view = finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins' and method 'earnCoins'");
    target.tvCoins = finder.castView(view, R.id.tv_coins, "field 'tvCoins'");
    // Views with listeners are stored on the unbinder because unbind clears the listeners through
    // these references, not through the activity.
    unbinder.tvCoinsView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive right after one another, so a
    // quick double tap calls earnCoins once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.earnCoins();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_settings, "method 'settings'");
    unbinder.settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.settings();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_join_community, "method 'joinCommunity'");
    unbinder.joinCommunityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.joinCommunity();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_game, "method 'playMiniGame'");
    unbinder.playMiniGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.playMiniGame();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_more_app, "method 'moreApps'");
    unbinder.moreAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.moreApps();
      }
    });
    return unbinder;
  }

  public InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  public static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    public View tvCoinsView;

    public View settingsView;

    public View joinCommunityView;

    public View playMiniGameView;

    public View moreAppsView;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "already unbound" flag: it is nulled after the first unbind, so a
      // second call throws instead of touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled so the activity no longer holds the views, and listeners are removed so
     * the views no longer hold anonymous classes that reference the activity.
     */
    public void unbind(T target) {
      target.mLvShimeji = null;
      target.mSwtEnable = null;
      tvCoinsView.setOnClickListener(null);
      target.tvCoins = null;
      settingsView.setOnClickListener(null);
      joinCommunityView.setOnClickListener(null);
      playMiniGameView.setOnClickListener(null);
      moreAppsView.setOnClickListener(null);
    }
  }
}
