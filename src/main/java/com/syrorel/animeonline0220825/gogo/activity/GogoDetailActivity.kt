/*
 * Shows one anime from the gogo site. It reads the anime passed to the activity and trims its
 * title, then fetches and parses the detail page off the main thread and fills in the cover,
 * summary and a one-column episode list. Episodes already stored as watched are flagged before the
 * list is filled. Tapping an episode may show an interstitial, then records the episode, updates a
 * counter in preferences and opens GogoWeb3Activity. Favorite state is read and toggled through
 * GogoDBAnimeFavorite, and an IronSource banner is loaded on create and destroyed on pause.
 */
package com.syrorel.animeonline0220825.gogo.activity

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
import com.syrorel.animeonline0220825.databinding.DetailBinding
import com.syrorel.animeonline0220825.extension.getAnimeExtra
import com.syrorel.animeonline0220825.extension.loadImage
import com.syrorel.animeonline0220825.extension.StringUtils
import com.syrorel.animeonline0220825.extension.StringUtils.rebaseUrl
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.setupActionBar
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.gogo.loader.GogoPageParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.GogoDBAnimeFavorite
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.BannerAdsUtil
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GogoDetailActivity : AppCompatActivity() {
    //bindingobjects
    private lateinit var binding: DetailBinding

    private var adapter: AnimeAdapter? = null
    /**
     * Starts false and becomes true after the first episode-click callback, then stays true for
     * this activity; its negation is passed to showInterEvery on every click.
     */
    private var episodeWatched: Boolean = false
    private var bannerLayout: IronSourceBannerLayout? = null

    /**
     * Replaced by the parsed result in loadAnimeDetail, so toggleFavorite and saveCurrentAnime act
     * on whichever version is current when they run.
     */
    var anime = MyAnime()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gogo_detail)
        anime = getAnimeExtra()
        // Strip the "episode ..." suffix from the title
        val animeTitle = anime.title
        // The match ignores case, so "Naruto Episode 5" matches; "episode" is at index 7 of the
        // lowercased title, and substring(0, 7) keeps "Naruto " with its trailing space.
        if (animeTitle.contains("episode", true)) {
            anime.title =
                anime.title.substring(0, animeTitle.lowercase(Locale.getDefault()).indexOf("episode"))
        }
        setupActionBar(this, binding.toolBar, anime.title)

        // The adapter is created first so bindAnimeDetails can fill it; with a null adapter its
        // safe calls would skip the episode list without any error.
        setupRecyclerView()
        loadAnimeDetail()

        //Iron source
        BannerAdsUtil().loadBanner(this, binding.bannerContainer) { layout ->
            bannerLayout = layout
        }
    }

    override fun onPause() {
        super.onPause()

        // IronSource
        IronSource.onPause(this)
        // The banner is only loaded in onCreate, so once it is destroyed here onResume does not
        // bring it back.
        if (bannerLayout != null && !bannerLayout!!.isDestroyed) {
            IronSource.destroyBanner(bannerLayout)
            binding.bannerContainer.removeAllViews()
        }
    }

    override fun onResume() {
        super.onResume()

        // IronSource
        IronSource.onResume(this)
    }

    private fun loadAnimeDetail() {
        val config = MyApp.getConfigData(this)
        binding.progressFrame.visibility = View.VISIBLE
        binding.loadingFavorite.visibility = View.VISIBLE
        binding.imgFavorite.visibility = View.GONE

        lifecycleScope.launch {

            // The fetch runs on the IO dispatcher and the coroutine resumes on the main thread,
            // where the views are touched; the stored URL is rebased onto the configured gogo home
            // URL first.
            val doc = async(Dispatchers.IO) {
                RemoteDataLoader.fetchDocument(
                    rebaseUrl(anime.url, config.configSite.gogo.urlHome)
                )
            }.await()

            // The parser returns the anime whose image, summary and episodes are bound next.
            anime = GogoPageParser.parseDetail(doc, anime, config)

            bindAnimeDetails()

            // Sets the drawable while the icon is still hidden, before the loading views are
            // swapped below.
            updateFavoriteIcon(anime.url)
            binding.favoriteButton.setOnClickListener {
                toggleFavorite()
            }

            // The favorite icon stays hidden until its drawable is set.
            binding.progressFrame.visibility = View.GONE
            binding.loadingFavorite.visibility = View.GONE
            binding.imgFavorite.visibility = View.VISIBLE
        }
    }

    private fun insertEpisodeHistory(episodeUrl: String?) {
        // A null or empty URL is ignored, so nothing is written to history.
        if (episodeUrl.isNullOrEmpty()) return

        GogoDBAnimeFavorite.load(this).markEpisodeWatched(this, anime.url, episodeUrl)
    }

    private fun toggleFavorite() {

        // With an empty title the toggle does nothing, and the icon and loading views stay as they
        // are.
        if (anime.title.isNotEmpty()) {
            binding.loadingFavorite.visibility = View.VISIBLE
            binding.imgFavorite.visibility = View.GONE
            val rs = GogoDBAnimeFavorite.load(this).toggleFavorite(this, anime)
            // Only a result of 1 counts as saved; any other value is shown as removed.
            if (rs == 1) {
                TastyToast.makeText(
                    this,
                    "Save Favorite Success.",
                    1,
                    1
                )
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

            //update
            binding.loadingFavorite.visibility = View.GONE
            binding.imgFavorite.visibility = View.VISIBLE
        }
    }

    private fun updateFavoriteIcon(animeLink: String?) {
        if (animeLink.isNullOrEmpty()) return
        val rs = GogoDBAnimeFavorite.load(this).refreshFavorite(this, anime)
        // Only -1 shows the empty heart; any other value is treated as a stored favorite.
        if (rs == -1) {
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

    private fun bindAnimeDetails() {
        binding.itemImage.loadImage(anime.img)
        binding.summaryText.text = StringUtils.toSpanned(anime.summary)

        // The list is cleared before adding, so binding again does not duplicate the episodes.
        adapter?.clearAnimes()

        val watchedEpisodes = GogoDBAnimeFavorite.load(this).getWatchedEpisodes(anime.url)

        // For each stored URL the inner loop stops at the first episode with that URL, so a
        // duplicated episode URL marks only its first entry.
        for (episodeUrl in watchedEpisodes) {
            for (episode in anime.episodes) {
                if (episode.url == episodeUrl) {
                    episode.isWatched = true
                    break
                }
            }
        }
        adapter?.addAnimes(anime.episodes)
    }

    private fun setupRecyclerView() {
        adapter = AnimeAdapter(
            onItemClick = { ep ->
                InterstitialAdsUtil.getInstance().showInterEvery(
                    this,
                    !episodeWatched,
                    3
                ) {
                    episodeWatched = true

                    // The counter and history only change the first time an episode is opened,
                    // judged by its in-memory flag; for example a stored total of 4 becomes 5.
                    if (!ep.isWatched) {
                        PrefsUtil.putInt(
                            this,
                            "KEY_TOTAL_EPI_WATCHED",
                            PrefsUtil.getInt(this, "KEY_TOTAL_EPI_WATCHED") + 1
                        )
                        insertEpisodeHistory(ep.url)
                    }
                    ep.isWatched = true
                    // Redraws the whole list so the newly watched flag shows on the tapped item.
                    adapter?.notifyDataSetChanged()

                    startAnimeActivity(this, GogoWeb3Activity::class.java, ep)
                }
            },
            onPositionClick = { position ->
                PrefsUtil.putInt(
                    this,
                    "CURRENT_EPISODE_WATCH",
                    position
                )
                saveCurrentAnime()
            },
            layoutResId = R.layout.item_episode
        )

        // A grid of one column gives a single-column list.
        setGridLayout(binding.recyclerView, 1)
        binding.recyclerView.adapter = adapter

        binding.reverseButton.setOnClickListener {
            adapter?.shuffle()
        }
    }


    /**
     * Serializes the whole current anime with Gson, including its episodes and their watched
     * flags, under the gogo current-anime key; called whenever an episode position is clicked.
     */
    fun saveCurrentAnime() {
        PrefsUtil.putString(
            this,
            "CURRENT_ANIME_WATCH_GOGO",
            Gson().toJson(anime)
        )
    }

    companion object

}
