/*
 * Abstract base with the same four view fields as the app-bar list base: an AppBarLayout, a
 * spinner, a RecyclerView and a Toolbar, for a subclass to fill after finding them.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarRecyclerBaseBinding extends ViewDataBinding {
  /**
   * The spinner argument is named spinKitView but is stored in the progressBar field.
   */
  protected AppBarRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, SpinKitView spinKitView, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBar = spinKitView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public final AppBarLayout appBar;

  public final SpinKitView progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

}
