/*
 * Binds a static info screen into AppBarBinding: an app bar, a toolbar and three styled text
 * views. viewsWithIds tells mapBindings the slot for each view. The private constructor casts
 * slots 1 to 5 to the custom text view types the base expects and passes them on. With no
 * variables or observed fields, the binding cycle only sets and clears dirtyFlags.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;

public class CopyrightBinding extends AppBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // tvCopy is cast to TextViewOswaldRegular, while tvPP and tvStreamLabs are cast to
        // TextViewOswaldBold; the casts in the private constructor depend on these slot numbers.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.app_bar, 1);
        viewsWithIds.put(R.id.tool_bar, 2);
        viewsWithIds.put(R.id.tvCopy, 3);
        viewsWithIds.put(R.id.tvPP, 4);
        viewsWithIds.put(R.id.tvStreamLabs, 5);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 makes a freshly built binding report pending work.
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
        // There are no layout variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public CopyrightBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 and the ids at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private CopyrightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, bindings[1] != null ? (com.google.android.material.appbar.AppBarLayout) bindings[1] : null, bindings[2] != null ? (androidx.appcompat.widget.Toolbar) bindings[2] : null, bindings[3] != null ? (com.syrorel.animeonline0220825.customview.TextViewOswaldRegular) bindings[3] : null, bindings[4] != null ? (com.syrorel.animeonline0220825.customview.TextViewOswaldBold) bindings[4] : null, bindings[5] != null ? (com.syrorel.animeonline0220825.customview.TextViewOswaldBold) bindings[5] : null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind.
        invalidateAll();
    }
}
