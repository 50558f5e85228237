/*
 * Binding for the video page layout variant that adds a warning image, built on
 * VideoWebViewBinding with a RelativeLayout root. Its constructor maps eleven ids to slots, passes
 * the views to the parent and triggers a single binding pass that only zeroes dirtyBits.
 * setVariable and onFieldChange accept nothing.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;

public class VideoPlayerWarningBinding extends VideoWebViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nonVideoLayout, 1);
    sViewsWithIds.put(R.id.tvPlayer, 2);
    sViewsWithIds.put(R.id.frame, 3);
    sViewsWithIds.put(R.id.web_View, 4);
    sViewsWithIds.put(R.id.progress, 5);
    sViewsWithIds.put(R.id.tv_Title, 6);
    sViewsWithIds.put(R.id.tvNext, 7);
    sViewsWithIds.put(R.id.tvOtherPlayer, 8);
    // imgWarning takes slot 9, pushing banner_container to 10 and videoLayout to 11 compared with
    // VideoPlayerBinding's map; the count passed to mapBindings is therefore 12.
    sViewsWithIds.put(R.id.imgWarning, 9);
    sViewsWithIds.put(R.id.banner_container, 10);
    sViewsWithIds.put(R.id.videoLayout, 11);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyBits;

  public VideoPlayerWarningBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private VideoPlayerWarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Parent order traced: 10 banner_container, 3 frame, 9 imgWarning, 1 nonVideoLayout, 5
    // progress, 7 tvNext, 8 tvOtherPlayer, 2 tvPlayer, 6 tv_Title, 11 videoLayout, 4 web_View; the
    // ImageView sits third, right after the two leading FrameLayouts.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[10], (android.widget.FrameLayout) bindings[3], (android.widget.ImageView) bindings[9], (RelativeLayout) bindings[1], (android.widget.FrameLayout) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6], (RelativeLayout) bindings[11], (com.syrorel.animeonline0220825.customview.VideoEnabledWebView) bindings[4]);
    // -1L sets all 64 bits, but invalidateAll overwrites it with 1L before the constructor
    // returns.
    dirtyBits = -1L;

    this.rootLayout = (RelativeLayout) bindings[0]; this.rootLayout .setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyBits = 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyBits = 1L;
    }
      requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyBits != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
