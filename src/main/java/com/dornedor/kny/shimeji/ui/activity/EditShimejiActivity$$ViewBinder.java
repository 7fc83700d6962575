/*
 * Casts the thumbnail, name label and the size and speed seek bars into EditShimejiActivity's
 * fields, and routes the save and cancel buttons to the methods of the same names through
 * debouncing listeners. A double tap on save therefore writes and starts the service only once.
 * The Unbinder nulls the four fields and detaches both listeners. Binding must finish before
 * onCreate touches the seek bars, which is why ButterKnife.bind comes right after setContentView.
 */
package com.dornedor.kny.shimeji.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dornedor.kny.shimeji.R;

/**
 * Binds EditShimejiActivity's views and its save and cancel handlers.
 */
public class EditShimejiActivity$$ViewBinder<T extends EditShimejiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    target.imgThumb = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_thumb, "field 'imgThumb'"), R.id.image_thumb, "field 'imgThumb'");
    target.tvName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.skbSize = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.skb_size, "field 'skbSize'"), R.id.skb_size, "field 'skbSize'");
    target.skbSpeed = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.skb_speed, "field 'skbSpeed'"), R.id.skb_speed, "field 'skbSpeed'");
    // The string only names the method for the message thrown when btn_save is missing.
    final View save = (View) finder.findRequiredView(source, R.id.btn_save, "method 'save'");
    save.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    final View cancel = (View) finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // The captured button locals let unbind detach listeners after the fields are gone.
    return new Unbinder() {
      @Override
      public void unbind() {
        target.imgThumb = null;
        target.tvName = null;
        target.skbSize = null;
        target.skbSpeed = null;
        save.setOnClickListener(null);
        cancel.setOnClickListener(null);
      }
    };
  }
}
