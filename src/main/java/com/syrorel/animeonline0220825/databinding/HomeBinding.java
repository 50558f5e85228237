/*
 * Binds the home screen layout, whose root is a RelativeLayout, to the HomeBaseBinding fields.
 * mapBindings walks the view tree and returns an array in which each id in sViewsWithIds has its
 * own slot. The private constructor casts those slots into the parent's parameter order, then
 * registers this binding on the root and marks it dirty. With no variables, a rebind only clears
 * mDirtyFlags.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorel.animeonline0220825.R;

@SuppressWarnings("unchecked")
public class HomeBinding extends HomeBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 10 in this order, since slot 0 is the root. Changing a number here
        // means the matching cast in the private constructor must change too.
        sViewsWithIds.put(R.id.ll_home_anime, 1);
        sViewsWithIds.put(R.id.ll_recent_favorite, 2);
        sViewsWithIds.put(R.id.rcv_recent_favorite, 3);
        sViewsWithIds.put(R.id.ll_recent_releases, 4);
        sViewsWithIds.put(R.id.rcv_recent_releases, 5);
        sViewsWithIds.put(R.id.ll_genres, 6);
        sViewsWithIds.put(R.id.rcv_genres, 7);
        sViewsWithIds.put(R.id.frame_wallpaper, 8);
        sViewsWithIds.put(R.id.rcv_wall, 9);
        sViewsWithIds.put(R.id.progress_bar, 10);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot, 10, so progress_bar has a place in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. frame_wallpaper in slot 8
        // comes first as wallpaperFrame, and progress_bar in slot 10 becomes progressFrame.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[6]
            , (FrameLayout) bindings[10]
            , (RecyclerView) bindings[3]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[9]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This resets the flags to a single pending bit. requestRebind then schedules
                // executeBindings, which sets the flags back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
