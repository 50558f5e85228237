/*
 * Abstract base that holds the app bar, spinner, list and toolbar views of a list screen as public
 * final fields for code outside the binding.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarListBaseBinding extends ViewDataBinding {
  /**
   * A subclass passes the views it located; the first three arguments go to ViewDataBinding and
   * each view is stored once, since the fields are final.
   */
  protected AppBarListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, SpinKitView progressBar, RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public final AppBarLayout appBar;

  public final SpinKitView progressBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

}
