/*
 * Shows the episode list of the anime whose JSON is saved under the CURRENT_ANIME_WATCH_GOGO
 * preference, refreshes it from its remote page, and marks episodes already watched. onViewCreated
 * reads the JSON, builds the list, then starts loadAnimeDetail. That method fetches the page on
 * the IO dispatcher, parses it into myAnime, and calls bindAnimeToViews, which flags watched
 * episodes from GogoDBAnimeFavorite before filling the adapter. An episode click goes through the
 * interstitial helper, then updates the watch counter and database and opens GogoWeb3Activity.
 */
package com.syrorel.animeonline0220825.gogo.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.PlayerSelectBaseBinding
import com.syrorel.animeonline0220825.extension.StringUtils
import com.syrorel.animeonline0220825.extension.loadImage
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoWeb3Activity
import com.syrorel.animeonline0220825.gogo.loader.GogoPageParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.GogoDBAnimeFavorite
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GogoRecentFragment : Fragment() {
    private lateinit var binding: PlayerSelectBaseBinding
    private lateinit var myAnime: MyAnime
    private var episodeAdapter: AnimeAdapter? = null
    /**
     * Stays false until the first click callback runs, so showInterEvery gets true on the first
     * click and false on every later one.
     */
    private var adShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cardPlayer.visibility = View.GONE

        val json = PrefsUtil.getString(requireContext(), "CURRENT_ANIME_WATCH_GOGO")
        // When the preference is empty, myAnime is never assigned and no list or fetch is set up.
        if (json.isNotEmpty()) {
            // Runs before loadAnimeDetail so episodeAdapter already exists when bindAnimeToViews
            // fills it; otherwise the null-safe calls there would do nothing.
            setupRecyclerView()

            myAnime = Gson().fromJson(json, MyAnime::class.java)

            loadAnimeDetail() // gọi lấy chi tiết từ URL
        }
    }

    private fun setupRecyclerView() {
        episodeAdapter = AnimeAdapter({ episode ->

            InterstitialAdsUtil.getInstance().showInterEvery(requireActivity(), !adShown, 3) {
                adShown = true
                // Only an episode not yet watched raises the total and is written to the database.
                // For example, a total of 4 becomes 5 on a first view, and clicking the same
                // episode again leaves it at 5.
                if (!episode.isWatched) {
                    val totalWatch = PrefsUtil.getInt(requireActivity(), "KEY_TOTAL_EPI_WATCHED")
                    PrefsUtil.putInt(requireActivity(), "KEY_TOTAL_EPI_WATCHED", totalWatch + 1)
                    saveLastEpisode(episode.url)
                }
                episode.isWatched = true
                episodeAdapter?.notifyDataSetChanged()

                startAnimeActivity(requireContext(), GogoWeb3Activity::class.java, episode)
            }

        }, { position ->

            PrefsUtil.putInt(requireContext(), "CURRENT_EPISODE_WATCH", position)


        }, R.layout.item_episode)
        setGridLayout(binding.recyclerView, 1)
        binding.recyclerView.adapter = episodeAdapter
        binding.epiReverse.setOnClickListener {
            onActionClick(it)
        }
    }


    private fun onActionClick(view: View) = episodeAdapter?.shuffle()

    private fun saveLastEpisode(lastWatched: String?) {
        // A null or empty episode URL leaves the database unchanged.
        if (lastWatched.isNullOrEmpty()) return

        val dbAnime = GogoDBAnimeFavorite.load(requireActivity())
        dbAnime.markEpisodeWatched(
            requireActivity(), myAnime.url,
            lastWatched
        )
    }

    private fun bindAnimeToViews() {
        binding.itemImage.loadImage(myAnime.img)
        binding.summaryText.text = StringUtils.toSpanned(myAnime.title)

        // Clears the adapter first so a repeated load replaces the list instead of appending to
        // it.
        episodeAdapter?.clearAnimes()

        val dbAnime = GogoDBAnimeFavorite.load(requireActivity())
        val watchedEpisodes = dbAnime.getWatchedEpisodes(myAnime.url)
        // For each watched URL, only the first episode with that URL is flagged, so the work grows
        // with watched URLs times episodes.
        for (episodeUrl in watchedEpisodes) {
            for (episode in myAnime.episodes) {
                if (episode.url == episodeUrl) {
                    episode.isWatched = true
                    break
                }
            }
        }

        episodeAdapter?.addAnimes(myAnime.episodes)
    }

    private fun loadAnimeDetail() {
        val config = MyApp.getConfigData(requireContext())

        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            // The page is fetched in the background while the old episode list is cleared
            val document = async(Dispatchers.IO) {
                // The stored URL is rebased onto the gogo home URL from the config before
                // fetching.
                RemoteDataLoader.fetchDocument(StringUtils.rebaseUrl(myAnime.url, config.configSite.gogo.urlHome))
            }
            myAnime.episodes.clear()
            // The parser gets the emptied object plus config, and its return value replaces
            // myAnime, so later clicks and saveLastEpisode use the refreshed data.
            myAnime = GogoPageParser.parseDetail(
                document.await(),
                myAnime,
                config
            )
            Log.e("lksjfd", "size: " + myAnime.episodes.size)

            bindAnimeToViews()
            binding.progressBar.visibility = View.GONE

        }
    }
}
