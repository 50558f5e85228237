/*
 * Sets up an AppCompat toolbar as the action bar. It applies a custom title font, an up arrow, an
 * optional title and a handler that routes navigation clicks to the activity's back action.
 */
package com.syrorel.animeonline0220825.extension

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

private fun onNavigationBack(activity: AppCompatActivity, view: View) {
    activity.onBackPressed()
}

fun Toolbar.applyTitleFont() {
    for (i in 0 until this.childCount) {
        val child = this.getChildAt(i)
        // Only the first child TextView whose text matches the toolbar title at this moment gets
        // the font from assets.
        if (child is TextView && child.text == this.title) {
            child.typeface = Typeface.createFromAsset(child.context.assets, "fonts/Oswald_Bold.ttf")
            break
        }
    }
}

fun setupActionBar(
    activity: AppCompatActivity,
    toolbar: Toolbar,
    title: String? = null
) {
    activity.setSupportActionBar(toolbar)
    toolbar.applyTitleFont()
    activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    activity.supportActionBar?.setDisplayShowHomeEnabled(true)

    // A null or empty title leaves the title the action bar already shows.
    title?.let {
        if (it.isNotEmpty()) {
            activity.supportActionBar?.title = title
        }
    }

    toolbar.setNavigationOnClickListener { view -> onNavigationBack(activity, view) }
}
