/*
 * Holds four views of a refreshable search list: an EditText for input, a ProgressBar, a
 * RecyclerView and a SwipeRefreshLayout. Being abstract, it stores what a subclass passes in and
 * leaves the root and rebind state to ViewDataBinding.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class SwipeSearchBinding extends ViewDataBinding {

    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * All four view parameters have different types, so a wrong argument order fails to compile
     * rather than binding the wrong view.
     */
    protected SwipeSearchBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull EditText searchInput
        , @NonNull ProgressBar progressBar
        , @NonNull RecyclerView recyclerView
        , @NonNull SwipeRefreshLayout swipeRefresh
        ) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
