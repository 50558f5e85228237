/*
 * Holds an image view, a nested binding for an included main app bar layout, and a RecyclerView
 * item list, all three supplied by a subclass.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public abstract class ImageListStateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    /**
     * This is a binding object rather than a view, so the views of the included layout are reached
     * through its own fields.
     */
    @NonNull
    public final AbstractMainBinding appBarMain;
    @NonNull
    public final RecyclerView itemList;

    protected ImageListStateBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView imageView
        , @NonNull AbstractMainBinding appBarMain
        , @NonNull RecyclerView itemList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.appBarMain = appBarMain;
        this.itemList = itemList;
    }
}
