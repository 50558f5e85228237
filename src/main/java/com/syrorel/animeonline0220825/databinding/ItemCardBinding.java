/*
 * Declares the views of a card item: a thumbnail, a play icon, a container and two text views. The
 * constructor stores them as final fields from a subclass's mapped views.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.customview.ImageViewCustom;
import com.syrorel.animeonline0220825.customview.TextViewOswaldRegular;

public abstract class ItemCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageViewCustom thumbnailImage;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextViewOswaldRegular titleText;

    @NonNull
    public final TextViewOswaldRegular descriptionText;

    /**
     * titleText and descriptionText share a type, so argument order alone keeps them apart;
     * swapping them still compiles.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageViewCustom thumbnailImage
        , ImageView playIcon
        , FrameLayout container
        , TextViewOswaldRegular titleText
        , TextViewOswaldRegular descriptionText
    ) {
        // The base constructor runs before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnailImage;
        this.playIcon = playIcon;
        this.container = container;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

}
