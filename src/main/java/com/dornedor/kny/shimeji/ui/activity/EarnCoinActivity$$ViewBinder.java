/*
 * Casts the required tabs and view_pager views into EarnCoinActivity's fields. No listeners are
 * attached, so unbind only nulls the two fields.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds EarnCoinActivity's tab bar and pager.
 */
public class EarnCoinActivity$$ViewBinder<T extends EarnCoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    target.tabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    return new Unbinder() {
      @Override
      public void unbind() {
        target.tabs = null;
        target.viewPager = null;
      }
    };
  }
}
