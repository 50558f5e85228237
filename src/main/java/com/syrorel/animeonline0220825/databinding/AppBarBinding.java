/*
 * Declares the app bar, its toolbar and three styled text views as final fields, set once by the
 * constructor from a subclass's mapped views.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.syrorel.animeonline0220825.customview.TextViewOswaldBold;
import com.syrorel.animeonline0220825.customview.TextViewOswaldRegular;

public abstract class AppBarBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextViewOswaldRegular titleText;

    @NonNull
    public final TextViewOswaldBold subtitleText;

    @NonNull
    public final TextViewOswaldBold footerText;

    /**
     * Order matters: subtitleText and footerText are both TextViewOswaldBold, so swapping them
     * compiles and silently exchanges the two views.
     */
    protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , Toolbar toolbar
        , TextViewOswaldRegular titleText
        , TextViewOswaldBold subtitleText
        , TextViewOswaldBold footerText
    ) {
        // The base constructor runs first, before any field below is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

}
