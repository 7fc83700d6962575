/*
 * Binds a ShimejiDetailActivity to its inflated layout: bind finds each required view by id, casts
 * it into the matching public field of the target, and gives four button views debounced click
 * listeners that call activity methods. Those four views are held by the returned InnerUnbinder,
 * whose unbind nulls the target's view fields and removes the listeners. A binding can be cleared
 * only once, since a second unbind throws.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

public class ShimejiDetailActivity$$ViewBinder<T extends ShimejiDetailActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call gets a description naming the field or method that needs the id, so
   * a missing view fails with an error that says which binding asked for it.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ShimejiDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.sceneView = finder.castView(finder.findRequiredView(source, R.id.scene_view, "field 'sceneView'"), R.id.scene_view, "field 'sceneView'");
    target.imgScene = finder.castView(finder.findRequiredView(source, R.id.image_scene, "field 'imgScene'"), R.id.image_scene, "field 'imgScene'");
    target.imgThumb = finder.castView(finder.findRequiredView(source, R.id.image_thumb, "field 'imgThumb'"), R.id.image_thumb, "field 'imgThumb'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvCategory = finder.castView(finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'"), R.id.tv_category, "field 'tvCategory'");
    target.thumbSpecial = finder.castView(finder.findRequiredView(source, R.id.img_special_thumb, "field 'thumbSpecial'"), R.id.img_special_thumb, "field 'thumbSpecial'");
    target.thumbSpecial2 = finder.castView(finder.findRequiredView(source, R.id.img_special2_thumb, "field 'thumbSpecial2'"), R.id.img_special2_thumb, "field 'thumbSpecial2'");
    target.skbSize = finder.castView(finder.findRequiredView(source, R.id.skb_size, "field 'skbSize'"), R.id.skb_size, "field 'skbSize'");
    target.skbSpeed = finder.castView(finder.findRequiredView(source, R.id.skb_speed, "field 'skbSpeed'"), R.id.skb_speed, "field 'skbSpeed'");
    target.btnLockSpecial = finder.castView(finder.findRequiredView(source, R.id.btn_lock_special, "field 'btnLockSpecial'"), R.id.btn_lock_special, "field 'btnLockSpecial'");
    target.btnLockSpecial2 = finder.castView(finder.findRequiredView(source, R.id.btn_lock_special2, "field 'btnLockSpecial2'"), R.id.btn_lock_special2, "field 'btnLockSpecial2'");
    // The button is stored on the unbinder rather than on the activity, which has no field for it,
    // so unbind can still reach it to remove the listener.
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    unbinder.btnCancel = view;
    // The listener is debounced, so rapid repeated taps are ignored and cancel does not run once
    // per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "method 'addShimeji'");
    unbinder.btnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addShimeji();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_special, "method 'showSpecialPreview'");
    unbinder.btnSpecial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSpecialPreview();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_special2, "method 'showSpecial2Preview'");
    unbinder.btnSpecial2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSpecial2Preview();
      }
    });
    return unbinder;
  }

  /**
   * This is public and overridable so that a subclass binder can return its own InnerUnbinder
   * subtype.
   */
  public ShimejiDetailActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ShimejiDetailActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind, plus the four click-bound buttons that bind fills in.
   */
  public static class InnerUnbinder<T extends ShimejiDetailActivity> implements Unbinder {
    private T target;

    public View btnCancel;

    public View btnAdd;

    public View btnSpecial;

    public View btnSpecial2;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes any later call fail here instead of working on
      // views already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Expects all four button fields to have been set by bind; the view fields are cleared before
     * the listeners are removed.
     */
    public void unbind(final T target) {
      target.sceneView = null;
      target.imgScene = null;
      target.imgThumb = null;
      target.tvName = null;
      target.tvCategory = null;
      target.thumbSpecial = null;
      target.thumbSpecial2 = null;
      target.skbSize = null;
      target.skbSpeed = null;
      target.btnLockSpecial = null;
      target.btnLockSpecial2 = null;

      btnCancel.setOnClickListener(null);
      btnAdd.setOnClickListener(null);
      btnSpecial.setOnClickListener(null);
      btnSpecial2.setOnClickListener(null);
    }
  }
}
