/*
 * Binds a detail screen with a toolbar, a poster image, overview, release date, status, genre and
 * vote texts, and a progress frame to ImageToolbarBinding. mapBindings fills nine slots from the
 * id map, and the constructor casts them into the base class. With no variables, a bind pass only
 * clears the dirty flag.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;
import com.syrorel.animeonline0220825.customview.ImageViewCustom;
import com.syrorel.animeonline0220825.customview.TextViewOswaldRegular;

public class MovieDetailBinding extends ImageToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each value is the bindings slot the constructor casts from. Slot 0 is the root
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgItem, 2);
        sViewsWithIds.put(R.id.tvOverView, 3);
        sViewsWithIds.put(R.id.tvReleaseDate, 4);
        sViewsWithIds.put(R.id.tvStatus, 5);
        sViewsWithIds.put(R.id.tvGenres, 6);
        sViewsWithIds.put(R.id.tvVote, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }

    private final FrameLayout mRoot;
    private long mDirtyFlags;

    public MovieDetailBinding(DataBindingComponent bindingComponent, View view) {
        // 9 slots: the root plus the eight ids mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private MovieDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Five slots (6, 3, 4, 5 and 7) are all TextViewOswaldRegular, so only their position in
        // this call decides which base field each one fills; reordering them compiles but shows
        // text in the wrong views.
        super(bindingComponent, view, 0, (ImageViewCustom) bindings[2], (FrameLayout) bindings[8], (androidx.appcompat.widget.Toolbar) bindings[1], (TextViewOswaldRegular) bindings[6], (TextViewOswaldRegular) bindings[3], (TextViewOswaldRegular) bindings[4], (TextViewOswaldRegular) bindings[5], (TextViewOswaldRegular) bindings[7]);
        // Begins fully dirty; invalidateAll at the end of the constructor sets the flag to 1 and
        // schedules a rebind.
        this.mDirtyFlags = -1;
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No binding expressions exist, so this only clears the flag, after which hasPendingBindings
     * returns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Any variable id is refused with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
}
