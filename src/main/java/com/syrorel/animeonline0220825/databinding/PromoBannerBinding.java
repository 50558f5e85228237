/*
 * Binds a promo screen into ImageTextStateBinding: an included app bar layout, a promo text and a
 * banner image. The included layout is a child binding, appBarMain. invalidateAll,
 * hasPendingBindings and executeBindings forward to it after handling this binding's own
 * dirtyFlags. mapBindings fills the slots from includes and viewsWithIds, and the private
 * constructor passes slot 4 (image), slot 2 (included binding) and slot 3 (text) to the base.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;

public class PromoBannerBinding extends ImageTextStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // The include lives under the view in slot 1 (contentLayout), and its binding lands in
        // slot 2 of the 5 slots.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(1
                , new String[]{"app_bar_main"}
                , new int[]{2}
                , new int[]{R.layout.app_bar_main});
        viewsWithIds = new SparseIntArray();
        // tvPromoFav goes to slot 3 and imgBanner to slot 4.
        viewsWithIds.put(R.id.tvPromoFav, 3);
        viewsWithIds.put(R.id.imgBanner, 4);
    }

    private final FrameLayout rootLayout;
    private final RelativeLayout contentLayout;
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // The child's bindings run here, inside this binding's pass, which keeps the app bar in
        // step with the parent.
        ViewDataBinding.executeBindingsOn(appBarMain);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 2 instead of 1; hasPendingBindings only checks that the value is nonzero.
            dirtyFlags = 2L;
        }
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
        // A dirty child makes the whole binding report pending work.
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

    public PromoBannerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private PromoBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, one more than in the flat bindings, and slot 2 is cast to
        // AbstractMainBinding.
        super(bindingComponent, root, 1
                , bindings[4] != null ? (android.widget.ImageView) bindings[4] : null
                , bindings[2] != null ? (com.syrorel.animeonline0220825.databinding.AbstractMainBinding) bindings[2] : null
                , bindings[3] != null ? (android.widget.TextView) bindings[3] : null
        );
        // Placed after super because appBarMain is only assigned once the base constructor has run.
        setContainedBinding(appBarMain);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // contentLayout is held only so its tag can be cleared.
        this.contentLayout = (android.widget.RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);

        // Also invalidates appBarMain, so both bindings are rebound on the first pass.
        invalidateAll();
    }
}
