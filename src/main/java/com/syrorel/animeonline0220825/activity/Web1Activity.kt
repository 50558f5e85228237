/*
 * Plays an anime episode inside a WebView. On create, the episode page is downloaded on an IO
 * dispatcher and its HTML is posted to a crawler service. The iframe URL that comes back is loaded
 * with any headers the crawler returned. The CustomView chrome client and its fullscreen listener
 * switch window flags and orientation when video enters or leaves fullscreen. Back, pause, resume
 * and destroy each act on that fullscreen state, the IronSource banner or the WebView.
 * setupWebView must run before getServerData, because playVideoUrl loads into the WebView that
 * setup configures.
 */
package com.syrorel.animeonline0220825.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.customview.CustomView
import com.syrorel.animeonline0220825.databinding.VideoWebViewBinding2
import com.syrorel.animeonline0220825.extension.getAnimeExtra
import com.syrorel.animeonline0220825.extension.openUrl
import com.syrorel.animeonline0220825.extension.StringUtils.rebaseUrl
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.model.callback.ReponseAnimeVideo
import com.syrorel.animeonline0220825.model.callback.SourceAnimeVideo
import com.syrorel.animeonline0220825.model.config.ConfigData
import com.syrorel.animeonline0220825.rests.ApiClient
import com.syrorel.animeonline0220825.utils.BannerAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.sdsmdg.tastytoast.TastyToast
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jsoup.nodes.Document

