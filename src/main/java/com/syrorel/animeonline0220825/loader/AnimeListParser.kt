/*
 * Turns scraped Jsoup pages and anchor lists, plus one JSON results object, into MyAnime values.
 * Each parser runs a CSS selector whose comma-joined alternatives cover several page layouts, then
 * reads text, href and src and shortens links with StringUtils.stripHost. Several builders keep
 * only titles that pass DeviceIdUtil.isAllowedTitle, and many catch exceptions per element, so one
 * bad node is skipped while the rest of the list survives. parseVideoPage also rebuilds an
 * embedded player fragment through decodeBase64 and fromCodePoints. The object holds no state, so
 * its methods can be called in any order.
 */
package com.syrorel.animeonline0220825.loader

import android.util.Base64
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syrorel.animeonline0220825.extension.StringUtils
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.model.config.ConfigData
import com.syrorel.animeonline0220825.utils.DeviceIdUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import java.util.ArrayList
import java.util.Locale

object AnimeListParser {
fun parseAnimePage(
    configData: ConfigData,
    esLiContent: Elements, page: Int, pageSize: Int
): ArrayList<MyAnime> {
    val privateAnimeList = ArrayList<MyAnime>()
    // Pages are 1-based: page 2 with pageSize 10 starts at index 10 and would end before index 20.
    val startPoint = (page - 1) * pageSize
    var endPoint = startPoint + pageSize
    // Clamps only a partial last page: with 15 items, page 2 reads indices 10 to 14.
    if (startPoint < esLiContent.size && endPoint > esLiContent.size) {
        endPoint = esLiContent.size
    }
    // A page that starts at or past the end yields an empty list; its endPoint is never clamped
    // because the loop is skipped.
    if (startPoint < esLiContent.size) {
        for (i in startPoint until endPoint) {
            val item = esLiContent[i]
            var href = item.attr("href")
            // Relative links get the configured home prefixed and are then stripped of their host;
            // links that already contain the home are kept exactly as scraped.
            if (!href.contains(configData.configSite.theWatch.urlHome)) {
                href = configData.configSite.theWatch.urlHome + href
                href = StringUtils.stripHost(href)
            }

            if (DeviceIdUtil.isAllowedTitle(item.text())) {
                val serie = MyAnime(
                    item.text(), url = href
                )
                privateAnimeList.add(serie)
            }
        }
    }
    return privateAnimeList
}

fun searchAnimes(
    configData: ConfigData,
    esLiContent: Elements, searchString: String
): ArrayList<MyAnime> {
    val privateAnimeList = ArrayList<MyAnime>()
    for (i in esLiContent.indices) {
        val item = esLiContent[i]
        var href = item.attr("href")
        // Unlike parseAnimePage, every link here is stripped, whatever its form.
        href = StringUtils.stripHost(href)
        val label = item.text()

        // Matching is a case-insensitive substring test using root-locale lowercasing, so an empty
        // searchString matches every item.
        if (label.lowercase(Locale.ROOT)
                .contains(searchString.lowercase(Locale.ROOT))
        ) {
            if (DeviceIdUtil.isAllowedTitle(item.text())) {
                val serie = MyAnime(item.text(), url = href)
                privateAnimeList.add(serie)
            }
        }
    }
    return privateAnimeList
}

fun parseDropdownAnimes(doc: Document): ArrayList<MyAnime> {
    val privateAnimeList = ArrayList<MyAnime>()
    val ddmList =
        doc.select("div#ddmcc_container>div>ul>li>a,ul.ui-listview-z>li>a")
    for (element in ddmList) {
        try {
            if (DeviceIdUtil.isAllowedTitle(element.text())) {
                val title = element.text()
                val url =
                    StringUtils.stripHost(element.attr("href"))
                val serieItem = MyAnime(title, url = url)
                privateAnimeList.add(serieItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return privateAnimeList
}

/**
 * Each Int is narrowed to one UTF-16 char with toChar, so a value above 65535 keeps only its low
 * 16 bits.
 */
fun fromCodePoints(vararg codePoints: Int): String {
    val builder = StringBuilder(codePoints.size)
    for (code in codePoints) {
        builder.append(code.toChar())
    }
    return builder.toString()
}

fun decodeBase64(encoded: String): String {
    // Decodes with the Android DEFAULT flags, and the bytes become text in the platform default
    // charset.
    val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
    return String(decodedBytes)
}

fun parseRecentReleases(doc: Document): ArrayList<MyAnime> {
    val recentReleases =
        ArrayList<MyAnime>()
    val recentReleasesElements =
        doc.select("div#sidebar_right>ul.items>li, ol.vList>li")
    for (element in recentReleasesElements) {
        try {
            val serieImg =
                element.select(" img").first()
            var serieImgUrl = ""
            if (serieImg != null) {
                serieImgUrl =
                    "https:" + serieImg.attr("src")
            }
            val serieTitle =
                element.select("div.recent-release-episodes>a,a>div>div")
                    .first()
            var title = ""
            if (serieTitle != null) {
                title = serieTitle.text()
            }
            var serieUrl = ""
            val sUrlElems =
                element.select("div.recent-release-episodes>a,a").first()
            if (sUrlElems != null) {
                serieUrl = sUrlElems.attr("href")
            }
            if (DeviceIdUtil.isAllowedTitle(title)) {
                serieUrl = StringUtils.stripHost(serieUrl)
                val serieItem = MyAnime(
                    title, img = serieImgUrl, url = serieUrl
                )
                recentReleases.add(serieItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Besides printing, each failed item is reported to Crashlytics, and the loop goes on
            // to the next item.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
    return recentReleases
}

/**
 * Mutates the given myAnime and returns that same instance.
 */
fun fillAnimeDetails(doc: Document, myAnime: MyAnime): MyAnime {
    val img = doc.select("img.img5,div#cat-img-desc img,#category_description .ui-block-a>img").first()
    if (img != null) {
        var src = img.attr("src")
        // Only protocol-relative sources get "https:"; absolute or relative ones are stored
        // unchanged.
        if (src.startsWith("//")) {
            src = "https:$src"
        }
        myAnime.img = src
    }
    val genres = doc.select("div#sidebar_cat>.genre-buton, div#cat-genre>.wcobtn,#category_description .ui-block-a p>.ui-link")
    if (genres.size > 0) {
        for (genre in genres) {
            // Each genre is appended with a leading separator, so empty genres plus tags A and B
            // give ", A, B"; genres and summary are never reset, so a second call on the same
            // object appends them again.
            myAnime.genres += ", " + genre.text()
        }
    }
    val summaries = doc.select("div#cat-img-desc p,div#sidebar_cat p,.ui-block-a>div>p")
    for (sum in summaries) {
        myAnime.summary += sum.text() + "\n\n"
    }

    val liVideos = doc.select("div#catlist-listview li>a, div#sidebar_right3>div.cat-eps>a,ul.ui-listview-z >li>a")
    // Episodes, unlike genres and summary, are rebuilt from scratch on every call.
    myAnime.episodes.clear()
    for (element in liVideos) {
        try {
            myAnime.episodes.add(MyAnime(element.text(), url = StringUtils.stripHost(element.attr("href"))))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return myAnime
}

fun parseLinkList(doc: Document): ArrayList<MyAnime> {
    val itemList = ArrayList<MyAnime>()
    val items =
        doc.select("div#sidebar_right3>div>a,ul.ui-listview-z>li>a,div.ddmcc>li>a")
    for (element in items) {
        try {
            // No isAllowedTitle filter is applied here; every matched anchor becomes an entry.
            itemList.add(MyAnime(element.text(), url = StringUtils.stripHost(element.attr("href"))))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return itemList
}

fun selectEpisodeItems(doc: Document): org.jsoup.select.Elements {
    // Returns the raw anchors, unfiltered and not yet turned into MyAnime values.
    return doc.select("div#ddmcc_container>div.ddmcc>ul>li>a,.ui-listview-z>li>a,#ddmcc_container>.ddmcc>ul>ul>li>a,#ddmcc_container>.ddmcc>li>a")
}

fun parseSidebarAnimes(doc: Document): ArrayList<MyAnime> {
    val highPriorityAnimes = ArrayList<MyAnime>()
    // First pass: icon blocks, whose title comes from the image alt text.
    val hIcons =
        doc.select("div#sidebar_right2 li>div.img>a")
    for (element in hIcons) {
        try {
            val img = element.getElementsByTag("img").first()
            var imgSrc = ""
            var title = ""
            if (img != null) {
                title = img.attr("alt")
                imgSrc = img.attr("src")
                if (imgSrc.startsWith("//")) {
                    imgSrc = "https:$imgSrc"
                }
            }

            val url = element.attr("href")
            if (DeviceIdUtil.isAllowedTitle(title)) {
                highPriorityAnimes.add(MyAnime(title, url = StringUtils.stripHost(url), img = imgSrc))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val iconsElements =
        doc.select("div#sidebar_right div.cerceve")
    for (element in iconsElements) {
        try {
            val divElementImg = element.getElementsByTag("img").first()
            var imgSrc = ""
            if (divElementImg != null) {
                imgSrc = divElementImg.attr("src")
                if (imgSrc.startsWith("//")) {
                    imgSrc = "https:$imgSrc"
                }
            }
            var url = ""
            var title = ""
            val linkElement = element.getElementsByTag("a").first()
            if (linkElement != null) {
                url = linkElement.attr("href")
                title = linkElement.attr("title")
            }
            if (DeviceIdUtil.isAllowedTitle(title)) {
                url = StringUtils.stripHost(url)
                highPriorityAnimes.add(MyAnime(title, url = url, img = imgSrc))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return highPriorityAnimes
}

fun parseTmdbResults(jsonRoot: JSONObject): ArrayList<MyAnime> {
    val result = ArrayList<MyAnime>()
    try {
        // A missing "results" array throws JSONException, caught below, so the method returns an
        // empty list.
        val jsonArray = jsonRoot.getJSONArray("results")
        val len = jsonArray.length()
        for (i in 0 until len) {
            // a malformed array entry ends the whole parse
            val jsonObject = jsonArray.getJSONObject(i)
            try {
                // Entries carry either "name" or "title"; "name" wins when both exist.
                val name = if (jsonObject.has("name")) jsonObject.getString("name") else jsonObject.getString("title")
                // Any missing key in this block throws and drops only this entry.
                val posterPath = "https://image.tmdb.org/t/p/w500/" + jsonObject.getString("poster_path")
                val plot = jsonObject.getString("overview")
                val id = jsonObject.getString("id")
                val mediaType = jsonObject.getString("media_type")
                val serie = MyAnime(name, img = posterPath, summary = plot, videoId = id, mediaType = mediaType)
                result.add(serie)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    return result
}

fun parseVideoPage(doc: Document, configData: ConfigData): MyAnime {
    val linkTitle =
        doc.select(".header-tag>h2>a,div.ildate>a").first()
    var url = ""
    if (linkTitle != null) {
        url =
            linkTitle.attr("href")
    }
    val nextEpisode =
        doc.select(".prev-next>a[rel=next]").first()
    var nextTitle = ""
    var nextUrl = ""
    if (nextEpisode != null) {
        nextTitle =
            nextEpisode.text()
        nextUrl =
            nextEpisode.attr("href")
    }
    val title = doc.select(".video-title>h1,div#content h1>a").first()
    var t = ""
    if (title != null) {
        t = title.text()
    }

    var s = ""
    val ss = doc.select("script")
    // Takes the first script whose markup contains "var", "[", "]" and "atob".
    for (sc in ss) {
        if (sc.outerHtml().contains("var")) {
            if (sc.outerHtml().contains("[")) {
                if (sc.outerHtml().contains("]")) {
                    if (sc.outerHtml().contains("atob")) {
                        s = sc.html()
                        break
                    }
                }
            }
        }
    }
    // Without that script there is no player to decode: the page's title and links alone.
    if (s.isEmpty()) return MyAnime(title = t, url = url, urlNext = nextUrl, titleNext = nextTitle)
    // The payload is the text between the script's first "[" and first "]", split on commas into
    // quoted Base64 entries.
    val arr = s.substring(s.indexOf("[") + 1, s.indexOf("]")).split(",")
    // The offset is the text after the first "-" following "replace", up to the next ")": a script
    // fragment like "replace(..., x - 7)" gives charCode "7".
    val offsetPart = s.substring(s.indexOf("replace") + 1, s.indexOf("document"))
    val charCode = offsetPart.substring(offsetPart.indexOf("-") + 1).substring(0, offsetPart.substring(offsetPart.indexOf("-") + 1).indexOf(")")).trim()
    // Matches any non-digit character, leaving only the digits of each decoded entry.
    val numberOnly = Regex("\\D")
    Log.e("HtmlParse2", "arayjmzstring size: " + arr.size.toString())
    var frameLink = ""
    for (value in arr) {
        if (!value.trim().isEmpty()) {
            // Android Uyumlu Base64 Çözme
            val decodedString = decodeBase64(value.replace("\"", "").trim())
            val cleanNumericValue = numberOnly.replace(decodedString, "")
            // Example: if an entry decodes to "a104b" and the offset is 4, the digits 104 become
            // 100, which appends "d".
            val result = fromCodePoints(cleanNumericValue.toInt() - charCode.toInt())
            frameLink += result
        }
    }

    var frame = ""
    if (frameLink != "") {
        // The rebuilt string is parsed as HTML to find the player element.
        val frameDoc = Jsoup.parse(frameLink)
        try {
            val frameIframe = frameDoc.getElementsByTag("iframe").first()
            // With no iframe the !! throws; the catch then tries the element with that fixed id
            // instead.
            frame = frameIframe!!.attr("src")
        } catch (_: Exception) {
            try {
                frame = frameDoc.getElementById("frameNewcizgifilmuploads0")?.attr("src") ?: ""
            } catch (_: Exception) {
            }
        }
        // A frame src without the configured home is joined to it and passed through normalizeUrl,
        // giving an absolute link.
        if (!frame.contains(configData.configSite.theWatch.urlHome)) {
            frame =
                StringUtils.normalizeUrl(configData.configSite.theWatch.urlHome + frame)
        }
    }
    // The page's own link goes in url, and the decoded player src goes in urlIframe.
    return MyAnime(title = t, url = url, urlIframe = frame, urlNext = nextUrl, titleNext = nextTitle)
}
}
