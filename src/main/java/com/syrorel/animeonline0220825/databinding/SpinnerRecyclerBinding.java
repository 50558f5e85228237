/*
 * Abstract holder for a list screen with a dropdown spinner, a pull-to-refresh wrapper, a list and
 * a progress indicator; it stores one final reference per view, set once in the constructor.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerRecyclerBinding extends ViewDataBinding {

    /**
     * progressView is the loading indicator and is separate from the dropdown held in spinner.
     */
    @NonNull
    public final com.github.ybq.android.spinkit.SpinKitView progressView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * _localFieldCount passes through to ViewDataBinding unchanged.
     */
    protected SpinnerRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, com.github.ybq.android.spinkit.SpinKitView progressView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.Spinner spinner, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressView = progressView;
        this.recyclerView = recyclerView;
        this.spinner = spinner;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

}
