/*
 * Turns parsed gogo pages into MyAnime objects, taking CSS selectors, attribute names and url
 * prefixes from ConfigData, except parseLastEpisodes, which uses fixed selectors. applyVideoUrl
 * and parseDetail fill in and return the MyAnime they receive. The list parsers build fresh lists
 * and log and skip any element whose parsing throws.
 */
package com.syrorel.animeonline0220825.gogo.loader

import com.syrorel.animeonline0220825.extension.StringUtils.normalizeUrl
import com.syrorel.animeonline0220825.extension.StringUtils.orEmpty
import com.syrorel.animeonline0220825.extension.StringUtils.stripHost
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
        // Only the first matching iframe element is used; with no match, myAnime comes back
        // unchanged.
        doc.select(cfg.eIframe).first()?.let { ele ->
            var iframe = normalizeUrl(cfg.headerIframe + ele.attr(cfg.attrIframe))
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
        doc?.let {
            val cfg = configData.configSite.gogo.crawlRecent
            for (element in it.select(cfg.esAnime)) {
                // A failure on one card is printed and skipped, so the remaining cards still get
                // parsed.
                try {
                    val name = element.select(cfg.eTitle).first()?.text()
                    val url = normalizeUrl(cfg.headerUrl + element.select(cfg.eUrl).first()?.attr(cfg.attrUrl))
                    val image = normalizeUrl(cfg.headerImg + element.select(cfg.eImg).first()?.attr(cfg.attrImg))
                    val timeAgo = element.select(cfg.episodeTimeAgo).first()?.text()
                    // Cards whose title is missing or empty are dropped.
                    if (name?.isNotEmpty() == true) {
                        result.add(MyAnime(name, img = image, url = url, timeAgo = orEmpty(timeAgo)))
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
            // outerHtml over every matching element, so the summary keeps its HTML markup rather
            // than plain text.
            val desc = doc.select(crawlDetail.eSummary).outerHtml()
            myAnime.summary = desc
        } catch (e: Exception) {
            e.printStackTrace()
        }
        for (ele in doc.select(crawlDetail.mElementEpisodes)) {
            val name = ele.select(crawlDetail.eTitleEpisode).first()?.text()
            // Episode urls are stored with the host stripped, unlike the full url set on myAnime
            // below.
            val url = stripHost(crawlDetail.headerEpisode + ele.attr(crawlDetail.attrEpisode))
            val timeAgo = orEmpty(ele.select(crawlDetail.episodeTimeAgo).first()?.text())
            val typeEpisode = orEmpty(ele.select(crawlDetail.type_episode).first()?.text())
            // An episode is kept only if it has a title and its stripped url differs from the bare
            // headerEpisode prefix.
            if (name?.isNotEmpty() == true && url != crawlDetail.headerEpisode) {
                myAnime.episodes.add(
                    MyAnime(
                        name,
                        url = url,
                        timeAgo = timeAgo,
                        typeEpisode = typeEpisode
                    )
                )
                // Overwritten on each kept episode, so myAnime.url ends as the full url of the
                // last kept one.
                myAnime.url = normalizeUrl(crawlDetail.headerEpisode + ele.attr(crawlDetail.attrEpisode))
            }
        }

        return myAnime
    }

    fun parseLastEpisodes(doc: Document): ArrayList<MyAnime> {
        val result = ArrayList<MyAnime>()
        for (element in doc.select("div.last_episodes>ul>li")) {
            try {
                val name = orEmpty(element.selectFirst(".name")?.text())
                val href = element.selectFirst("a")
                    ?.attr("href")?.replace("category/", "videos/")
                    .plus("-episode-1")
                val url = stripHost(href)
                val image = orEmpty(element.selectFirst("img")?.attr("src"))
                result.add(MyAnime(name, img = image, url = url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }
}
