/*
 * Runs a search screen that shows matching anime in a three-column grid. Submitting nonblank text
 * stores the trimmed query and starts a search coroutine. That coroutine fetches the configured
 * search page on the IO dispatcher, parses it with GogoPageParser and adds the results to the
 * adapter. Tapping a result shows an interstitial ad first, then opens the detail screen. onCreate
 * must set up the binding, configData and adapter before any search runs.
 */
package com.syrorel.animeonline0220825.gogo.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.SearchToolbarBaseBinding
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.setupActionBar
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.gogo.loader.GogoPageParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.model.config.ConfigData
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import java.net.URLEncoder

class GogoSearchActivity : AppCompatActivity() {

    private lateinit var binding: SearchToolbarBaseBinding
    private var adapter: AnimeAdapter? = null
    private lateinit var configData: ConfigData
    /**
     * Holds the last trimmed, nonblank submitted text; buildSearchUrl reads it when the search
     * runs.
     */
    var searchQuery = ""
    /**
     * The search in flight, kept so that the next submit can cancel it.
     */
    private var searchJob: Job? = null

    private fun getListAnimes() {
        // An earlier search still loading is cancelled and its results cleared, so each search
        // shows only its own matches.
        searchJob?.cancel()
        adapter?.clearAnimes()
        binding.progressBar.visibility = View.VISIBLE
        searchJob = lifecycleScope.launch {
            // The page is fetched off the main thread, while the await and the adapter and
            // progress-bar updates stay in lifecycleScope on the main thread, which cancels with
            // the activity.
            val d = async(Dispatchers.IO) { RemoteDataLoader.fetchDocument(buildSearchUrl()) }
            // configData is assigned in onCreate, which runs before any submit can start this
            // coroutine.
            adapter?.addAnimes(GogoPageParser.parseRecent(d.await(), configData))
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun buildSearchUrl(): String {
        val baseUrl = MyApp.getConfigData(this).configSite.gogo.urlSearch
        // The encoded query is appended to the configured search URL, so that URL must end where
        // the query text belongs.
        return baseUrl + URLEncoder.encode(searchQuery, "UTF-8")
    }

    private fun openAnime(anime: MyAnime) {
        // The detail screen opens only from the callback passed to showInterSearch.
        InterstitialAdsUtil.getInstance().showInterSearch(this) {
            startAnimeActivity(this, GogoDetailActivity::class.java, anime)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_gogo_search)


        setupActionBar(this, binding.toolbar)
        configData = MyApp.getConfigData(this)
        // The first callback receives a tapped anime and opens it through openAnime; the second is
        // left empty.
        adapter = AnimeAdapter({ openAnime(it) }, {})
        setGridLayout(binding.recyclerView, 3)


        binding.recyclerView.apply {
            adapter = this@GogoSearchActivity.adapter
        }


        binding.searchView.requestFocus()
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(s: String?): Boolean {
                return false
            }

            override fun onQueryTextSubmit(s: String?): Boolean {
                binding.progressBar.visibility = View.VISIBLE
                // A null or blank query keeps the previous query and starts no search; for
                // example, "  naruto " is stored as "naruto".
                if (s != null && s.trim().isNotEmpty()) {
                    searchQuery = s.trim()
                    getListAnimes()
                }
                // Returning false leaves the SearchView to perform its default submit handling as
                // well.
                return false
            }

        })
    }
}
