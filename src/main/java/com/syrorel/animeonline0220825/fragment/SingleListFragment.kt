/*
 * Feeds the base list from one configured address, urlCartoon, whatever the page number, so every
 * refresh or TMDB scroll load requests that same URL, while HTML pages come from parseAnimePage
 * with page and pageSize.
 */
package com.syrorel.animeonline0220825.fragment

import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.activity.DetailActivity
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.model.MyAnime
import org.jsoup.select.Elements

class SingleListFragment : BaseListFragment() {

    override fun getPageUrl(page: Int): String? {
        val data = MyApp.getConfigData(context)
        return data.configSite.theWatch.urlCartoon
    }

    override fun parseAnimes(elements: Elements, page: Int): ArrayList<MyAnime> {
        return AnimeListParser.parseAnimePage(
            MyApp.getConfigData(requireContext()),
            elements, page, pageSize
        )
    }

    /**
     * Acts only outside TMDB mode, opening DetailActivity for the clicked item; in TMDB mode the
     * base class never routes clicks here.
     */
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
