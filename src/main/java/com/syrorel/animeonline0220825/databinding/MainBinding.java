/*
 * Binds the main screen's coordinator layout, toolbar and tab bar, and embeds the binding of the
 * included content_main layout as contentMain. Invalidating, checking for pending work and
 * executing bindings are all forwarded to that nested binding, so the pair behaves as one.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.syrorel.animeonline0220825.R;

public class MainBinding extends AbstractMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The included layout sits under slot 0, the root, and its binding goes into slot 1 using
        // R.layout.content_main; 4 is the total slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"content_main"}, new int[]{1}, new int[]{R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tab_layout, 3);
    }

    private final CoordinatorLayout mRoot;
    private long mDirtyFlags;

    public MainBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private MainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Declares one observed local field, where the other concrete bindings here pass 0.
        super(bindingComponent, view, 1, (ViewPagerBaseBinding) bindings[1], (TabLayout) bindings[3], (androidx.appcompat.widget.Toolbar) bindings[2]);
        this.mDirtyFlags = -1;
        // Attaches contentMain to this binding as its container.
        setContainedBinding(this.contentMain);
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the nested binding as well makes both of them rebind in the same pass.
        this.contentMain.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Example: if this binding's flag is 0 but contentMain is still dirty, the result is true.
        if (this.contentMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs contentMain's pending bindings after this binding's own flag has been cleared.
        executeBindingsOn(this.contentMain);
    }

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
