/*
 * Mutable record for an anime or an episode. Each field defaults to an empty string, false or an
 * empty list, so partial data needs no nulls, and `episodes` nests records of the same type.
 */
package com.syrorel.animeonline0220825.model

import java.util.ArrayList

data class MyAnime(
    var title: String = "",
    var subTitle: String = "",
    var url: String = "",
    var urlEpisode: String = "",
    var urlIframe: String = "",
    var urlNext: String = "",
    var titleNext: String = "",
    var urlPlay: String = "",
    var img: String = "",
    var summary: String = "",
    var episodes: ArrayList<MyAnime> = ArrayList(),
    var isWatched: Boolean = false,
    var imgLarge: String = "",
    var idImage: String = "",
    var update_time: String = "",
    var genres: String = "",
    var videoId: String = "",
    var mediaType: String = "",
    var timeAgo: String = "",
    var typeEpisode: String = "",
) {
    /**
     * Copies only title, url and img; every other field, episodes included, takes its default.
     */
    constructor(myAnime: MyAnime) : this(
        title = myAnime.title,
        url = myAnime.url,
        img = myAnime.img,
    )

}
