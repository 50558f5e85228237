/*
 * Holds an image view, a nested binding for an included main app bar layout, and a message
 * TextView. Being abstract, it only stores what a subclass passes in.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public abstract class ImageTextStateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final AbstractMainBinding appBarMain;
    @NonNull
    public final TextView messageText;

    protected ImageTextStateBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView imageView
        , @NonNull AbstractMainBinding appBarMain
        , @NonNull TextView messageText
        ) {
        // localFieldCount goes to ViewDataBinding unchanged, and the three views are stored
        // exactly as given.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.appBarMain = appBarMain;
        this.messageText = messageText;
    }
}
