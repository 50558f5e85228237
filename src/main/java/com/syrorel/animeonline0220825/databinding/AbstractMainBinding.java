/*
 * Base binding for the main screen. The constructor stores the toolbar, the tab bar and the nested
 * binding of the included content layout as final fields, and MainBinding fills them from its
 * mapped views.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class AbstractMainBinding extends ViewDataBinding {

    @NonNull
    public final ViewPagerBaseBinding contentMain;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolbar;

    protected AbstractMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPagerBaseBinding contentMain
        , TabLayout tabLayout
        , Toolbar toolbar
    ) {
        // The base class receives the count of observed local fields; MainBinding passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentMain = contentMain;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }

}
