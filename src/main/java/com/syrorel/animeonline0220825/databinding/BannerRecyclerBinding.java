/*
 * Binds a layout that wraps an included app bar layout, a banner image and a list into
 * ImageListStateBinding. Unlike the flat bindings, it owns a child binding, appBarMain.
 * invalidateAll, hasPendingBindings and executeBindings each forward to that child after handling
 * their own dirtyFlags, so parent and child are marked, reported and run together. The include is
 * declared in includes, so mapBindings places the child binding in slot 2.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;

public class BannerRecyclerBinding extends ImageListStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Sized for the same 5 slots passed to mapBindings; the include sits inside the view at
        // slot 1 (containerLayout), and its binding goes to slot 2.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1
                , new String[]{"app_bar_main"}
                , new int[]{2}
                , new int[]{R.layout.app_bar_main});
        viewsWithIds = new SparseIntArray();
        // imgBanner goes to slot 3 and recycler_view_demo to slot 4, after the two slots taken by
        // the container and the include.
        viewsWithIds.put(R.id.imgBanner, 3);
        viewsWithIds.put(R.id.recycler_view_demo, 4);
    }

    private final FrameLayout rootLayout;
    private final LinearLayout containerLayout;
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the included layout's pending bindings as part of this binding's own pass.
        ViewDataBinding.executeBindingsOn(appBarMain);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 where the flat bindings use 1; any nonzero value keeps hasPendingBindings
            // true until executeBindings resets it to 0.
            dirtyFlags = 2L;
        }
        // Marks the child dirty as well, so the rebind requested below also covers it.
        appBarMain.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending work for this binding.
        if (appBarMain.hasPendingBindings()) {
            return true;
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

    public BannerRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private BannerRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 here instead of 0, and slot 2 holds the included binding
        // object, cast to AbstractMainBinding.
        super(bindingComponent, root, 1
                , bindings[3] != null ? (android.widget.ImageView) bindings[3] : null
                , bindings[2] != null ? (com.syrorel.animeonline0220825.databinding.AbstractMainBinding) bindings[2] : null
                , bindings[4] != null ? (androidx.recyclerview.widget.RecyclerView) bindings[4] : null
        );
        // Placed after super, so appBarMain is already assigned when it is registered as a child
        // binding.
        setContainedBinding(appBarMain);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // containerLayout is kept from slot 1 only so its tag can be cleared; it is the parent of
        // the include.
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        setRootTag(root);

        // Because invalidateAll also invalidates appBarMain, both bindings are rebound on the
        // first pass.
        invalidateAll();
    }
}
