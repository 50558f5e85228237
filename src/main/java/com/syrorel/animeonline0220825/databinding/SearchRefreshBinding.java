/*
 * Binding for a search layout with a swipe-to-refresh container, rooted at a ConstraintLayout and
 * built on SwipeSearchBinding. It locates four views by id, passes them to the parent in its
 * parameter order and marks itself for one binding pass that only clears dirtyBits, since no data
 * variables exist.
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

public class SearchRefreshBinding extends SwipeSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Mapped slots: swipeRefreshLayout 1, progress_bar 2, edtSearch 3, recycler_view 4;
    // mapBindings gets 5 so slot 0 can hold the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipeRefreshLayout, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.edtSearch, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyBits;

  public SearchRefreshBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private SearchRefreshBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Trace of the parent order: slot 3 as EditText, 2 as ProgressBar, 4 as RecyclerView, 1 as
    // SwipeRefreshLayout; each cast fails at runtime if the layout view with that id has another
    // type.
    super(bindingComponent, root, 0, (android.widget.EditText) bindings[3], (android.widget.ProgressBar) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[4], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]);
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
    // No variable id is accepted here.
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
