/*
 * Binding for the player selection layout, rooted at a FrameLayout, with no variables or
 * observable fields. The constructor maps ten ids to slots, casts them into
 * PlayerSelectBaseBinding's parameters and calls invalidateAll, which sets dirtyBits to 1 and asks
 * for a rebind; executeBindings later only resets the flag to zero, so hasPendingBindings turns
 * false after that one pass.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;

public class PlayerSelectBinding extends PlayerSelectBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Ids take slots 1 to 10 and slot 0 is reserved for the root, giving the 11 passed to
    // mapBindings; adding an id means raising that count and every index after the insertion
    // point.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgItem, 1);
    sViewsWithIds.put(R.id.tvSum, 2);
    sViewsWithIds.put(R.id.card_player, 3);
    sViewsWithIds.put(R.id.rg_player, 4);
    sViewsWithIds.put(R.id.rb_player1, 5);
    sViewsWithIds.put(R.id.rb_player2, 6);
    sViewsWithIds.put(R.id.epi_reverse, 7);
    sViewsWithIds.put(R.id.recycler_view, 8);
    sViewsWithIds.put(R.id.banner_container, 9);
    sViewsWithIds.put(R.id.progress_bar, 10);
  }

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyBits;

  public PlayerSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PlayerSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // As mapped, bannerContainer gets banner_container (slot 9), epiReverse gets epi_reverse (slot 7)
    // and progressBar gets progress_bar (slot 10). card_player (slot 3) fills cardPlayer.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[9], (androidx.cardview.widget.CardView) bindings[3], (android.widget.ImageView) bindings[7], (com.syrorel.animeonline0220825.customview.ImageViewCustom) bindings[1], (android.widget.FrameLayout) bindings[10], (android.widget.RadioButton) bindings[5], (android.widget.RadioButton) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[8], (android.widget.RadioGroup) bindings[4], (com.syrorel.animeonline0220825.customview.TextViewOswaldRegular) bindings[2]);
    dirtyBits = -1L;

    // bindings[0] is the inflated root, cast to FrameLayout; setTag(null) wipes any tag it had,
    // then setRootTag records this binding on root.
    this.rootLayout = (FrameLayout) bindings[0]; this.rootLayout .setTag(null);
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
    // Returns false for every id, so any variable set through the generic setter is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so any field change is reported as
    // unhandled.
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
