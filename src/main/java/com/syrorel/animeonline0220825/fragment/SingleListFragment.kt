package com.syrorel.animeonline0220825.fragment

import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.activity.DetailActivity
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.model.MyAnime
import org.jsoup.select.Elements

/**
 * Uses one configured URL for every page number.
 */
class SingleListFragment : BaseListFragment() {

    override fun getPageUrl(page: Int): String? {
        val data = MyApp.appConfig.configFor(ഉ())
        // The page argument is ignored, so refresh fetches this same URL again.
        return data.configSite.listSource.singleUrl
    }

    /**
     * Scroll paging calls this again with a higher page on the same elements.
     */
    override fun parseAnimes(elements: Elements, page: Int): ArrayList<MyAnime> {
        return AnimeListParser.parseAnimePage(
            MyApp.appConfig.configFor(ѭ()),
            elements, page, pageSize
        )
    }

    override fun onAnimeClicked(anime: MyAnime) {
        if (!MyApp.appConfig.isTmdb(ѭ())) {
            activity?.startAnimeActivity(DetailActivity::class.java, anime)
        }
    }

    override fun isInfiniteScroll(): Boolean {
        return true
    }

    override fun isPullToRefresh(): Boolean {
        return true
    }
}
