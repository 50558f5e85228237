/*
 * Supplies the base list with URLs and HTML parsing. In TMDB mode the page number picks one of
 * four fixed TMDB list URLs; otherwise every page uses the configured urlDubbed address. HTML
 * pages come from parseAnimePage with page and pageSize, and clicks open DetailActivity only
 * outside TMDB mode.
 */
package com.syrorel.animeonline0220825.fragment

import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.activity.DetailActivity
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.model.MyAnime
import org.jsoup.select.Elements

class TmdbSecondListFragment : BaseListFragment() {

    override fun getPageUrl(page: Int): String {
        val data = MyApp.getConfigData(context)
        if (MyApp.isTmdbEnabled(requireContext())) {
            val urls = arrayOf(
                "https://api.themoviedb.org/4/list/7100422?page=2&api_key=YOUR_TMDB_API_KEY",
                "https://api.themoviedb.org/4/list/7100422?page=3&api_key=YOUR_TMDB_API_KEY",
                "https://api.themoviedb.org/4/list/7100422?page=4&api_key=YOUR_TMDB_API_KEY",
                "https://api.themoviedb.org/4/list/146567?page=1&api_key=YOUR_TMDB_API_KEY"
            )
            // Indexes by page modulo 4: a refresh resets to page 1 and loads the second URL, page
            // 2 loads the third, and page 4 wraps to the first, so scrolling keeps repeating the
            // same four lists.
            return urls[page % urls.size]
        }
        return data.configSite.theWatch.urlDubbed
    }

    override fun parseAnimes(elements: Elements, page: Int): ArrayList<MyAnime> {
        return AnimeListParser.parseAnimePage(
            MyApp.getConfigData(requireContext()),
            elements, page, pageSize
        )
    }

    override fun onAnimeClicked(anime: MyAnime) {
        if (!MyApp.isTmdbEnabled(requireContext())) {
            activity?.let { startAnimeActivity(it, DetailActivity::class.java, anime) }
        }
    }

    override fun isInfiniteScroll(): Boolean {
        return true
    }

    override fun isPullToRefresh(): Boolean {
        return true
    }
}
