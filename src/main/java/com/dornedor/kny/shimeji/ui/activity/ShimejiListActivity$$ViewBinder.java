/*
 * Casts the required lv_shimeji RecyclerView into ShimejiListActivity's mLvShimeji, and unbind
 * nulls it again.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

/**
 * Binds ShimejiListActivity's catalogue grid.
 */
public class ShimejiListActivity$$ViewBinder<T extends ShimejiListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // castView throws if the view found is not a RecyclerView.
    target.mLvShimeji = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.lv_shimeji, "field 'mLvShimeji'"), R.id.lv_shimeji, "field 'mLvShimeji'");
    return new Unbinder() {
      @Override
      public void unbind() {
        target.mLvShimeji = null;
      }
    };
  }
}
