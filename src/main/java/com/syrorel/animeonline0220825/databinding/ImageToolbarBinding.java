/*
 * Abstract holder for a details-style layout with an image, a toolbar and five text views for
 * genres, overview, release date, status and vote; it keeps one final reference per view, set once
 * in the constructor, and leaves binding behavior to subclasses.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageToolbarBinding extends ViewDataBinding {

    /**
     * Typed as ImageViewCustom, so a subclass must supply that class rather than a plain
     * ImageView.
     */
    @NonNull
    public final com.syrorel.animeonline0220825.customview.ImageViewCustom imageView;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * This and the four text fields below all use TextViewOswaldRegular, so every view a subclass
     * supplies for them must be that type.
     */
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldRegular genresText;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldRegular overviewText;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldRegular releaseDateText;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldRegular statusText;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldRegular voteText;

    /**
     * Parameters are stored in fields of the same name; _localFieldCount passes straight to
     * ViewDataBinding.
     */
    protected ImageToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.syrorel.animeonline0220825.customview.ImageViewCustom imageView, android.widget.FrameLayout frameLayout, androidx.appcompat.widget.Toolbar toolbar, com.syrorel.animeonline0220825.customview.TextViewOswaldRegular genresText, com.syrorel.animeonline0220825.customview.TextViewOswaldRegular overviewText, com.syrorel.animeonline0220825.customview.TextViewOswaldRegular releaseDateText, com.syrorel.animeonline0220825.customview.TextViewOswaldRegular statusText, com.syrorel.animeonline0220825.customview.TextViewOswaldRegular voteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
        this.genresText = genresText;
        this.overviewText = overviewText;
        this.releaseDateText = releaseDateText;
        this.statusText = statusText;
        this.voteText = voteText;
    }

}
