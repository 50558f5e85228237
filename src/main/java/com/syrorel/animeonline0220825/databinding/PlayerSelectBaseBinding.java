/*
 * Abstract base that stores ten views of a screen: an item image and summary text, a card, a radio
 * group with two buttons, a list with a reverse control, a banner frame and a progress frame. The
 * constructor hands the first three arguments to ViewDataBinding and keeps each view in a public
 * final field, set once here.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorel.animeonline0220825.customview.ImageViewCustom;
import com.syrorel.animeonline0220825.customview.TextViewOswaldRegular;

/**
 * Fields of the player selection screen.
 */
public abstract class PlayerSelectBaseBinding extends ViewDataBinding {
  /**
   * There is no toolbar parameter, unlike the favorite detail base, and progressBar here is typed
   * FrameLayout rather than a progress widget.
   */
  protected PlayerSelectBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bannerContainer, CardView cardPlayer, ImageView epiReverse, ImageViewCustom itemImage, FrameLayout progressBar, RadioButton radioPlayer1, RadioButton radioPlayer2, RecyclerView recyclerView, RadioGroup radioGroup, TextViewOswaldRegular summaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.cardPlayer = cardPlayer;
    this.epiReverse = epiReverse;
    this.itemImage = itemImage;
    this.progressBar = progressBar;
    this.radioPlayer1 = radioPlayer1;
    this.radioPlayer2 = radioPlayer2;
    this.recyclerView = recyclerView;
    this.radioGroup = radioGroup;
    this.summaryText = summaryText;
  }

  public final FrameLayout bannerContainer;

  public final CardView cardPlayer;

  public final ImageView epiReverse;

  public final ImageViewCustom itemImage;

  public final FrameLayout progressBar;

  public final RadioButton radioPlayer1;

  public final RadioButton radioPlayer2;

  public final RecyclerView recyclerView;

  public final RadioGroup radioGroup;

  public final TextViewOswaldRegular summaryText;
}
