/*
 * Describes the two content sites the app reads: their page URLs and, for Gogo, CSS selectors and
 * HTML attribute names. Nested classes mirror the nested JSON objects. Every field starts with a
 * default that stays in place when the JSON omits its key.
 */
package com.syrorel.animeonline0220825.model.config.data

import com.google.gson.annotations.SerializedName

class ConfigSite  {

    @SerializedName("thewatch")
    val theWatch: TheWatch = TheWatch()


    @SerializedName("gogo")
    val gogo: Gogo = Gogo()


    class Gogo {

        @SerializedName("url_home")
        val urlHome: String = ""


        // The default holds one Action entry; a genres array in the JSON replaces the whole list
        // rather than adding to it.
        @SerializedName("genres")
        val listGenres = arrayListOf<Genres>(Genres("Action","https://gogoanimes.to/genre/action"))


        @SerializedName("url_drama_movie")
        val urlDramaMovie: String = ""

        @SerializedName("url_newseason")
        val urlNewSeason: String = ""


        @SerializedName("url_ongoing_series")
        val urlOngoingSeries: String = ""


        @SerializedName("url_popular_drama")
        val urlPopularDrama: String = ""


        @SerializedName("url_recently_added_raw")
        val urlRecentlyAddedRaw: String = ""


        @SerializedName("url_recently_added_sub")
        val urlRecentlyAddedSub: String = ""


        @SerializedName("url_recently_added_dub")
        val urlRecentlyAddedDub: String = ""


        @SerializedName("url_search")
        val urlSearch: String = ""

        // The three crawl sections start with non-empty selector defaults, so they still hold
        // values when the JSON leaves them out.
        @SerializedName("crawl_recent")
        val crawlRecent: CrawlRecent = CrawlRecent()


        @SerializedName("crawl_detail")
        val crawlDetail: CrawlDetail = CrawlDetail()

        @SerializedName("crawl_video_play")
        val crawlVideoPlay: CrawlVideoPlay = CrawlVideoPlay()

        // Maps a string key to an array of strings and starts empty; being private, it is
        // reachable only inside Gogo.
        @SerializedName("word_get_link_play")
        private var wordGetLinkPlay: Map<String, Array<String>> = emptyMap()



        // Values are CSS selectors (for example ul.items>li and .name) and attribute names (src,
        // href); headerImg defaults to empty while headerUrl has a default URL.
        class CrawlRecent() {

            @SerializedName("eImg")
            val eImg: String = "img"

            @SerializedName("eTitle")
            val eTitle: String = ".name"

            @SerializedName("eUrl")
            val eUrl: String = "a"

            @SerializedName("attrImg")
            val attrImg: String = "src"

            @SerializedName("attrUrl")
            val attrUrl: String = "href"

            @SerializedName("esAnime")
            val esAnime: String = "ul.items>li"


            @SerializedName("headerImg")
            val headerImg: String = ""


            @SerializedName("headerUrl")
            val headerUrl: String = "https://asianload.io/"

            @SerializedName("episodeTimeAgo")
            val episodeTimeAgo: String = ".date"

        }


        // Selector defaults for a detail page; mElementEpisodes ends at the a elements inside the
        // episode list items, and attrEpisode defaults to href.
        class CrawlDetail() {

            @SerializedName("eSummary")
            val eSummary: String = "#rmjs-1"

            @SerializedName("eTitleEpisode")
            val eTitleEpisode: String = ".name"

            @SerializedName("episodeTimeAgo")
            val episodeTimeAgo: String = ".date"

            @SerializedName("type_episode")
            val type_episode: String = "div.type>span"

            @SerializedName("headerEpisode")
            val headerEpisode: String = ""

            @SerializedName("attrEpisode")
            val attrEpisode: String = "href"


            @SerializedName("mElementEpisodes")
            val mElementEpisodes: String = "div.video-info-left>ul.items>li>a"

        }

        class CrawlVideoPlay(){

            @SerializedName("eIframe")
            val eIframe: String = ".play-video>iframe"

            /**
             * The property name differs from its JSON key: attrIframe is read from attrUrl.
             */
            @SerializedName("attrUrl")
            val attrIframe: String = "src"

            @SerializedName("headerIframe")
            val headerIframe: String = ""

            @SerializedName("eTitle")
            private var eTitle: String = ""


            @SerializedName("header")
            private var header: String = ""

        }

        // Gson uses the no-argument constructor; the two-argument one builds entries in code, such
        // as the Action default above.
        class Genres() {

            @SerializedName("title")
            private var title: String = ""

            @SerializedName("url")
            var url: String = ""
                private set


            constructor(title: String, url: String) : this() {
                this.title = title
                this.url = url
            }

            /**
             * Returns only the title, so anything that shows a Genres through toString displays
             * its name and not its URL.
             */
            override fun toString(): String {
                return title
            }

        }


    }


    /**
     * URL settings for the second site, all empty by default; urlLast50Recent, urlMovie and urlOva
     * are private, so nothing outside this class reads them.
     */
    class TheWatch() {


        @SerializedName("url_last_50_recent")
        private var urlLast50Recent = ""


        @SerializedName("url_cartoon")
        val urlCartoon = ""


        @SerializedName("url_dubbed")
        val urlDubbed = ""


        @SerializedName("url_home")
        val urlHome = ""


        @SerializedName("url_search")
        val urlSearch = ""

        @SerializedName("url_subbed")
        val urlSubbed = ""

        @SerializedName("url_movie")
        private var urlMovie = ""

        @SerializedName("url_ova")
        private var urlOva = ""


        @SerializedName("url_genres")
        val urlGenres = ""

        @SerializedName("word_get_link_play")
        val wordGetLinkPlay: Map<String, Array<String>> = emptyMap()

    }


}
