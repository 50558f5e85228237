/*
 * Binds a video player layout into VideoPlayerBaseBinding. The static table assigns eleven views
 * to slots 1 to 11, and mapBindings fills a 12-slot array with the root at 0. The private
 * constructor casts the slots into the base's argument order. There are no variables or observed
 * fields, so invalidateAll, hasPendingBindings and executeBindings only set, check and clear
 * dirtyFlags.
 */
package com.syrorel.animeonline0220825.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.R;

public class VideoPlayerBinding2 extends VideoPlayerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // ag_player at slot 5 becomes the JzvdCustom player and web_View at slot 4 becomes the
        // VideoEnabledWebView; btn_use_iframe at slot 9 is cast to LinearLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.nonVideoLayout, 1);
        viewsWithIds.put(R.id.tvPlayer, 2);
        viewsWithIds.put(R.id.frame, 3);
        viewsWithIds.put(R.id.web_View, 4);
        viewsWithIds.put(R.id.ag_player, 5);
        viewsWithIds.put(R.id.progress, 6);
        viewsWithIds.put(R.id.tv_Title, 7);
        viewsWithIds.put(R.id.tvNext, 8);
        viewsWithIds.put(R.id.btn_use_iframe, 9);
        viewsWithIds.put(R.id.banner_container, 10);
        viewsWithIds.put(R.id.videoLayout, 11);
    }

    private final RelativeLayout rootLayout;
    /**
     * -1 leaves the binding pending until executeBindings sets it to 0.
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
        // requestRebind defers executeBindings instead of running it here.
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
        // The layout has no variables, so this returns false for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field id falls to the default and returns false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public VideoPlayerBinding2(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root at 0 plus ids 1 to 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private VideoPlayerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in this order: 5 player, 10 banner, 9 iframe row, 3 frame, 1 non-video
        // layout, 6 progress, 8 next, 2 player label, 7 title, 11 video layout, 4 web view.
        super(bindingComponent, root, 0, bindings[5] != null ? (com.syrorel.animeonline0220825.agvideo.JzvdCustom) bindings[5] : null, bindings[10] != null ? (android.widget.FrameLayout) bindings[10] : null, bindings[9] != null ? (android.widget.LinearLayout) bindings[9] : null, bindings[3] != null ? (android.widget.FrameLayout) bindings[3] : null, bindings[1] != null ? (android.widget.RelativeLayout) bindings[1] : null, bindings[6] != null ? (android.widget.FrameLayout) bindings[6] : null, bindings[8] != null ? (android.widget.TextView) bindings[8] : null, bindings[2] != null ? (android.widget.TextView) bindings[2] : null, bindings[7] != null ? (android.widget.TextView) bindings[7] : null, bindings[11] != null ? (android.widget.RelativeLayout) bindings[11] : null, bindings[4] != null ? (com.syrorel.animeonline0220825.customview.VideoEnabledWebView) bindings[4] : null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag links root to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind so executeBindings runs on the next pass.
        invalidateAll();
    }
}
