/*
 * Abstract holder for a filter layout with an image, two radio buttons in a radio group, and a
 * list; it stores one final reference per view, set once in the constructor, for subclasses to
 * fill from their bound layouts.
 */
package com.syrorel.animeonline0220825.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioFilterBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    /**
     * firstRadioButton and secondRadioButton are fields separate from radioGroup; selection state
     * lives in the views, not in this class.
     */
    @NonNull
    public final android.widget.RadioButton firstRadioButton;
    @NonNull
    public final android.widget.RadioButton secondRadioButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RadioGroup radioGroup;

    /**
     * Each parameter is stored in its matching field; _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected RadioFilterBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView, android.widget.FrameLayout frameLayout, android.widget.RadioButton firstRadioButton, android.widget.RadioButton secondRadioButton, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.RadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.frameLayout = frameLayout;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.recyclerView = recyclerView;
        this.radioGroup = radioGroup;
    }

}
