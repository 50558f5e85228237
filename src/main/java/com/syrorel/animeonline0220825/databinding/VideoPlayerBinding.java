/*
 * Binding for a video page layout on VideoWebViewBinding2, with a RelativeLayout root kept in
 * rootLayout2. It maps ten ids, including a VideoEnabledWebView and layouts for video and
 * non-video content, into slots and passes them to the parent constructor. No variables or
 * observed fields exist, so the only binding work is the first pass invalidateAll schedules, which
 * resets dirtyBits.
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

public class VideoPlayerBinding extends VideoWebViewBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ten ids in slots 1 to 10 plus the root in slot 0 make the 11 entries requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nonVideoLayout, 1);
    sViewsWithIds.put(R.id.tvPlayer, 2);
    sViewsWithIds.put(R.id.frame, 3);
    sViewsWithIds.put(R.id.web_View, 4);
    sViewsWithIds.put(R.id.progress, 5);
    sViewsWithIds.put(R.id.tv_Title, 6);
    sViewsWithIds.put(R.id.tvNext, 7);
    sViewsWithIds.put(R.id.tvOtherPlayer, 8);
    sViewsWithIds.put(R.id.banner_container, 9);
    sViewsWithIds.put(R.id.videoLayout, 10);
  }

  @NonNull
  private final RelativeLayout rootLayout2;

  private long dirtyBits;

  public VideoPlayerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Traced order: 9 banner_container, 3 frame, 1 nonVideoLayout, 5 progress, 7 tvNext, 8
    // tvOtherPlayer, 2 tvPlayer, 6 tv_Title, 10 videoLayout, 4 web_View; four TextView slots share
    // one type, so a misplaced index compiles and binds the wrong label.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[9], (android.widget.FrameLayout) bindings[3], (RelativeLayout) bindings[1], (android.widget.FrameLayout) bindings[5], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[6], (RelativeLayout) bindings[10], (com.syrorel.animeonline0220825.customview.VideoEnabledWebView) bindings[4]);
    dirtyBits = -1L;

    this.rootLayout2 = (RelativeLayout) bindings[0]; this.rootLayout2 .setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Clearing to 0 ends the pending state; there is nothing else to bind.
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
    // Any variable id gets false.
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
