/*
 * Binds a screen with an app bar, toolbar, progress spinner and recycler view into
 * AppBarProgressRecyclerBinding. mapBindings puts each listed view into the slot given in
 * viewsWithIds. The private constructor then reorders those slots into the base constructor's
 * arguments. There are no variables or observed fields, so a rebind only clears dirtyFlags.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;

public class AppBarRecyclerBinding extends AppBarProgressRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot indices are app_bar 1, tool_bar 2, progress_bar 3 and recycler_view 4; slot 0 is
        // reserved for the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar, 1);
        viewsWithIds.put(R.id.tool_bar, 2);
        viewsWithIds.put(R.id.progress_bar, 3);
        viewsWithIds.put(R.id.recycler_view, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings sets the flags to 0.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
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

    public AppBarRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        // 5 slots cover index 0 for the root plus ids 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private AppBarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (progress_bar) is passed before slot 4 (recycler_view), and slot 2 (tool_bar)
        // goes last, to match the base parameter order.
        super(bindingComponent, root, 0, bindings[1] != null ? (com.google.android.material.appbar.AppBarLayout) bindings[1] : null, bindings[3] != null ? (com.github.ybq.android.spinkit.SpinKitView) bindings[3] : null, bindings[4] != null ? (androidx.recyclerview.widget.RecyclerView) bindings[4] : null, bindings[2] != null ? (androidx.appcompat.widget.Toolbar) bindings[2] : null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind.
        invalidateAll();
    }
}
