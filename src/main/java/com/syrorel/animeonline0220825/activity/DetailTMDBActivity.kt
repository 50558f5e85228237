/*
 * Shows details for one anime passed in the launching intent, with the details fetched from the
 * TMDB API. onCreate binds the layout, reads the anime extra and titles the toolbar before it
 * calls fetchAnimeDetail, which needs both binding and anime to be set. fetchAnimeDetail shows the
 * overlay, builds a tv or movie URL from mediaType and videoId, and fetches the JSON on the IO
 * dispatcher. It then hands the JSON to loadMovieDetail on the main thread, which fills the text
 * views and loads anime.img.
 */
package com.syrorel.animeonline0220825.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.databinding.ImageToolbarBinding
import com.syrorel.animeonline0220825.extension.getAnimeExtra
import com.syrorel.animeonline0220825.extension.loadImage
import com.syrorel.animeonline0220825.extension.setupActionBar
import com.syrorel.animeonline0220825.loader.RemoteDataLoader.fetchJsonOrEmpty
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

class DetailTMDBActivity : AppCompatActivity() {

    private lateinit var binding: ImageToolbarBinding
    /**
     * Other classes can read this, but only this class can replace it; onCreate replaces it with
     * the intent extra, so the default value exists only before that.
     */
    var anime = MyAnime()
        private set

    private fun loadMovieDetail(movie: JSONObject) {

        movie.let {

            // Each field is guarded by has(), so a key missing from the response leaves that
            // view's text unchanged instead of throwing.
            if(it.has("overview"))
                binding.overviewText.text = it.getString("overview")

            if(it.has("status"))
                binding.statusText.text = it.getString("status")

            if(it.has("vote_average"))
                binding.voteText.text = it.getString("vote_average")

            // The image comes from the passed-in anime, not from the JSON, so it loads even when
            // the response has none of the keys.
            binding.imageView.loadImage(anime.img)

            if(it.has("genres")) {
                var genre = ""
                with(it.getJSONArray("genres")) {

                    for (i in 0 until length()) {
                        // Entries are appended with no separator, so genres Action and Comedy give
                        // "- Action- Comedy".
                        genre += "- ${getJSONObject(i).getString("name")}"

                    }
                }
                binding.genresText.text = genre
            }
        }
    }

    private fun fetchAnimeDetail() {

        InterstitialAdsUtil.getInstance().showAd(this) {}

        binding.frameLayout.visibility = View.VISIBLE

        // The coroutine is tied to the activity lifecycle, so if the activity is destroyed
        // mid-fetch it is cancelled and the overlay is not hidden below.
        lifecycleScope.launch {

            // TV entries are served from the tv endpoint instead of movie
            var url = "https://api.themoviedb.org/3/movie/${anime.videoId}?api_key=YOUR_TMDB_API_KEY"
            if(anime.mediaType == "tv")
                url = "https://api.themoviedb.org/3/tv/${anime.videoId}?api_key=YOUR_TMDB_API_KEY"

            // The request runs on the IO dispatcher, and await resumes on the main thread, so the
            // views are updated there.
            loadMovieDetail(async(Dispatchers.IO) {
                fetchJsonOrEmpty(url)
            }.await())

            binding.frameLayout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this,R.layout.activity_detail_tmdbactivity)

        anime = getAnimeExtra()

        setupActionBar(this,binding.toolbar, anime.title)

        fetchAnimeDetail()
    }

    companion object
}
