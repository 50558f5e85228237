/*
 * Replaces the typeface with Oswald Regular, loaded from the app's assets while the view is being
 * constructed, so it overrides any font set in XML.
 */
package com.syrorel.animeonline0220825.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TextViewOswaldRegular @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs) {

    init {
        applyFont()
    }

    /**
     * Each call builds a new Typeface from the asset file.
     */
    fun applyFont() {
        typeface =
            Typeface.createFromAsset(context.assets, "fonts/Oswald_Regular.ttf")
    }
}
