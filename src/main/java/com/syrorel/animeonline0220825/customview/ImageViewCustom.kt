/*
 * Keeps the width from normal measuring and always sets the height to 145% of it, whatever height
 * the layout requests.
 */
package com.syrorel.animeonline0220825.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

@SuppressLint("AppCompatCustomView")
class ImageViewCustom @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
) : ImageView(context, attrs)  {
    override fun onMeasure(argWidth: Int, argHeight: Int) {
        super.onMeasure(argWidth, argHeight)
        // Integer arithmetic: a 200 px width gives 290 px; 201 px gives 291, the fraction dropped.
        setMeasuredDimension(measuredWidth, measuredWidth * 145 / 100)
    }
}
