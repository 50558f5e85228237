/*
 * Binding for a layout holding a ViewPager2 and a banner frame under a ConstraintLayout root,
 * built on ViewPagerBaseBinding. The constructor maps two ids, passes the views to the base, tags
 * the root and requests one binding pass, which only clears dirtyBits since no variables are
 * bound.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;

public class ViewPagerBannerBinding extends ViewPagerBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // viewpager fills slot 1 and banner_container slot 2; with the root at slot 0 the array has 3
    // entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewpager, 1);
    sViewsWithIds.put(R.id.banner_container, 2);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyBits;

  public ViewPagerBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewPagerBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Base parameter order is container then viewPager, so slot 2 comes before slot 1 here.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[2], (androidx.viewpager2.widget.ViewPager2) bindings[1]);
    dirtyBits = -1L;

    this.rootLayout = (ConstraintLayout) bindings[0]; this.rootLayout .setTag(null);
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
    // Reports true from construction until executeBindings runs, then false until the next
    // invalidateAll.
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
