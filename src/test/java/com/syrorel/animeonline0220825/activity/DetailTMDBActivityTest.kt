package com.syrorel.animeonline0220825.activity

import android.view.View
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.app
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.launch
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailTMDBActivityTest {
    @Before
    fun setUp() {
        freshDevice()
    }

    /** Overview, status, rating and genres as shown once the TMDB answer is in. */
    private fun shown(anime: MyAnime): List<String> {
        val a = launch(DetailTMDBActivity::class.java, started { startAnimeActivity(it, DetailTMDBActivity::class.java, anime) })
        waitUntil { a.v<View>(R.id.progress_bar).visibility == View.GONE }
        return listOf(R.id.tvOverView, R.id.tvStatus, R.id.tvVote, R.id.tvGenres).map { a.text(it) }
    }

    @Test
    fun overviewStatusRatingAndGenresFromTmdbForATvListItem() {
        // the item as the DEMO lists give it (TMDB list answer, parsed by the app)
        val list = RemoteDataLoader.fetchJson("https://api.themoviedb.org/4/list/146567?page=1&api_key=YOUR_TMDB_API_KEY")!!
        val sky = AnimeListParser.parseTmdbResults(list).first()
        assertEquals("Sky Lantern" to "tv", sky.title to sky.mediaType)
        assertEquals(listOf("A lamp-maker's apprentice follows the floating lanterns into a city hidden above the clouds.",
            "Returning Series", "8.1", "- Action- Fantasy"), shown(sky))
    }

    @Test
    fun mediaTypeChoosesTheMovieOrTvEndpoint() {
        assertEquals(listOf("On the day the sea stops moving, a lighthouse keeper sails out to find where the tide went.",
            "Released", "8.3", "- Drama- Adventure"), shown(MyAnime("The Last Tide", videoId = "910006", mediaType = "movie")))
        // any type but "tv" asks the movie endpoint: a series is not found there and the texts stay empty
        assertEquals(List(4) { "" }, shown(MyAnime("Harbor Cats", videoId = "910002", mediaType = "")))
    }
}
