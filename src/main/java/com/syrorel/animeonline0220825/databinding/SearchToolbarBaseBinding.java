/*
 * Abstract base holding six views of a searchable list screen: app bar, toolbar, a bold title
 * text, a SearchView, a spinner and a RecyclerView, each stored once in a public final field by
 * the constructor.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.appbar.AppBarLayout;
import com.syrorel.animeonline0220825.customview.TextViewOswaldBold;

public abstract class SearchToolbarBaseBinding extends ViewDataBinding {
  /**
   * Unlike the app-bar list base, this adds searchView and titleText; the first three arguments
   * still go straight to ViewDataBinding.
   */
  protected SearchToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, SpinKitView progressBar, RecyclerView recyclerView, SearchView searchView, Toolbar toolbar, TextViewOswaldBold titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  public final AppBarLayout appBar;

  public final SpinKitView progressBar;

  public final RecyclerView recyclerView;

  public final SearchView searchView;

  public final Toolbar toolbar;

  public final TextViewOswaldBold titleText;

}
