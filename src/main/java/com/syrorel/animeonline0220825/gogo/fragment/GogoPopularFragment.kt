/*
 * Supplies a base list screen with the page URL, the parser and the click action for a paged list
 * of popular titles. With TMDB enabled, the URL comes from four fixed list URLs. Otherwise, the
 * page number is appended to the configured popular URL. Fetched documents go through
 * GogoPageParser.parseRecent, and tapping an item opens GogoDetailActivity.
 */
package com.syrorel.animeonline0220825.gogo.fragment

import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoDetailActivity
import com.syrorel.animeonline0220825.gogo.loader.GogoPageParser
import com.syrorel.animeonline0220825.model.MyAnime
import org.jsoup.nodes.Document

class GogoPopularFragment : BaseListFragment() {
    /**
     * When TMDB is enabled, the config URL is ignored. The page picks one of
     * four fixed URLs by page % 4, so page 4 uses the first and pages repeat every four.
     */
    override fun getPageUrl(page: Int): String {
        // requireContext throws if the fragment is not attached, so this must only be called while
        // attached.
        val configData = MyApp.getConfigData(requireContext())
        val isTmdb = MyApp.isTmdbEnabled(requireContext())
        return if (isTmdb) {
            arrayOf("https://api.themoviedb.org/4/list/146567?page=1&api_key=YOUR_TMDB_API_KEY",
         "https://api.themoviedb.org/4/list/146567?page=2&api_key=YOUR_TMDB_API_KEY",
         "https://api.themoviedb.org/4/list/146567?page=3&api_key=YOUR_TMDB_API_KEY",
         "https://api.themoviedb.org/4/list/7100422?page=1&api_key=YOUR_TMDB_API_KEY"
            )[page % 4]
        } else {
            // The page is appended as text; for example, page 3 ends the URL with "3".
            configData.configSite.gogo.urlPopularDrama + page
        }
    }

    override fun onAnimeClick(anime: MyAnime) {
        // The tap is ignored when the fragment is no longer attached to an activity.
        activity?.let {
            startAnimeActivity(it, GogoDetailActivity::class.java, anime)
        }
    }

    override fun parseAnimes(document: Document): ArrayList<MyAnime> {
        // This configData is not the local from getPageUrl, whose scope ends with that method.
        return GogoPageParser.parseRecent(document, configData)
    }

    override fun isSwipeRefreshEnabled(): Boolean {
        return true
    }

    override fun isScrollListenerEnabled(): Boolean {
        return true
    }
}
