/*
 * Binding for an item layout with a RelativeLayout root, built on ItemCardBinding. It finds five
 * views by id, passes them to the parent constructor together with the component and root, and
 * marks itself dirty so one empty binding pass runs, as there are no variables or observed fields.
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

public class ItemNativeInfoBinding extends ItemCardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Five ids fill slots 1 to 5; with slot 0 for the root, the array size given to mapBindings is
    // 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgItem, 1);
    sViewsWithIds.put(R.id.tvItem, 2);
    sViewsWithIds.put(R.id.imgNative, 3);
    sViewsWithIds.put(R.id.tvSum, 4);
    sViewsWithIds.put(R.id.info_loading, 5);
  }

  @NonNull
  private final RelativeLayout rootLayout;

  private long dirtyBits;

  public ItemNativeInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ItemNativeInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Arguments go in this order: slot 1 imgItem, 3 imgNative, 5 info_loading, 2 tvItem and 4
    // tvSum; the two text views share a type, so swapping slots 2 and 4 would compile yet exchange
    // them.
    super(bindingComponent, root, 0, (com.syrorel.animeonline0220825.customview.ImageViewCustom) bindings[1], (android.widget.ImageView) bindings[3], (android.widget.FrameLayout) bindings[5], (com.syrorel.animeonline0220825.customview.TextViewOswaldRegular) bindings[2], (com.syrorel.animeonline0220825.customview.TextViewOswaldRegular) bindings[4]);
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
    // The lock keeps the 64-bit write to dirtyBits whole and visible to a thread calling
    // hasPendingBindings.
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
