package com.syrorel.animeonline0220825.customview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The players' WebView; its page's video goes full screen through [CustomView].
 */
class VideoEnabledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs)
