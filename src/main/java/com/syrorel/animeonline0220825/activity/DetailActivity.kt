/*
 * Shows one anime's detail screen: it starts from the anime returned by getAnimeExtra, downloads
 * and parses its detail page, marks episodes already watched from the favorites store, and lists
 * them in a one-column grid. Episode taps pass through the interstitial helper, then record the
 * watch and hand both player activity classes to startPlayerActivity. The favorite button gets its
 * listener only after the detail load finishes. The radio-group player choice and the watch
 * counters live in PrefsUtil, and onPause tears down the banner.
 */
package com.syrorel.animeonline0220825.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.sdsmdg.tastytoast.TastyToast
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.FavoriteDetailBaseBinding
import com.syrorel.animeonline0220825.extension.StringUtils
import com.syrorel.animeonline0220825.extension.getAnimeExtra
import com.syrorel.animeonline0220825.extension.loadImage
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.setupActionBar
import com.syrorel.animeonline0220825.extension.startPlayerActivity
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.DBAnimeFavorite
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.BannerAdsUtil
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DetailActivity : AppCompatActivity() {

    private lateinit var binding: FavoriteDetailBaseBinding
    /**
     * Starts false and becomes true once an episode tap gets past the interstitial gate; its
     * negation is the second argument to showInterEvery.
     */
    private var favoriteChanged: Boolean = false
    private var episodeAdapter: AnimeAdapter? = null
    /**
     * Replaced by the parsed result in getAnimeDetail; saveAnimeJson serializes whatever instance
     * is current.
     */
    var anime: MyAnime = MyAnime()
    /**
     * Filled by the loadBanner callback and destroyed in onPause.
     */
    private var bannerLayout: IronSourceBannerLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail)
        anime = getAnimeExtra()
        // setup toolbar
        setupActionBar(this, binding.toolbar, anime.title)
        // The adapter is created here before getAnimeDetail, so refreshDetails finds a non-null
        // episodeAdapter when the parsed episodes arrive.
        setupPlayerSelection()
        getAnimeDetail()
        BannerAdsUtil().loadBanner(this, binding.bannerContainer) { bannerView ->
            bannerLayout = bannerView
        }
    }

    private fun setupPlayerSelection() {
        // An empty stored value counts as the first run: player 1 is checked and saved. Any saved
        // value other than PLAYER1 selects player 2.
        if (PrefsUtil.getString(this, "KEY_SELECT_PLAYER") == "") {
            // default
            binding.radioGroup.check(binding.radioPlayer1.id)
            PrefsUtil.putString(this, "KEY_SELECT_PLAYER", "PLAYER1")
        } else {
            if (PrefsUtil.getString(this, "KEY_SELECT_PLAYER") == "PLAYER1") {
                binding.radioGroup.check(binding.radioPlayer1.id)
            } else {
                binding.radioGroup.check(binding.radioPlayer2.id)
            }
        }
        // The listener is attached after the initial check calls, so the restored state is not
        // written back.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.radioPlayer1.id) {
                PrefsUtil.putString(this, "KEY_SELECT_PLAYER", "PLAYER1")
            } else {
                PrefsUtil.putString(this, "KEY_SELECT_PLAYER", "PLAYER2")
            }
        }
        // recyclerview
        episodeAdapter = AnimeAdapter({ episode ->
            InterstitialAdsUtil.getInstance().showInterEvery(this, !favoriteChanged, 3) {
                favoriteChanged = true
                // The counter and the saved link change only the first time an episode is opened.
                // For example, with a total of 5, an unwatched episode raises it to 6, and
                // reopening it leaves 6.
                if (!episode.isWatched) {
                    PrefsUtil.putInt(
                        this,
                        "KEY_TOTAL_EPI_WATCHED",
                        PrefsUtil.getInt(this, "KEY_TOTAL_EPI_WATCHED") + 1
                    )
                    saveCurrentLink(episode.url)
                }
                episode.isWatched = true
                // Redraws the list so the episode shows its watched state before the player opens.
                episodeAdapter?.notifyDataSetChanged()
                startPlayerActivity(
                    this,
                    Web1Activity::class.java,
                    Web2Activity::class.java,
                    episode
                )
            }
        }, { position ->
            PrefsUtil.putInt(this, "CURRENT_EPISODE_WATCH", position)
            saveAnimeJson()
        }, R.layout.item_episode)
        setGridLayout(binding.recyclerView, 1)
        binding.recyclerView.adapter = episodeAdapter
        binding.epiReverse.setOnClickListener {
            episodeAdapter?.shuffle()
        }
    }

    private fun getAnimeDetail() {
        val config = MyApp.getConfigData(this)
        binding.progressFrame.visibility = View.VISIBLE
        binding.loadingFavorite.visibility = View.VISIBLE
        binding.imgFavorite.visibility = View.GONE
        lifecycleScope.launch {
            // The page is fetched on the IO dispatcher, and await resumes on the main thread
            // inside lifecycleScope. The coroutine is cancelled if the activity is destroyed
            // mid-load. The request URL is anime.url passed through rebaseUrl with the configured
            // home URL.
            val dDoc = async(Dispatchers.IO) {
                RemoteDataLoader.fetchDocument(
                    StringUtils.rebaseUrl(
                        anime.url,
                        config.configSite.theWatch.urlHome
                    )
                )
            }
            val doc = dDoc.await()
            // The parsed anime replaces the field, so later favorite and watch calls use the
            // filled-in details.
            val data = AnimeListParser.fillAnimeDetails(doc, anime)
            // update info
            anime = data
            refreshDetails()
            updateFavoriteIcon(data.url)

            // Binding the click here keeps toggling disabled until details exist.
            binding.favoriteButton.setOnClickListener {
                toggleFavorite()
            }

            binding.progressFrame.visibility = View.GONE
            binding.loadingFavorite.visibility = View.GONE
            binding.imgFavorite.visibility = View.VISIBLE
        }
    }

    /**
     * The URL is only null-checked, and the lookup itself uses the anime field. A return of -1
     * means not a favorite, and any other value shows the favorite icon.
     */
    private fun updateFavoriteIcon(detailUrl: String?) {
        if (detailUrl.isNullOrEmpty()) {
            return
        }

        val dbAnime = DBAnimeFavorite.load(this)
        val favState = dbAnime.refreshFavorite(this, anime)
        if (favState == -1) {
            binding.imgFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_not_favorite
                )
            )
        } else {
            binding.imgFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_favorite
                )
            )
        }
    }

    private fun refreshDetails() {
        binding.itemImage.loadImage(anime.img)
        binding.summaryText.text = StringUtils.toSpanned(anime.summary)

        // Clearing first prevents duplicated rows if details are refreshed again.
        episodeAdapter?.clearAnimes()
        var watchedLinks = DBAnimeFavorite.load(this).getWatchedEpisodes(anime.url)
        // For each stored link, only the first episode with an equal URL is marked, because of the
        // break. The work grows as links × episodes.
        for (itemLink in watchedLinks) {
            for (itemEpisode in anime.episodes) {
                if (itemEpisode.url == itemLink) {
                    itemEpisode.isWatched = true
                    break
                }
            }
        }
        episodeAdapter?.addAnimes(anime.episodes)
    }

    private fun toggleFavorite() {
        // Without a title there is nothing meaningful to store, so the icon and spinner are left
        // unchanged.
        if (anime.title.isEmpty()) {
            return
        }
        binding.loadingFavorite.visibility = View.VISIBLE
        binding.imgFavorite.visibility = View.GONE
        val dbAnime = DBAnimeFavorite.load(this)
        val favState = dbAnime.toggleFavorite(this, anime)
        // A return of 1 means the anime was just added, and every other value is reported as a
        // removal.
        if (favState == 1) { // k co trong fav
            TastyToast.makeText(this, "Save Favorite Success.", 1, 1)
            binding.imgFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_favorite
                )
            )
        } else {
            TastyToast.makeText(
                this,
                "Remove Favorite Success.",
                1,
                1
            )
            binding.imgFavorite.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_not_favorite
                )
            )
        }
        binding.loadingFavorite.visibility = View.GONE
        binding.imgFavorite.visibility = View.VISIBLE
    }

    /**
     * Stores the watched episode under the anime's own URL, which is the key refreshDetails reads
     * back.
     */
    private fun saveCurrentLink(detailUrl: String?) {
        if (detailUrl.isNullOrEmpty()) {
            return
        }
        val dbAnime = DBAnimeFavorite.load(this)
        dbAnime.markEpisodeWatched(this, anime.url, detailUrl)
    }

    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)
        // The banner is destroyed only if it still exists, and its container is emptied. onResume
        // does not reload it, and loadBanner is called only from onCreate.
        if (bannerLayout != null && !bannerLayout!!.isDestroyed) {
            IronSource.destroyBanner(bannerLayout)
            binding.bannerContainer.removeAllViews()
        }
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    fun saveAnimeJson() {
        // Saves the current anime, including episodes and their isWatched flags, under a single
        // preference key that each call overwrites.
        PrefsUtil.putString(this, "CURRENT_ANIME_WATCH", Gson().toJson(anime))
    }

    companion object {
    }
}
