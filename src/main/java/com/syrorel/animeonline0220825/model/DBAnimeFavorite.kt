package com.syrorel.animeonline0220825.model

import android.content.Context
import com.google.gson.Gson
import com.syrorel.animeonline0220825.utils.PrefsUtil

/**
 * A store of favorites and watched episodes, kept as JSON in prefs under its key. TheWatch's store
 * is this class's companion, Gogo's is GogoDBAnimeFavorite.
 */
class DBAnimeFavorite {
    var listAnimeFavorite = ArrayList<MyAnime>()

    /** Watched episode urls by anime url. */
    var watchedEpisodes = HashMap<String, ArrayList<String>>()

    @Transient
    private var key = ""

    @Transient
    private var json = ""

    /** The anime's index among the favorites, -1 when it is not one. */
    fun refreshFavorite(context: Context, anime: MyAnime): Int {
        return listAnimeFavorite.indexOfFirst { it.url == anime.url }
    }

    /** Adds the anime (1) or removes it (0). */
    fun toggleFavorite(context: Context, anime: MyAnime): Int {
        val index = refreshFavorite(context, anime)
        if (index == -1) listAnimeFavorite.add(0, MyAnime(anime)) else listAnimeFavorite.removeAt(index)
        save(context)
        return if (index == -1) 1 else 0
    }

    fun markEpisodeWatched(context: Context, animeUrl: String, episodeUrl: String) {
        val episodes = watchedEpisodes.getOrPut(animeUrl) { ArrayList() }
        if (!episodes.contains(episodeUrl)) episodes.add(episodeUrl)
        save(context)
    }

    fun getWatchedEpisodes(animeUrl: String): List<String> {
        return watchedEpisodes[animeUrl] ?: emptyList()
    }

    private fun save(context: Context) {
        json = Gson().toJson(this)
        PrefsUtil.putString(context, key, json)
    }

    /** Loads a store from prefs, keeping it until the stored JSON changes or clear() is called. */
    open class Store(private val key: String) {
        private var cached: DBAnimeFavorite? = null

        fun load(context: Context): DBAnimeFavorite {
            val json = PrefsUtil.getString(context, key)
            if (cached?.json != json) {
                val db = (if (json.isEmpty()) null else Gson().fromJson(json, DBAnimeFavorite::class.java))
                    ?: DBAnimeFavorite()
                db.key = key
                db.json = json
                cached = db
            }
            return cached!!
        }

        fun clear() {
            cached = null
        }
    }

    companion object : Store("KEY_DB_ANIME_FAVORITE")
}
