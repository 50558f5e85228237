/*
 * Shows the episode list and player choice for one anime, taken from JSON stored under
 * "CURRENT_ANIME_WATCH". When the view is created, the saved player choice is restored and the
 * episode adapter is built. The stored anime is then decoded, and its detail page is fetched off
 * the main thread and parsed. The parsed episodes are marked from the favourites store's watched
 * list and shown. Clicking an episode goes through the interstitial helper, records progress, and
 * opens a player activity.
 */
package com.syrorel.animeonline0220825.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.activity.Web1Activity
import com.syrorel.animeonline0220825.activity.Web2Activity
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.PlayerSelectBaseBinding
import com.syrorel.animeonline0220825.extension.StringUtils
import com.syrorel.animeonline0220825.extension.loadImage
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.startPlayerActivity
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.DBAnimeFavorite
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class RecentFragment : Fragment() {

    private lateinit var binding: PlayerSelectBaseBinding
    private lateinit var myAnime: MyAnime
    /**
     * Stays null until restorePlayerSelection builds it, so the other calls use safe calls.
     */
    private var adapter: AnimeAdapter? = null
    /**
     * Becomes true after the first click callback runs, so later calls pass false to the
     * interstitial helper.
     */
    private var adShown = false

    /**
     * Needs the adapter already built and myAnime filled. It clears the old rows before adding the
     * episodes, so calling it again does not duplicate them.
     */
    private fun bindAnime() {
        binding.itemImage.loadImage(myAnime.img)
        binding.summaryText.text = StringUtils.toSpanned(myAnime.title)
        adapter?.clearAnimes()
        val watchedUrls = DBAnimeFavorite.load(requireActivity()).getWatchedEpisodes(myAnime.url)
        // Marks the first episode whose URL matches each saved URL. For example, saved [a, c] and
        // episodes a, b, c leave only b unwatched. Saved URLs with no matching episode are
        // ignored.
        for (url in watchedUrls) {
            myAnime.episodes.find { it.url == url }?.isWatched = true
        }
        adapter?.addAnimes(myAnime.episodes)
    }

    private fun restorePlayerSelection() {
        val savedPlayer = PrefsUtil.getString(requireContext(), "KEY_SELECT_PLAYER")
        // With no saved choice, player 1 is selected and also persisted, so later reads see
        // "PLAYER1".
        if (savedPlayer == "") {
            binding.radioGroup.check(binding.radioPlayer1.id)
            PrefsUtil.putString(requireContext(), "KEY_SELECT_PLAYER", "PLAYER1")
        } else if (savedPlayer == "PLAYER1") {
            binding.radioGroup.check(binding.radioPlayer1.id)
        } else {
            binding.radioGroup.check(binding.radioPlayer2.id)
        }

        // Registered after the initial check, so restoring the selection does not write the
        // preference again.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == binding.radioPlayer1.id) {
                PrefsUtil.putString(requireContext(), "KEY_SELECT_PLAYER", "PLAYER1")
            } else {
                PrefsUtil.putString(requireContext(), "KEY_SELECT_PLAYER", "PLAYER2")
            }
        }

        // The adapter is created here, so this method must run before bindAnime fills it.
        adapter = AnimeAdapter(
            onItemClick = { anime ->
                InterstitialAdsUtil.getInstance().showInterEvery(requireActivity(), !adShown, 3) {
                    adShown = true
                    // Only a first view of an episode raises the total count and saves progress.
                    // Reopening a watched episode counts nothing.
                    if (!anime.isWatched) {
                        PrefsUtil.putInt(requireActivity(), "KEY_TOTAL_EPI_WATCHED", PrefsUtil.getInt(requireActivity(), "KEY_TOTAL_EPI_WATCHED") + 1)
                        saveEpisodeProgress(anime.url)
                    }
                    anime.isWatched = true
                    // Refreshes every row so the new watched state shows before the player opens.
                    adapter?.notifyDataSetChanged()
                    startPlayerActivity(requireContext(), Web1Activity::class.java, Web2Activity::class.java, anime)
                }
            },
            onPositionClick = { index -> PrefsUtil.putInt(requireContext(), "CURRENT_EPISODE_WATCH", index) },
            layoutResId = R.layout.item_episode
        )

        setGridLayout(binding.recyclerView, 1)
        binding.recyclerView.adapter = adapter
        binding.epiReverse.setOnClickListener { adapter?.shuffle() }
    }

    private fun saveEpisodeProgress(episodeUrl: String?) {
        // Null or empty episode URLs are not stored.
        if (!episodeUrl.isNullOrEmpty()) {
            DBAnimeFavorite.load(requireActivity()).markEpisodeWatched(requireActivity(), myAnime.url, episodeUrl)
        }
    }

    private fun loadAnimeDetail() {
        val siteConfig = MyApp.getConfigData(requireContext())
        binding.progressBar.visibility = View.VISIBLE
        lifecycleScope.launch {
            // Only the network fetch runs on the IO dispatcher. Parsing and binding resume on the
            // main thread inside the lifecycle scope.
            val doc = async(Dispatchers.IO) {
                RemoteDataLoader.fetchDocument(StringUtils.rebaseUrl(myAnime.url, siteConfig.configSite.theWatch.urlHome))
            }.await()
            // Replaces myAnime with the parsed result, which bindAnime and saveEpisodeProgress
            // then read.
            myAnime = AnimeListParser.fillAnimeDetails(doc, myAnime)
            bindAnime()
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val animeData = PrefsUtil.getString(requireContext(), "CURRENT_ANIME_WATCH")
        // If nothing is stored, no adapter is built and myAnime stays uninitialized.
        if (animeData.isNotEmpty()) {
            restorePlayerSelection()
            myAnime = Gson().fromJson(animeData, MyAnime::class.java)
            loadAnimeDetail()
        }
    }
}
