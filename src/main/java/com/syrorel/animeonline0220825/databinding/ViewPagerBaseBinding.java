/*
 * Abstract base that holds a FrameLayout container and a ViewPager2 as public final fields, set
 * once by a subclass through the constructor.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBaseBinding extends ViewDataBinding {

  /**
   * The lowercase viewpager parameter lands in the viewPager field.
   */
  protected ViewPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,FrameLayout container, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.viewPager = viewpager;
  }

  public final FrameLayout container;
  public final ViewPager2 viewPager;
}
