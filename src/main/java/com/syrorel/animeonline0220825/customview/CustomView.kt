/*
 * Swaps a WebView page's full-screen video into a separate container and back, acting as its
 * WebChromeClient. onShowCustomView keeps the view and its callback, hides the normal layout and
 * shows the video container. onHideCustomView undoes those steps and drops both references.
 * isVideoFullscreen guards both paths: a show while a video is already full screen is declined at
 * once, and a hide while none is shown does nothing.
 */
package com.syrorel.animeonline0220825.customview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Moves the page's video view into [videoLayout] (hiding [nonVideoLayout]) while the page asks for
 * full screen, and back when it leaves it; the listener hears each change.
 */
open class CustomView(
    private val nonVideoLayout: View,
    private val videoLayout: ViewGroup,
    private val loadingView: View?,
    private val webView: WebView
) : WebChromeClient() {

    interface FullscreenListener {
        fun onFullscreenChanged(isFullscreen: Boolean)
    }

    var isVideoFullscreen = false
        private set
    private var fullscreenListener: FullscreenListener? = null
    private var videoView: View? = null
    private var videoViewCallback: CustomViewCallback? = null

    fun setFullscreenListener(listener: FullscreenListener?) {
        fullscreenListener = listener
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // A second request while a video is already shown is refused by reporting it hidden at
        // once, so the current view stays in place.
        if (isVideoFullscreen) {
            callback.onCustomViewHidden()
            return
        }
        videoView = view
        videoViewCallback = callback
        isVideoFullscreen = true
        nonVideoLayout.visibility = View.INVISIBLE
        videoLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoLayout.visibility = View.VISIBLE
        fullscreenListener?.onFullscreenChanged(true)
    }

    override fun onHideCustomView() {
        if (!isVideoFullscreen) return
        isVideoFullscreen = false
        videoLayout.removeView(videoView)
        videoLayout.visibility = View.INVISIBLE
        nonVideoLayout.visibility = View.VISIBLE
        videoViewCallback?.onCustomViewHidden()
        videoView = null
        videoViewCallback = null
        // Focus returns to the page once the video container is emptied and hidden.
        webView.requestFocus()
        fullscreenListener?.onFullscreenChanged(false)
    }

    override fun getVideoLoadingProgressView(): View? {
        // With no loadingView given, the platform's default progress view is used; a given one is
        // made visible before it is returned.
        return loadingView?.apply { visibility = View.VISIBLE } ?: super.getVideoLoadingProgressView()
    }
}
