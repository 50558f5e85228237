/*
 * Binds a search screen into SearchToolbarBaseBinding: an app bar, toolbar, search field, note
 * text, list and progress spinner. mapBindings puts each view in the slot listed in viewsWithIds.
 * The private constructor passes those slots in the base constructor's order rather than slot
 * order. There are no variables or observed fields, so the bind cycle only sets, reports and
 * clears dirtyFlags.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;

public class SearchActivityBinding extends SearchToolbarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 1 to 6. In the private constructor, progress_bar (slot 6) is passed second and
        // search_view (slot 3) fourth.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar, 1);
        viewsWithIds.put(R.id.toolbar, 2);
        viewsWithIds.put(R.id.search_view, 3);
        viewsWithIds.put(R.id.tv_searchnote, 4);
        viewsWithIds.put(R.id.recycler_view, 5);
        viewsWithIds.put(R.id.progress_bar, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 marks a new binding as pending.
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
        // Defers executeBindings to a scheduled rebind.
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
        // Always false, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is reported.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public SearchActivityBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private SearchActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (tv_searchnote) is cast to TextViewOswaldBold; a view of another type in that
        // slot would throw ClassCastException.
        super(bindingComponent, root, 0, bindings[1] != null ? (com.google.android.material.appbar.AppBarLayout) bindings[1] : null, bindings[6] != null ? (com.github.ybq.android.spinkit.SpinKitView) bindings[6] : null, bindings[5] != null ? (androidx.recyclerview.widget.RecyclerView) bindings[5] : null, bindings[3] != null ? (androidx.appcompat.widget.SearchView) bindings[3] : null, bindings[2] != null ? (androidx.appcompat.widget.Toolbar) bindings[2] : null, bindings[4] != null ? (com.syrorel.animeonline0220825.customview.TextViewOswaldBold) bindings[4] : null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Requests the first rebind.
        invalidateAll();
    }
}
