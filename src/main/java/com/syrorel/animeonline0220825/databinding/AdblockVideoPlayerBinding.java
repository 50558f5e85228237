/*
 * Connects the views of a video-player layout to the fields of AdblockWebViewBinding. The static
 * id table tells ViewDataBinding.mapBindings which array slot each view goes into. The private
 * constructor casts those slots, hands them to the base constructor, keeps the root layout and
 * marks everything dirty. The layout has no variables or observed fields, so binding work is only
 * bookkeeping on dirtyFlags: invalidateAll sets it, hasPendingBindings reports it and
 * executeBindings clears it.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;

public class AdblockVideoPlayerBinding extends AdblockWebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slot numbers here must match the indices read in the private constructor; for example,
        // web_View goes to slot 4, which becomes the AdblockWebView argument.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.nonVideoLayout, 1);
        viewsWithIds.put(R.id.tvPlayer, 2);
        viewsWithIds.put(R.id.frame, 3);
        viewsWithIds.put(R.id.web_View, 4);
        viewsWithIds.put(R.id.progress, 5);
        viewsWithIds.put(R.id.tv_Title, 6);
        viewsWithIds.put(R.id.tvNext, 7);
        viewsWithIds.put(R.id.tvOtherPlayer, 8);
        viewsWithIds.put(R.id.imgWarning, 9);
        viewsWithIds.put(R.id.banner_container, 10);
        viewsWithIds.put(R.id.videoLayout, 11);
    }

    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so a new binding counts as pending until the first
     * executeBindings sets it to 0.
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
        // Schedules executeBindings for a later frame rather than running it here.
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

    public AdblockVideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots: index 0 holds the root and indices 1 to 11 hold the mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private AdblockVideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 10
        // (banner_container) comes first and slot 4 (web_View) comes last. The local field count
        // is 0 because nothing is observed.
        super(bindingComponent, root, 0, bindings[10] != null ? (android.widget.FrameLayout) bindings[10] : null, bindings[3] != null ? (android.widget.FrameLayout) bindings[3] : null, bindings[9] != null ? (android.widget.ImageView) bindings[9] : null, bindings[1] != null ? (android.widget.RelativeLayout) bindings[1] : null, bindings[5] != null ? (android.widget.FrameLayout) bindings[5] : null, bindings[7] != null ? (android.widget.TextView) bindings[7] : null, bindings[8] != null ? (android.widget.TextView) bindings[8] : null, bindings[2] != null ? (android.widget.TextView) bindings[2] : null, bindings[6] != null ? (android.widget.TextView) bindings[6] : null, bindings[11] != null ? (android.widget.RelativeLayout) bindings[11] : null, bindings[4] != null ? (org.adblockplus.libadblockplus.android.webview.AdblockWebView) bindings[4] : null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's plain tag before setRootTag links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending so that the first pass runs executeBindings.
        invalidateAll();
    }
}
