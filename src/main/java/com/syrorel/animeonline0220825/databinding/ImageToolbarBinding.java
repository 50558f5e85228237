package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views of a layout with an image, a frame, a toolbar and five text views. Fields are
 * final and set once by the constructor.
 */
public abstract class ImageToolbarBinding extends ViewDataBinding {

    @NonNull
    public final com.syrorel.animeonline0220825.customview.ImageViewCustom imageView;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldRegular titleText;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldRegular subtitleText;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldRegular ratingText;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldRegular summaryText;
    @NonNull
    public final com.syrorel.animeonline0220825.customview.TextViewOswaldRegular footerText;

    /**
     * Parameters come in declaration order, and a subclass passes views by position. Swapping two
     * of the same-typed text views here would bind them to the wrong fields with no error.
     */
    protected ImageToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, com.syrorel.animeonline0220825.customview.ImageViewCustom imageView, android.widget.FrameLayout frameLayout, androidx.appcompat.widget.Toolbar toolbar, com.syrorel.animeonline0220825.customview.TextViewOswaldRegular titleText, com.syrorel.animeonline0220825.customview.TextViewOswaldRegular subtitleText, com.syrorel.animeonline0220825.customview.TextViewOswaldRegular ratingText, com.syrorel.animeonline0220825.customview.TextViewOswaldRegular summaryText, com.syrorel.animeonline0220825.customview.TextViewOswaldRegular footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingText = ratingText;
        this.summaryText = summaryText;
        this.footerText = footerText;
    }

}
