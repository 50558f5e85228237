/*
 * Plays an anime episode by fetching its page, posting that HTML to a crawler endpoint, and
 * loading the returned iframe URL with the returned headers in a WebView. As the WebView loads
 * resources, each URL is tested against configured word sets, and the first match hands the URL to
 * the native Jzvd player while the WebView is blanked and hidden. The CustomView chrome client
 * reports fullscreen changes, which toggle window flags and orientation, and onBackPressed
 * consults it to leave fullscreen. Lifecycle callbacks pause and resume the player and IronSource,
 * and onDestroy releases the player, the request queue and the WebView before calling super.
 */
package com.syrorel.animeonline0220825.activity

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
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
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.customview.CustomView
import com.syrorel.animeonline0220825.databinding.VideoPlayerBaseBinding
import com.syrorel.animeonline0220825.extension.StringUtils.containsAllWords
import com.syrorel.animeonline0220825.extension.getAnimeExtra
import com.syrorel.animeonline0220825.extension.StringUtils.rebaseUrl
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.model.callback.ReponseAnimeVideo
import com.syrorel.animeonline0220825.model.callback.SourceAnimeVideo
import com.syrorel.animeonline0220825.rests.ApiClient
import com.syrorel.animeonline0220825.utils.BannerAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import com.sdsmdg.tastytoast.TastyToast
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.HashMap

class Web2Activity : AppCompatActivity() {

    companion object

    /**
     * Crawler response set in getServerData; loadVideoPage reads its headers, which stay empty
     * while it is null.
     */
    private var animeVideo: ReponseAnimeVideo? = null
    /**
     * Created in onCreate and stopped in onDestroy.
     */
    private var requestQueue: RequestQueue? = null

    /**
     * Kept so onBackPressed can check isVideoFullscreen and leave fullscreen.
     */
    private var chromeClient: CustomView? = null

    /**
     * Set by the loadBanner callback and destroyed in onPause if it is not already destroyed.
     */
    private var bannerLayout: IronSourceBannerLayout? = null

    /**
     * Once true, playVideoFromSource returns at once, so only the first matching URL plays;
     * nothing resets it.
     */
    private var videoStarted = false

    private var dataSource: JZDataSource? = null
    private lateinit var binding: VideoPlayerBaseBinding


