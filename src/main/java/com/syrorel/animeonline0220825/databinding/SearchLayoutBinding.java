/*
 * Abstract holder for a search layout with a toolbar, search field, title text, list and progress
 * spinner; each view reference is final and set once in the constructor, with rebind logic left to
 * subclasses.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.github.ybq.android.spinkit.SpinKitView progressView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * This is the androidx.appcompat SearchView, so a subclass must pass that class and not the
     * platform one.
     */
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldBold titleText;

    /**
     * Each parameter is assigned to its matching field; _localFieldCount goes to ViewDataBinding.
     */
    protected SearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.ybq.android.spinkit.SpinKitView progressView, androidx.recyclerview.widget.RecyclerView recyclerView, androidx.appcompat.widget.SearchView searchView, androidx.appcompat.widget.Toolbar toolbar, com.syrorel.animeonline0220825.customview.TextViewOswaldBold titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

}
