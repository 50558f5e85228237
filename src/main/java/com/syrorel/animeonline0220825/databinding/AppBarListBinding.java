/*
 * Concrete binding for the app-bar list layout with no data variables: it finds four views by id
 * in the inflated tree, passes them to AppBarListBaseBinding and keeps the ConstraintLayout root.
 * After construction dirtyBits marks a pending pass, requestRebind schedules executeBindings, and
 * that pass only clears the flag, since nothing is bound.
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

public class AppBarListBinding extends AppBarListBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Each id maps to an index in the array mapBindings returns; index 0 is left for the root, so
    // the array needs 4 ids plus 1, which is the 5 passed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar, 1);
    sViewsWithIds.put(R.id.tool_bar, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyBits;

  public AppBarListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AppBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Casts must match the map: slot 1 is app_bar, 3 progress_bar, 4 recycler_view and 2 tool_bar,
    // given in the base constructor's parameter order; a changed index would hand over the wrong
    // view or throw ClassCastException.
    super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1], (com.github.ybq.android.spinkit.SpinKitView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[4], (androidx.appcompat.widget.Toolbar) bindings[2]);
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
