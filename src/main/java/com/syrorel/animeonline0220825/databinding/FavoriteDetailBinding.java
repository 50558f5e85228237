/*
 * Concrete binding for the favorite detail layout, with a FrameLayout root and no data variables.
 * Its constructor maps thirteen ids to array slots, casts each slot into the matching
 * FavoriteDetailBaseBinding parameter and then schedules one binding pass. That pass only clears
 * dirtyBits, since the class binds no expressions; setVariable and onFieldChange refuse every id.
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

public class FavoriteDetailBinding extends FavoriteDetailBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slots run 1 to 13 in this order; slot 0 is the root, hence mapBindings is asked for 14
    // entries.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.btn_favorite, 2);
    sViewsWithIds.put(R.id.img_Favorite, 3);
    sViewsWithIds.put(R.id.loading_favorite, 4);
    sViewsWithIds.put(R.id.imgItem, 5);
    sViewsWithIds.put(R.id.tvSum, 6);
    sViewsWithIds.put(R.id.rg_player, 7);
    sViewsWithIds.put(R.id.rb_player1, 8);
    sViewsWithIds.put(R.id.rb_player2, 9);
    sViewsWithIds.put(R.id.epi_reverse, 10);
    sViewsWithIds.put(R.id.recycler_view, 11);
    sViewsWithIds.put(R.id.banner_container, 12);
    sViewsWithIds.put(R.id.progress_bar, 13);
  }

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyBits;

  public FavoriteDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FavoriteDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Slot-to-parameter pairs, traced: 12 banner_container to bannerContainer, 2 btn_favorite to
    // favoriteButton, 13 progress_bar to progressFrame, 7 rg_player to radioGroup and 6 tvSum to
    // summaryText; the order follows the base parameters, not the slot numbers.
    super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[12], (android.widget.FrameLayout) bindings[2], (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[3], (com.syrorel.animeonline0220825.customview.ImageViewCustom) bindings[5], (android.widget.ProgressBar) bindings[4], (android.widget.FrameLayout) bindings[13], (android.widget.RadioButton) bindings[8], (android.widget.RadioButton) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[11], (android.widget.RadioGroup) bindings[7], (androidx.appcompat.widget.Toolbar) bindings[1], (com.syrorel.animeonline0220825.customview.TextViewOswaldRegular) bindings[6]);
    // All bits set; invalidateAll below replaces this with 1L, so a new binding reports pending
    // bindings until its first pass.
    dirtyBits = -1L;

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