class  Web1Activity : AppCompatActivity() {
    /**
     * Stays null until setupWebView, and onBackPressed's safe calls allow for that.
     */
    private var webChromeClient: CustomView? = null
    private lateinit var binding: VideoWebViewBinding2
    /**
     * Crawler response that holds the title, iframe URL and extra request headers; it stays null
     * until getServerData receives a body.
     */
    var animeVideo: ReponseAnimeVideo? = null
    /**
     * Set by the loadBanner callback and destroyed in onPause.
     */
    private var bannerLayout: IronSourceBannerLayout? = null
    /**
     * Replaced by the intent extra in onCreate, whose url fetchVideoPage reads, then overwritten
     * by the parsed video page.
     */
    var anime:MyAnime = MyAnime()
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.clearCache(true)
        val loadingView = layoutInflater.inflate(R.layout.view_loading_video, null)
        // The client is given the non-video and video containers, the loading view and the WebView
        // itself; onBackPressed later reads its isVideoFullscreen and calls onHideCustomView.
        webChromeClient = (object : CustomView(binding.nonVideoLayout, binding.videoLayout, loadingView, binding.webView) {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Once the page is mostly loaded, scroll to the player and hide the loading indicator
                if (newProgress > 80) {
                    // Progress events above 80 can arrive more than once, and each one repeats the
                    // scroll and hide.
                    binding.webView.pageDown(true)
                    binding.progressLayout.visibility = View.GONE
                }
            }
        })
        webChromeClient!!.setFullscreenListener(object : CustomView.FullscreenListener {
            override fun onFullscreenChanged(fullscreen: Boolean) {
                if (fullscreen) {
                    val attrs = window.attributes
                    // OR adds both flags and keeps every flag the window already had.
                    attrs.flags = attrs.flags or (WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    window.attributes = attrs
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
                    }
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    val attrs = window.attributes
                    // ANDing with each inverted flag clears just those two bits, so flags set
                    // elsewhere survive leaving fullscreen.
                    attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                    window.attributes = attrs
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                    }
                }
            }
        })
        binding.webView.webChromeClient = webChromeClient
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
        binding.webView.settings.domStorageEnabled = true
        // Storage paths sit under the app's private files directory.
        binding.webView.settings.setAppCachePath(applicationContext.filesDir.absolutePath + "/cache")
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.databasePath = applicationContext.filesDir.absolutePath + "/databases"

        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.setSupportMultipleWindows(true)
        // Lets the player start without a tap once the page loads.
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.settings.setLoadsImagesAutomatically(true)
        binding.webView.requestFocus(View.FOCUS_DOWN)
        // Set last, after the chrome client and settings are in place.
        binding.webView.webViewClient = Web1ViewClient()
    }

    private fun destroyWebView() {
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        // Loading a blank page stops any playing media before the view is paused and torn down.
        binding.webView.loadUrl("about:blank")
        binding.webView.onPause()
        binding.webView.removeAllViews()
        (binding.webView.parent as ViewGroup).removeView(binding.webView)
        binding.webView.destroy()
    }



    private fun playVideoUrl(url: String?) {
        // A null URL, as when the crawler returned no body, leaves the WebView untouched.
        url?.also {
            Log.e("WebActivity", "url play : $it")
            binding.webView.visibility = View.VISIBLE
            binding.webView.clearCache(true)

            // The extra headers map stays empty when the response or its headers are null; a
            // response with headers {"Referer": r} sends that one pair with the request.
            binding.webView.loadUrl(it, mutableMapOf<String, String>().apply {
                animeVideo?.headers?.also {
                    if (it.isNotEmpty()) {
                        it.forEach {
                            put(it.key, it.value)
                        }
                    }
                }
            })
        }


    }

    private fun launchPlayer(activity: Web1Activity, view: View) {
        // Hands the same iframe URL to openUrl as an alternative to the in-page player.
        openUrl(activity, animeVideo?.iframe)
    }

    override fun onBackPressed() {
        // Back first leaves fullscreen video, then walks WebView history when it exists.
        // Otherwise, including a null client, the default back handling runs.
        webChromeClient?.takeIf { it.isVideoFullscreen }?.also { it.onHideCustomView(); return }
        // Because the also block returns the client, a successful goBack never reaches
        // super.onBackPressed.
        webChromeClient?.takeUnless {
            it.isVideoFullscreen
        }?.takeIf {
            binding.webView.canGoBack()
        }?.also {
            binding.webView.goBack()
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web1)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Must come before getServerData, since fetchVideoPage builds its URL from anime.url.
        anime = getAnimeExtra()
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setupWebView()


        getServerData()

        // Stores the previous count plus one, so each creation of this screen is counted.
        PrefsUtil.putInt(
            this,
            "NUM_OF_OPEN_ACTITIVY_VIDEO",
            PrefsUtil.getInt(this, "NUM_OF_OPEN_ACTITIVY_VIDEO") + 1
        )

        BannerAdsUtil().loadBanner(this, binding.bannerContainer) {
            bannerLayout = it
        }
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
        // Destroying only a banner that is still live avoids a second destroy; onResume does not
        // load a new one.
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
        // Config is read on the main thread, before the coroutine starts.
        val config = MyApp.getConfigData(this)
        // A failed fetch, crawler call or parse shows an error instead of ending the app.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
            runOnUiThread { TastyToast.makeText(this, "Video is not available!", 1, 3) }
        }) {
            binding.progressLayout.visibility = View.VISIBLE
            binding.nextText.visibility = View.GONE

            // The request below awaits this page inside its own block, so the download and the
            // post run one after the other.
            val page = async (Dispatchers.IO){
                fetchVideoPage(this@Web1Activity, config)
            }
            // The crawler service resolves the video from the downloaded page HTML
            val reponse = async (Dispatchers.IO) {
                ApiClient().createApi().postAnimeVideo(
                    "https://crawler.example/app/crawl/anime/getanimevideo",
                    SourceAnimeVideo("https://www.wcofun.net/", page.await().html())
                )
            }

            // body() is null for an unsuccessful response; the title and playback steps below then
            // receive null.
            animeVideo = reponse.await().body()
            Log.e("lsjfks", "abc: " + Gson().toJson(animeVideo))
            // A second await returns the finished page, so the document is parsed without being
            // downloaded again.
            anime = AnimeListParser.parseVideoPage(page.await(), config)
            binding.titleText.text = animeVideo?.title
            playVideoUrl(animeVideo?.iframe)
            // The alternate-player option is revealed only after a response has been handled.
            binding.otherPlayerText.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    launchPlayer(this@Web1Activity, it)
                }
            }


        }
    }

    /** Keeps the page's own navigation inside the WebView, so back can step through it. */
    private class Web1ViewClient : WebViewClient()

    companion object {
        /**
         * Blocking network fetch that callers run on Dispatchers.IO; the episode URL is rebased
         * onto the configured home URL before download.
         */
        fun fetchVideoPage(activity: Web1Activity, config: ConfigData): Document =
            RemoteDataLoader.fetchDocument(rebaseUrl(activity.anime.url, config.configSite.theWatch.urlHome))
    }
}
