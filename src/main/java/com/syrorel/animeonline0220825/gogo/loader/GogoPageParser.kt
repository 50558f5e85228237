package com.syrorel.animeonline0220825.gogo.loader

import com.syrorel.animeonline0220825.extension.normalizeUrl
import com.syrorel.animeonline0220825.extension.orEmpty
import com.syrorel.animeonline0220825.extension.stripHost
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.model.config.ConfigData
import org.jsoup.nodes.Document

object GogoPageParser {
    fun applyVideoUrl(
        myAnime: MyAnime,
        doc: Document,
        configData: ConfigData,
    ): MyAnime {
        val cfg = configData.configSite.gogo.crawlVideoPlay
        // Only the first match is used. With no match, urlIframe is left as it was and the same
        // object is returned.
        doc.select(cfg.selector).first()?.let { ele ->
            var iframe = normalizeUrl(cfg.baseUrl + ele.attr(cfg.attr))
            if (iframe.startsWith("//")) iframe = "https:$iframe"
            if (iframe.startsWith("://")) iframe = "https$iframe"
            myAnime.urlIframe = iframe
        }
        return myAnime
    }

    fun parseRecent(
        doc: Document?,
        configData: ConfigData,
    ): ArrayList<MyAnime> {
        val result = ArrayList<MyAnime>()
        // A null document yields an empty list.
        doc?.let {
            val cfg = configData.configSite.gogo.crawlRecent
            for (element in it.select(cfg.itemSelector)) {
                // Each item fails on its own, so one bad entry doesn't lose the rest of the list.
                try {
                    val name = element.select(cfg.titleSelector).first()?.text()
                    val image = normalizeUrl(cfg.urlPrefix + element.select(cfg.linkSelector).first()?.attr(cfg.linkAttr))
                    val urlHome = normalizeUrl(cfg.imagePrefix + element.select(cfg.imageSelector).first()?.attr(cfg.imageAttr))
                    val desc = element.select(cfg.extraSelector).first()?.text()
                    if (name?.isNotEmpty() == true) {
                        result.add(MyAnime(name, imageUrl = image, urlHome = urlHome, description = orEmpty(desc)))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Fills the summary, the episode list and the url of [myAnime] from its detail page.
     */
    fun parseDetail(
        doc: Document,
        myAnime: MyAnime,
        configData: ConfigData,
    ): MyAnime {
        val crawlDetail = configData.configSite.gogo.crawlDetail
        try {
            val desc = doc.select(crawlDetail.eSummary).outerHtml()
            myAnime.summary = desc
        } catch (e: Exception) {
            e.printStackTrace()
        }
        for (ele in doc.select(crawlDetail.itemSelector)) {
            val name = ele.select(crawlDetail.titleSelector).first()?.text()
            val urlHome = stripHost(crawlDetail.baseUrl + ele.attr(crawlDetail.linkAttr))
            val info = orEmpty(ele.select(crawlDetail.infoSelector).first()?.text())
            val extra = orEmpty(ele.select(crawlDetail.extraSelector).first()?.text())
            // Episodes without a title, or whose link resolves to the bare baseUrl, are skipped.
            if (name?.isNotEmpty() == true && urlHome != crawlDetail.baseUrl) {
                myAnime.episodes.add(
                    MyAnime(
                        name,
                        urlHome = urlHome,
                        description = info,
                        extraInfo = extra
                    )
                )
                // This is overwritten for every accepted episode, so it ends up holding the link
                // of the last one in document order.
                myAnime.url = normalizeUrl(crawlDetail.baseUrl + ele.attr(crawlDetail.linkAttr))
            }
        }

        return myAnime
    }

    fun parseLastEpisodes(doc: Document): ArrayList<MyAnime> {
        val result = ArrayList<MyAnime>()
        for (element in doc.select("div.last_episodes>ul>li")) {
            try {
                val name = orEmpty(element.selectFirst(".name")?.text())
                val urlHome = element.selectFirst("a")
                    ?.attr("href")?.replace("category/", "videos/")
                    .plus("-episode-1")
                val url = stripHost(urlHome)
                val image = orEmpty(element.selectFirst("img")?.attr("src"))
                result.add(MyAnime(name, imageUrl = image, urlHome = url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
