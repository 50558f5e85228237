/*
 * Shows one episode in a WebView: onCreate sets up the WebView, then getServerData fetches the
 * episode page on the IO dispatcher, passes it with the config to GogoPageParser.applyVideoUrl,
 * and loads the resulting urlIframe through playUrl. The WebChromeClient moves HTML5 fullscreen
 * video into the window's decor view in landscape, and restores the saved orientation and UI flags
 * on exit. The WebViewClient cancels in-page navigations so the loaded player page stays put.
 * Viewing time adds up across sessions in preferences: startTime is taken in onCreate and the
 * elapsed seconds are added to TOTAL_TIME in onDestroy.
 */
package com.syrorel.animeonline0220825.gogo.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.customview.CustomView
import com.syrorel.animeonline0220825.databinding.AdblockWebViewBinding
import com.syrorel.animeonline0220825.extension.getAnimeExtra
import com.syrorel.animeonline0220825.extension.openUrl
import com.syrorel.animeonline0220825.extension.StringUtils.rebaseUrl
import com.syrorel.animeonline0220825.gogo.loader.GogoPageParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.model.config.ConfigData
import com.syrorel.animeonline0220825.utils.BannerAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import java.util.Calendar
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GogoWeb3Activity : AppCompatActivity() {
    private var customViewHelper: CustomView? = null
    private lateinit var binding: AdblockWebViewBinding
    /**
     * Seconds since the epoch at onCreate, subtracted in onDestroy to get this session's length.
     */
    private var startTime: Long = 0
    private var bannerLayout: IronSourceBannerLayout? = null
    /**
     * Starts empty, is replaced by the intent extra in onCreate and again by the parsed result in
     * getServerData, whose urlIframe feeds both the WebView and the other-player link.
     */
    var anime: MyAnime = MyAnime()
    private val headers: MutableMap<String, String> = HashMap<String, String>()

    /**
     * Tears the WebView down for onDestroy: it loads about:blank and pauses first, then detaches
     * the view from its parent before destroy() is called last.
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
        // Called only after parsing, so the WebView and warning image are made visible once a
        // player URL exists.
        binding.warningImage.visibility = View.VISIBLE
        binding.webView.visibility = View.VISIBLE
        binding.webView.clearCache(true)

        binding.webView.loadUrl(url)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.clearCache(true)
        // The iframe page gets JavaScript, which is why SetJavaScriptEnabled lint is suppressed on
        // this method.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.setAppCacheEnabled(true)
        binding.webView.webViewClient = createWebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            // State saved by onShowCustomView and restored by onHideCustomView; a non-null
            // customView also marks that fullscreen video is showing.
            private var customView: View? = null
            private var customViewCallback: CustomViewCallback? = null
            private var originalOrientation = 0
            private var originalSystemUiVisibility = 0

            override fun getDefaultVideoPoster(): Bitmap? {
                // Returns the drawable as poster only while fullscreen video is showing; otherwise
                // null leaves WebView on its default.
                if (customView == null) {
                    return null
                }
                return BitmapFactory.decodeResource(
                    resources,
                    R.drawable.qq_volume_mask_shape
                )
            }

            override fun onHideCustomView() {
                Log.e("WebActivity", "onHideCustomView:")
                (window.decorView as FrameLayout).removeView(customView)
                customView = null
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.decorView.systemUiVisibility = originalSystemUiVisibility
                requestedOrientation = originalOrientation
                // The !! relies on onShowCustomView having stored a callback first; a hide without
                // a prior show throws.
                customViewCallback!!.onCustomViewHidden()
                customViewCallback = null
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Once the page is mostly loaded, scroll down and hide the loading view
                if (newProgress > 80) {
                    // Runs on every update above 80 percent, e.g. at 85, 90 and 100, so the page
                    // is paged down to its end repeatedly.
                    binding.webView.pageDown(true)
                    binding.progressLayout.visibility = View.GONE
                }
            }

            override fun onShowCustomView(paramView: View, paramCustomViewCallback: CustomViewCallback) {
                // A show request while a view is already displayed closes the current one; the new
                // paramView is not shown.
                if (customView != null) {
                    onHideCustomView()
                } else {
                    customView = paramView
                    // Saves flags and orientation before forcing landscape so onHideCustomView can
                    // put them back.
                    originalSystemUiVisibility = window.decorView.systemUiVisibility
                    originalOrientation = requestedOrientation
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    customViewCallback = paramCustomViewCallback
                    (window.decorView as FrameLayout).addView(
                        customView,
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    )
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    // Layout-stable replaces all earlier system UI flags while fullscreen lasts.
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
            }
        }
    }

    // Keeps the player page in place by blocking every navigation request
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            @SuppressLint("LogNotTimber")
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.e("WebActivity", "onPageFinished:")
            }

            @SuppressLint("LogNotTimber")
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true cancels the navigation without handing it anywhere else; this
                // newer overload and the string one below behave alike.
                return true
            }

            @SuppressLint("LogNotTimber")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.e("WebActivity", "request:")
                return true
            }
        }
    }

    override fun onBackPressed() {
        // When customViewHelper is null or in fullscreen, only the final super call runs.
        if (customViewHelper != null && !customViewHelper!!.isVideoFullscreen) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                super.onBackPressed()
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_gogo_web3)

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        anime = getAnimeExtra()
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Whole seconds: Calendar time in milliseconds divided by 1000, e.g. 1000500 ms gives
        // 1000.
        startTime = Calendar.getInstance().getTime().time / 1000
        // The clients are set before getServerData so the URL it later loads uses them.
        setupWebView()
        getServerData()
        // Counts opens of this screen by reading the stored value, adding one and writing it back.
        PrefsUtil.putInt(this, "NUM_OF_OPEN_ACTITIVY_VIDEO", PrefsUtil.getInt(this, "NUM_OF_OPEN_ACTITIVY_VIDEO") + 1)
        // The callback keeps the loaded banner so onPause can destroy it.
        BannerAdsUtil().loadBanner(
            this,
            binding.bannerContainer
        ) { bannerIronSource: IronSourceBannerLayout ->
            bannerLayout = bannerIronSource
        }
    }

    override fun onDestroy() {
        clearWebView()
        // Adds this session to the stored total: with startTime 1000, now 1600 and stored 300, the
        // result is 1600 + 300 - 1000 = 900.
        val totalTime: Long =
            (Calendar.getInstance().getTime().getTime() / 1000) + PrefsUtil.getLong(this, "TOTAL_TIME") - startTime
        PrefsUtil.putLong(this, "TOTAL_TIME", totalTime)
        android.util.Log.e("totaltime", "time: $totalTime")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
        // The banner is destroyed on every pause and its container emptied; it is loaded only in
        // onCreate, so it does not come back after resume.
        if (bannerLayout != null && !bannerLayout!!.isDestroyed) {
            IronSource.destroyBanner(bannerLayout)
            binding.bannerContainer.removeAllViews()
        }
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    fun getServerData() {
        val configData: ConfigData =
            MyApp.getConfigData(this)
        // Runs on lifecycleScope, so the work is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            binding.progressLayout.setVisibility(View.VISIBLE)
            binding.nextText.setVisibility(View.GONE)
            // The page fetch runs on the IO dispatcher and is awaited at once, keeping the main
            // thread free during the network call while parsing and UI updates run back on the
            // main thread.
            anime = GogoPageParser.applyVideoUrl(
                anime,
                async(kotlinx.coroutines.Dispatchers.IO) {
                    // The fetched URL is anime.url rebased with rebaseUrl against the configured
                    // gogo home URL.
                    RemoteDataLoader.fetchDocument(
                        rebaseUrl(
                            anime.url,
                            configData.configSite.gogo.urlHome
                        )
                    )
                }.await(),
                configData
            )
            binding.titleText.setText(anime.title)
            playUrl(anime.urlIframe)
            binding.otherPlayerText.setVisibility(View.VISIBLE)
            // The fallback link hands the same urlIframe to openUrl instead of the embedded
            // WebView.
            binding.otherPlayerText.setOnClickListener {
                openUrl(
                    this@GogoWeb3Activity,
                    anime.urlIframe
                )
            }
        }
    }

    companion object
}
