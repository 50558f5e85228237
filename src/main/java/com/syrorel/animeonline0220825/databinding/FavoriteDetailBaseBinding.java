/*
 * Abstract base holding the thirteen views of a detail screen: toolbar, item image and summary, a
 * favorite button with its image and progress bar, two radio buttons and their group, a list with
 * a reverse control, a banner frame and a progress frame. A subclass locates them and passes them
 * in; the constructor forwards the binding component, root and field count to ViewDataBinding and
 * stores each view in a public final field.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorel.animeonline0220825.customview.ImageViewCustom;
import com.syrorel.animeonline0220825.customview.TextViewOswaldRegular;

public abstract class FavoriteDetailBaseBinding extends ViewDataBinding {
  /**
   * Callers must match views by position; several parameters share FrameLayout, ImageView or
   * RadioButton, so two swapped arguments of the same type would compile and bind the wrong views.
   */
  protected FavoriteDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, FrameLayout favoriteButton, ImageView epiReverse, ImageView imgFavorite, ImageViewCustom itemImage, ProgressBar loadingFavorite, FrameLayout progressFrame, RadioButton radioPlayer1, RadioButton radioPlayer2, RecyclerView recyclerView, RadioGroup radioGroup, Toolbar toolbar, TextViewOswaldRegular summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.favoriteButton = favoriteButton;
    this.epiReverse = epiReverse;
    this.imgFavorite = imgFavorite;
    this.itemImage = itemImage;
    this.loadingFavorite = loadingFavorite;
    this.progressFrame = progressFrame;
    this.radioPlayer1 = radioPlayer1;
    this.radioPlayer2 = radioPlayer2;
    this.recyclerView = recyclerView;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
    this.summaryText = summaryText;
  }

  public final FrameLayout bannerContainer;

  public final FrameLayout favoriteButton;

  public final ImageView epiReverse;

  public final ImageView imgFavorite;

  public final ImageViewCustom itemImage;

  public final ProgressBar loadingFavorite;

  /**
   * progressFrame is a FrameLayout, not a ProgressBar; loadingFavorite is the ProgressBar.
   */
  public final FrameLayout progressFrame;

  public final RadioButton radioPlayer1;

  public final RadioButton radioPlayer2;

  public final RecyclerView recyclerView;

  public final RadioGroup radioGroup;

  public final Toolbar toolbar;

  public final TextViewOswaldRegular summaryText;
}