    /**
     * Replaced by the intent extra in onCreate, then by the parsed page in getServerData;
     * playVideoFromSource writes urlPlay into it.
     */
    private var anime: MyAnime = MyAnime()


    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Read once here; both client callbacks below capture this value, so their word sets stay
        // fixed for this WebView.
        val data = MyApp.getConfigData(this)
        binding.webView.clearCache(true)
        val loadingView = layoutInflater.inflate(R.layout.view_loading_video, null)
        chromeClient = object : CustomView(
            binding.nonVideoLayout, binding.videoLayout, loadingView,
            binding.webView
        ) {
            // Every progress tick above 80 runs again, so pageDown can repeat while the page
            // finishes loading.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress > 80) {
                    binding.webView.pageDown(true)
                    binding.progressLayout.visibility = View.GONE
                }
            }
        }
        chromeClient?.setFullscreenListener(object : CustomView.FullscreenListener {
            override fun onFullscreenChanged(isFullscreen: Boolean) {
                if (isFullscreen) {
                    // Entering sets FULLSCREEN and KEEP_SCREEN_ON and forces landscape; leaving
                    // clears both flags by ANDing with their inverse and forces portrait, which
                    // also clears the FLAG_FULLSCREEN that onCreate added.
                    val attrs: WindowManager.LayoutParams = window.getAttributes()
                    attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    window.setAttributes(attrs)
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    val attrs: WindowManager.LayoutParams = window.getAttributes()
                    attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
                    attrs.flags =
                        attrs.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
                    window.setAttributes(attrs)
                }
            }

        })
        binding.webView.setWebChromeClient(chromeClient)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.allowContentAccess = true
        binding.webView.settings.setAppCacheEnabled(true)
        binding.webView.settings.pluginState = WebSettings.PluginState.ON
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setAppCachePath(applicationContext.filesDir.absolutePath + "/cache")
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.setDatabasePath(applicationContext.filesDir.absolutePath + "/databases")
        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.settings.mediaPlaybackRequiresUserGesture = false
        binding.webView.settings.setAllowFileAccessFromFileURLs(false)
        binding.webView.settings.setAllowUniversalAccessFromFileURLs(false)
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.requestFocus(View.FOCUS_DOWN)
        // Hands the first loaded URL that matches a configured pattern to the native player
        binding.webView.webViewClient = object : WebViewClient() {
            // WebView calls this off the UI thread, so the switch to the player is posted to the
            // view; returning super leaves the request to load normally.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                Log.e("Web2Activity", "shouldInterceptRequest: " + request?.url)
                // Each configured value is tested with containsAllWords, and break stops after the
                // first hit, so one request posts at most one play call.
                for (words in data.configSite.theWatch.wordGetLinkPlay.values) {
                    if (request?.url.toString().containsAllWords(words)) {
                        binding.webView.post {
                            playVideoFromSource(request?.url.toString())
                        }
                        break
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            // Second path for the same check; when both callbacks match one URL, videoStarted
            // turns the later call into a no-op.
            override fun onLoadResource(view: WebView?, url: String?) {
                Log.e("Web2Activity", "onLoadResource: $url")
                for (words in data.configSite.theWatch.wordGetLinkPlay.values) {
                    if (url.containsAllWords(words)) {
                        binding.webView.post {
                            playVideoFromSource(url!!)
                        }
                        break
                    }
                }
                super.onLoadResource(view, url)
            }
        }
    }

    /**
     * Called from onDestroy before super so the page is blanked and paused while the view still
     * exists, then destroyed.
     */
    private fun releaseWebView() {
        // Blanking, pausing and detaching come before destroy, and all of it needs binding, so
        // onDestroy calls this before super.
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        binding.webView.loadUrl("about:blank")
        binding.webView.onPause()
        binding.webView.removeAllViews()
        (binding.webView.parent as ViewGroup).removeView(binding.webView)
        binding.webView.destroy()
    }


    /**
     * A null URL does nothing and leaves the progress overlay as it was.
     */
    private fun loadVideoPage(url: String?) {
        if (url != null) {
            binding.webView.visibility = View.VISIBLE
            binding.videoPlayer.visibility = View.GONE
            // Stops any native playback so only the page plays while the WebView is shown.
            Jzvd.goOnPlayOnPause()
            Jzvd.releaseAllVideos()

            val headersData = animeVideo?.headers
            // Each header entry from the response is copied by key; a response with no headers
            // loads the URL with an empty map.
            val headers: MutableMap<String, String> = HashMap()
            if (!headersData.isNullOrEmpty()) {
                for (s in headersData) {
                    headers[s.key] = s.value
                }
            }
            binding.webView.clearCache(true)
            binding.webView.loadUrl(url, headers)
        }
    }

    /**
     * Order of exits: Jzvd's own back handling first, then leaving WebView fullscreen, then
     * WebView history, then closing the activity.
     */
    override fun onBackPressed() {
        try {
            if (Jzvd.backPress()) {
                return
            }
        } catch (e: Exception) {
            // A failure in Jzvd.backPress is only logged and the checks below still run.
            e.printStackTrace()
        }
        // With a chrome client this branch always returns; super runs only when no video is
        // fullscreen and there is no history.
        if (chromeClient != null) {
            if (!chromeClient!!.isVideoFullscreen) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                    return
                } else
                    super.onBackPressed()
            } else
                chromeClient!!.onHideCustomView() // back leaves fullscreen video, the screen stays
            return
        }
        // Reached only when chromeClient is null.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        // binding must exist before initWebView and getServerData, both of which touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web2);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Must come before getServerData, which reads getAnime().url to build the page address.
        anime = getAnimeExtra()
        requestQueue = Volley.newRequestQueue(this)
        initWebView()
        getServerData()
        // Counts how many times this screen has been opened.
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
        // Player and queue stop before the WebView is torn down, and super runs last.
        Jzvd.releaseAllVideos()
        requestQueue?.stop()
        releaseWebView()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The banner is destroyed and its container emptied on each pause.
        Jzvd.goOnPlayOnPause()
        IronSource.onPause(this)
        if (bannerLayout != null) {
            if (!bannerLayout!!.isDestroyed) {
                IronSource.destroyBanner(bannerLayout)
                binding.bannerContainer.removeAllViews()
            }
        }

    }

    override fun onResume() {
        // Playback resumes before super.onResume.
        Jzvd.goOnPlayOnResume()
        super.onResume()
        IronSource.onResume(this)
    }

    fun setAnime(anime: MyAnime) {
        this.anime = anime
    }

    /**
     * Fetches the page, sends it to the crawler, stores the response, reparses the anime and loads
     * the iframe, all inside one coroutine tied to the lifecycle.
     */
    fun getServerData() {
        val data = MyApp.getConfigData(this)
        // A failed fetch, crawler call or parse shows an error instead of ending the app.
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
            runOnUiThread { TastyToast.makeText(this, "Video is not available!", 1, 3) }
        }) {
            // The overlay shown here is hidden by onProgressChanged above 80 or by
            // playVideoFromSource.
            binding.progressLayout.visibility = View.VISIBLE
            binding.nextText.visibility = View.GONE
            // The anime URL is rebased on the configured home URL before fetching on the IO
            // dispatcher.
            val page = async(Dispatchers.IO) {
                RemoteDataLoader.fetchDocument(
                    rebaseUrl(
                        getAnime().url,
                        data.configSite.theWatch.urlHome
                    )
                )
            }

            // This waits on page inside its own block, so the two requests run one after the
            // other.
            val response = async(Dispatchers.IO) {
                ApiClient().createApi().postAnimeVideo(
                    url = "https://backend.example/app/crawl/anime/getanimevideo",
                    body = SourceAnimeVideo(
                        source = "https://www.wcofun.net/",
                        html = page.await().html()
                    )
                )
            }

            // On a failed HTTP status body() is null, so the title becomes null and
            // loadVideoPage(null) loads nothing.
            animeVideo = response.await().body()
            Log.e("lsjfks", "abc: " + Gson().toJson(animeVideo))
            // A second await on the finished Deferred returns the same document without fetching
            // again.
            // Replaces the anime from the intent. Its url was already used for the page above.
            setAnime(AnimeListParser.parseVideoPage(page.await(), data))
            // Title and iframe come from the crawler response, not from the parsed anime.
            binding.titleText.text = animeVideo?.title
            loadVideoPage(animeVideo?.iframe)
        }

    }

    fun getAnime(): MyAnime {
        return anime
    }

    /**
     * Runs on the UI thread through the posts in the WebView client; the first call shows the
     * native player with anime.title and starts it.
     */
    fun playVideoFromSource(url: String) {
        if (!videoStarted) {
            Log.e("Web2Activity", "videoplayfromsource: $url")
            binding.progressLayout.visibility = View.GONE
            // Blanking the page stops its further resource loads, so the client callbacks stop
            // finding matches.
            binding.webView.loadUrl("about:blank")
            binding.videoPlayer.visibility = View.VISIBLE
            binding.webView.visibility = View.GONE
            // The played URL is kept on the anime as urlPlay before the data source is built from
            // it.
            anime.urlPlay = url
            dataSource = JZDataSource(anime.urlPlay, anime.title)
            binding.videoPlayer.setUp(dataSource, Jzvd.SCREEN_NORMAL)
            binding.videoPlayer.startVideo()
            videoStarted = true

        }

    }

}
