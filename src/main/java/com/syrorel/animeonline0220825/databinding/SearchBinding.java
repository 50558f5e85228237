/*
 * Binds a search screen with an app bar, toolbar, search field, note text, result list and loading
 * indicator to AppBarSearchBinding. mapBindings gathers seven slots, and the constructor casts
 * them into the base class in its parameter order. The binding holds no variables, so each bind
 * pass only resets the dirty flag.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.syrorel.animeonline0220825.R;
import com.syrorel.animeonline0220825.customview.TextViewOswaldBold;

public class SearchBinding extends AppBarSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers here are the bindings indexes cast in the constructor. Slot 0 is the root
        // ConstraintLayout, so the numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.search_view, 3);
        sViewsWithIds.put(R.id.tv_searchnote, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags;

    public SearchBinding(DataBindingComponent bindingComponent, View view) {
        // 7 slots: slot 0 for the root and slots 1 to 6 for the ids above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base order is app bar, the SpinKitView from slot 6, list, search view, toolbar and
        // then note text, not slot order. A wrong index here fails at run time with a
        // ClassCastException unless the types happen to match.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (SpinKitView) bindings[6], (RecyclerView) bindings[5], (SearchView) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[2], (TextViewOswaldBold) bindings[4]);
        // Set to all bits dirty until invalidateAll narrows it to 1.
        this.mDirtyFlags = -1;
        this.mRoot = (ConstraintLayout) bindings[0];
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

    /**
     * Reports pending work until executeBindings clears the flag.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * No variables exist, so every id returns false.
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
