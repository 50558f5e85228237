/*
 * Binds a layout with a toolbar, favorite and reverse buttons, an image, a summary text, a list, a
 * banner and a progress bar to the fields of DetailBinding. mapBindings collects the views into a
 * slot array using sViewsWithIds, and the constructor casts each slot into the base constructor.
 * The layout has no variables, so a bind pass only clears the dirty flag.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorel.animeonline0220825.R;
import com.syrorel.animeonline0220825.customview.ImageViewCustom;
import com.syrorel.animeonline0220825.customview.TextViewOswaldRegular;

public class FavoriteListBinding extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These slot numbers are the indexes the constructor casts from bindings. Slot 0 is the root
        // FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.btn_favorite, 2);
        sViewsWithIds.put(R.id.img_Favorite, 3);
        sViewsWithIds.put(R.id.loading_favorite, 4);
        sViewsWithIds.put(R.id.btn_reverse, 5);
        sViewsWithIds.put(R.id.img_reverse, 6);
        sViewsWithIds.put(R.id.imgItem, 7);
        sViewsWithIds.put(R.id.tvSum, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.banner_container, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }

    private final FrameLayout mRoot;
    private long mDirtyFlags;

    public FavoriteListBinding(DataBindingComponent bindingComponent, View view) {
        // 12 slots: the root at 0 plus the 11 ids mapped above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private FavoriteListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow DetailBinding's parameter order, not slot order; for example, the
        // banner in slot 10 comes first.
        super(bindingComponent, view, 0, (FrameLayout) bindings[10], (FrameLayout) bindings[2], (FrameLayout) bindings[5], (ImageView) bindings[3], (ImageViewCustom) bindings[7], (ImageView) bindings[6], (ProgressBar) bindings[4], (FrameLayout) bindings[11], (RecyclerView) bindings[9], (Toolbar) bindings[1], (TextViewOswaldRegular) bindings[8]);
        // -1 marks every bit dirty until invalidateAll below sets the flag to 1.
        this.mDirtyFlags = -1;
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be found from the view
        // later.
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // mDirtyFlags is only read and written under this object's lock.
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
     * With no expressions to evaluate, running the bindings just clears the flag, after which
     * hasPendingBindings returns false.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * There are no layout variables, so every id is rejected with false.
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
