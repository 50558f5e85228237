/*
 * Binds a layout with a genre spinner, a swipe-refresh container, a loading indicator and a list
 * to SpinnerRecyclerBinding. mapBindings fills five slots from sViewsWithIds, and the constructor
 * casts them into the base class. With no variables, each bind pass only resets the dirty flag.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syrorel.animeonline0220825.R;

public class GenresListBinding extends SpinnerRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Values are slot numbers in the bindings array; slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinnerGenres, 1);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }

    private final LinearLayout mRoot;
    private long mDirtyFlags;

    public GenresListBinding(DataBindingComponent bindingComponent, View view) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private GenresListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base parameters come in a different order than the slots: the SpinKitView from slot
        // 3 is passed first.
        super(bindingComponent, view, 0, (SpinKitView) bindings[3], (RecyclerView) bindings[4], (Spinner) bindings[1], (SwipeRefreshLayout) bindings[2]);
        // Starts with all bits set; invalidateAll just below narrows it to 1 and schedules a
        // rebind.
        this.mDirtyFlags = -1;
        this.mRoot = (LinearLayout) bindings[0];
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
     * Returns true from construction until executeBindings has run once.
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
     * No variables exist, so any id returns false.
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
