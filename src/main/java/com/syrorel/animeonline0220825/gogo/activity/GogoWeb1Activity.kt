/*
 * Plays an anime episode in a WebView. onCreate reads the anime from the intent and sets up the
 * WebView with a CustomView chrome client, which reports fullscreen changes to a listener that
 * switches window flags and orientation. It then fetches the episode page on the IO dispatcher,
 * and GogoPageParser fills in the iframe URL, which is loaded into the WebView. The activity also
 * shows an IronSource banner and removes it on pause; on destroy it tears down the WebView and
 * adds the seconds spent here to a stored running total.
 */
package com.syrorel.animeonline0220825.gogo.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.customview.CustomView
import com.syrorel.animeonline0220825.databinding.VideoWebViewBinding
import com.syrorel.animeonline0220825.extension.getAnimeExtra
import com.syrorel.animeonline0220825.extension.openUrl
import com.syrorel.animeonline0220825.extension.StringUtils.rebaseUrl
import com.syrorel.animeonline0220825.gogo.loader.GogoPageParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.BannerAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GogoWeb1Activity : AppCompatActivity() {
    /**
     * Stays null until setupWebView runs; onBackPressed falls back to default back handling while
     * it is null.
     */
    private var fullscreenChromeClient: CustomView? = null
    private lateinit var binding: VideoWebViewBinding

    /**
     * Starts as the intent extra and is replaced by the parser's result, which carries urlIframe.
     */
    var anime: MyAnime=MyAnime()
    /**
     * Epoch seconds when onCreate ran; onDestroy subtracts it from the current epoch seconds to
     * get the time spent here.
     */
    private var startTimeSeconds: Long = 0
    /**
     * Set by the loadBanner callback in onCreate and destroyed in onPause. The banner is only
     * loaded in onCreate.
     */
    private var bannerLayout: IronSourceBannerLayout? = null
    /**
     * Detaches the WebView from its parent and then calls destroy() last, because the WebView
     * can't be used after that call.
     */
    private fun clearWebView() {
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        binding.webView.loadUrl("about:blank")
        binding.webView.onPause()
        binding.webView.removeAllViews()
        (binding.webView.parent as ViewGroup).removeView(binding.webView)
        binding.webView.destroy()
    }

    private fun playUrl(url: String) {
        Log.e("WebActivity", "url play : $url")
        // Shows the warning image and the WebView together. Clearing the cache makes the iframe
        // page load from the network, not from a cached copy.
        binding.warningImage.visibility = View.VISIBLE
        binding.webView.visibility = View.VISIBLE
        binding.webView.clearCache(true)
        binding.webView.loadUrl(url)
    }

    /**
     * setupWebView must run before fetchServerData, because playUrl loads into the client and
     * settings configured here.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.clearCache(true)
        val loadingView = layoutInflater.inflate(R.layout.view_loading_video, null)
        fullscreenChromeClient = object : CustomView(binding.nonVideoLayout, binding.videoLayout, loadingView, binding.webView) {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress runs from 0 to 100, so past 80 the page counts as mostly loaded. This
                // scrolls down and hides the progressLayout that fetchServerData shows on start.
                if (newProgress > 80) {
                    binding.webView.pageDown(true)
                    binding.progressLayout.visibility = View.GONE
                }
            }
        }.apply {
            setFullscreenListener(object : CustomView.FullscreenListener {
                override fun onFullscreenChanged(isFullscreen: Boolean) {
                        // Entering fullscreen ORs in the fullscreen and keep-screen-on flags and
                        // locks landscape. Leaving ANDs with both inverted masks, which clears
                        // only those two bits, and returns to portrait.
                        if (isFullscreen) {
                            val attrs = window.attributes
                            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            window.attributes = attrs
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            // systemUiVisibility is set only from API 14 on; older devices get
                            // just the window flags.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
                            }
                        } else {
                            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            val attrs = window.attributes
                            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                            window.attributes = attrs
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                            }
                        }
                }
            })
        }

        binding.webView.webChromeClient = fullscreenChromeClient
        binding.webView.settings.apply {
            // JavaScript and DOM storage let the iframe page's scripts run. With
            // mediaPlaybackRequiresUserGesture false, media can start without a tap.
            javaScriptEnabled = true
            allowContentAccess = true
            pluginState = WebSettings.PluginState.ON
            domStorageEnabled = true

            @Suppress("DEPRECATION")
            setAppCachePath(applicationContext.filesDir.absolutePath + "/cache")
            databaseEnabled = true
            databasePath = applicationContext.filesDir.absolutePath + "/databases"
            allowFileAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportMultipleWindows(true)
            mediaPlaybackRequiresUserGesture = false
            loadsImagesAutomatically = true
        }

        binding.webView.requestFocus(View.FOCUS_DOWN)

        // Only logs each loaded resource and each intercepted request. Returning super's response
        // leaves loading to the WebView as usual.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                Log.e("abcjlkkjf", "onLoadResource: $url")
                super.onLoadResource(view, url)
            }

            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                Log.e("abcjlkkjf", "shouldInterceptRequest: " + request?.url)
                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    /**
     * Three cases: with no client, default back; not fullscreen, step back in WebView history, or
     * default back when there is none; fullscreen, the press does nothing.
     */
    override fun onBackPressed() {
        if (fullscreenChromeClient != null) {
            if (!fullscreenChromeClient!!.isVideoFullscreen) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else
                    super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding type is VideoWebViewBinding, so the layout must provide webView,
        // progressLayout, bannerContainer and the other views used here.
        binding= DataBindingUtil.setContentView(this, R.layout.activity_gogo_web1)

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        this.anime= getAnimeExtra()
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Milliseconds since epoch divided by 1000 gives whole seconds.
        startTimeSeconds = Calendar.getInstance().time.time / 1000
        setupWebView()

        fetchServerData()

        // Adds one to a stored count on each time this screen opens.
        PrefsUtil.putInt(
            this,
            "NUM_OF_OPEN_ACTITIVY_VIDEO",
            PrefsUtil.getInt(this, "NUM_OF_OPEN_ACTITIVY_VIDEO") + 1)

        val bannerAdsUtil = BannerAdsUtil()
        // The callback keeps the banner layout so onPause can destroy it.
        bannerAdsUtil.loadBanner(this, binding.bannerContainer) {
            bannerLayout = it
        }
    }

    override fun onDestroy() {
        // clearWebView runs before super.onDestroy, while binding still points at the attached
        // WebView.
        clearWebView()
        val endTimeSeconds = Calendar.getInstance().time.time / 1000
        // Worked example: stored total 300, start 1000, end 1090 gives 300 + 1090 - 1000 = 390.
        val totalTime = (PrefsUtil.getLong(this@GogoWeb1Activity, "TOTAL_TIME") + endTimeSeconds - startTimeSeconds)
        PrefsUtil.putLong(this@GogoWeb1Activity, "TOTAL_TIME", totalTime)
        Log.e("totaltime", "time: $totalTime")
        super.onDestroy()

    }

    override fun onPause() {
        super.onPause()

        IronSource.onPause(this)
        // The isDestroyed check stops a second pause from destroying the same banner again. The
        // container is emptied so no detached banner view is left behind.
        if (bannerLayout != null && !bannerLayout!!.isDestroyed) {
            IronSource.destroyBanner(bannerLayout)
            binding.bannerContainer.removeAllViews()
        }
    }

    override fun onResume() {
        super.onResume()

        IronSource.onResume(this)
    }

    /**
     * Runs in lifecycleScope, so it is cancelled when the activity is destroyed. View updates stay
     * on the main thread, and only the page fetch runs on IO.
     */
    fun fetchServerData() {
        val config = MyApp.getConfigData(this)
        lifecycleScope.launch {
            binding.progressLayout.visibility = View.VISIBLE
            // nextText stays hidden for the whole load.
            binding.nextText.visibility = View.GONE
            val documentAnime = async(Dispatchers.IO) {
                // rebaseUrl combines the anime's URL with the configured gogo home URL before the
                // page is fetched.
                RemoteDataLoader.fetchDocument(rebaseUrl(anime.url,config.configSite.gogo.urlHome))
            }

                // await suspends until the document arrives. The parser's returned anime replaces
                // the field, so later reads of urlIframe see the parsed value.
                anime = GogoPageParser.applyVideoUrl(anime, documentAnime.await(), config)
                binding.titleText.text = anime.title

                    // Nothing is played until the parsed anime is stored, so urlIframe is the
                    // value the parser just filled in.
                    playUrl(anime.urlIframe)
                    binding.otherPlayerText.visibility = View.VISIBLE
                    // The same iframe URL can also be opened outside the app from the other-player
                    // text.
                    binding.otherPlayerText.setOnClickListener { openUrl(this@GogoWeb1Activity, anime.urlIframe) }
        }
    }
}
