/*
 * Builds page URLs from urlRecentlyAddedRaw, or from four fixed TMDB list addresses when
 * MyApp.isTmdbEnabled is true, for the shared paged list. Items are parsed with
 * GogoPageParser.parseRecent, and a tap opens GogoDetailActivity.
 */
package com.syrorel.animeonline0220825.gogo.fragment

import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoDetailActivity
import com.syrorel.animeonline0220825.gogo.loader.GogoPageParser
import com.syrorel.animeonline0220825.model.MyAnime
import org.jsoup.nodes.Document

class TopListFragment : BaseListFragment() {
    override fun getPageUrl(page: Int): String {
        val config = MyApp.getConfigData(requireActivity())

        return if (MyApp.isTmdbEnabled(requireContext())) {
            val urls = arrayOf(
                "https://api.themoviedb.org/4/list/146567?page=1&api_key=YOUR_TMDB_API_KEY",
                "https://api.themoviedb.org/4/list/146567?page=2&api_key=YOUR_TMDB_API_KEY",
                "https://api.themoviedb.org/4/list/146567?page=3&api_key=YOUR_TMDB_API_KEY",
                "https://api.themoviedb.org/4/list/7100422?page=1&api_key=YOUR_TMDB_API_KEY"
            )
            // The page selects the index modulo 4, so page 2 takes index 2 and page 4 takes index
            // 0.
            urls[page % 4]
        } else {
            // With TMDB off, page 6 gives the configured URL followed by "6".
            config.configSite.gogo.urlRecentlyAddedRaw + page
        }
    }

    override fun parseAnimes(doc: Document): ArrayList<MyAnime> {
        // configData was refreshed by the base loader just before the fetch that produced this
        // document.
        return GogoPageParser.parseRecent(doc, configData)
    }

    override fun onAnimeClick(anime: MyAnime) {
        activity?.let { startAnimeActivity(it, GogoDetailActivity::class.java, anime) }
    }

    /**
     * Both switches are on, so the base attaches the refresh and scroll listeners once the network
     * check passes.
     */
    override fun isSwipeRefreshEnabled(): Boolean = true
    override fun isScrollListenerEnabled(): Boolean = true
}
