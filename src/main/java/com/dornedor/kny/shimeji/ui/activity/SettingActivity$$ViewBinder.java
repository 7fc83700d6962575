/*
 * Connects SettingActivity's toolbar fields and its ten menu click handlers to views in its layout
 * through ButterKnife. bind finds each required view, stores the two toolbar views in the
 * activity, and gives each menu entry a debouncing listener that forwards the click to one
 * activity method. The menu views are kept on an InnerUnbinder so that unbind can later clear
 * their listeners and the activity's fields, and unbinding a second time throws.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both toolbar views are required: a missing id or a wrong type stops binding with an error
    // naming the field given in the description string.
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.collapsingToolbar = finder.castView(finder.findRequiredView(source, R.id.collapse_toolbar, "field 'collapsingToolbar'"), R.id.collapse_toolbar, "field 'collapsingToolbar'");
    // Menu entries are bound only for their click handlers, so they are stored on the unbinder and
    // not on the activity.
    view = finder.findRequiredView(source, R.id.menu_action_share, "method 'share'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_action_rate, "method 'rate'");
    unbinder.rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.rate();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_more_app, "method 'moreapp'");
    unbinder.moreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.moreapp();
      }
    });
    // The description string only feeds error messages; the call below must match the activity
    // method's spelling, commnunity.
    view = finder.findRequiredView(source, R.id.menu_fb, "method 'commnunity'");
    unbinder.communityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.commnunity();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_ytb, "method 'youtube'");
    unbinder.youtubeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.youtube();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_shopping, "method 'shopping'");
    unbinder.shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.shopping();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_action_privacy, "method 'privacy'");
    unbinder.privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_action_request_shimeji, "method 'requestShimeji'");
    unbinder.requestShimejiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.requestShimeji();
      }
    });
    view = finder.findRequiredView(source, R.id.menu_action_about, "method 'about'");
    unbinder.aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.about();
      }
    });
    // The premium entry is bound even when SettingActivity later hides it, so its listener stays
    // attached while it is GONE.
    view = finder.findRequiredView(source, R.id.menu_action_premium, "method 'premium'");
    unbinder.premiumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.premium();
      }
    });
    return unbinder;
  }

  public InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  public static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    public View shareView;

    public View rateView;

    public View moreAppView;

    public View communityView;

    public View youtubeView;

    public View shoppingView;

    public View privacyView;

    public View requestShimejiView;

    public View aboutView;

    public View premiumView;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the unbinder as already used, so a second unbind throws rather than
      // acting on cleared state.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the two activity fields and detaches every listener set in bind, so the menu views no
     * longer reference the activity through their listeners.
     */
    public void unbind(T target) {
      target.toolbar = null;
      target.collapsingToolbar = null;
      shareView.setOnClickListener(null);
      rateView.setOnClickListener(null);
      moreAppView.setOnClickListener(null);
      communityView.setOnClickListener(null);
      youtubeView.setOnClickListener(null);
      shoppingView.setOnClickListener(null);
      privacyView.setOnClickListener(null);
      requestShimejiView.setOnClickListener(null);
      aboutView.setOnClickListener(null);
      premiumView.setOnClickListener(null);
    }
  }
}
