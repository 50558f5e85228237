/*
 * Lets the user search for anime and shows the results in a three-column grid. On submit, the
 * trimmed query is stored in searchQuery and getListAnimes runs. It cancels any running load,
 * fetches a remote document for baseUrl and the query on the IO dispatcher, parses it into MyAnime
 * items and adds them to the adapter. Tapping an item goes through InterstitialAdsUtil's
 * showInterSearch, whose callback opens DetailActivity.
 */
package com.syrorel.animeonline0220825.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.AppBarSearchBinding
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.setupActionBar
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jsoup.nodes.Document

class SearchActivity : AppCompatActivity() {
    private lateinit var binding: AppBarSearchBinding

    private var adapter: AnimeAdapter? = null
    /**
     * Holds the last submitted query, already trimmed; getListAnimes reads it when it starts the
     * fetch.
     */
    var searchQuery = ""
    /**
     * The one running search load, kept so the next submit can cancel it.
     */
    private var searchJob: Job? = null

    private fun startDetailActivity(myAnime: MyAnime) {
        startAnimeActivity(this, DetailActivity::class.java, myAnime)
    }

    private fun openDetails(anime: MyAnime) {
        InterstitialAdsUtil.getInstance().showInterSearch(this) {
            startDetailActivity(anime)
        }
    }

    /**
     * This is a getter, so the config is read again on every access, here inside the IO block of
     * each search.
     */
    private val baseUrl: String get() = MyApp.getConfigData(this).configSite.theWatch.urlSearch

    private fun parseAnimes(document: Document): List<MyAnime> {
        return AnimeListParser.parseSidebarAnimes(document)
    }

    private fun getListAnimes() {
        // An earlier query still loading is cancelled and the list cleared, so its results never
        // mix with the new ones.
        searchJob?.cancel()
        adapter?.clearAnimes()
        binding.progressBar.visibility = View.VISIBLE
        searchJob = lifecycleScope.launch {
            // Only the fetch runs on IO; the await resumes on lifecycleScope's main thread, so the
            // adapter and progress bar are updated on the UI thread.
            val dDoc = async(Dispatchers.IO) { RemoteDataLoader.fetchDocument(baseUrl, searchQuery) }
            adapter?.addAnimes(parseAnimes(dDoc.await()))
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)

        setupActionBar(this, binding.toolBar)

        // The second callback does nothing on this screen.
        adapter = AnimeAdapter(::openDetails, {})

        setGridLayout(binding.recyclerView, 3)
        binding.recyclerView.adapter = adapter

        binding.searchView.requestFocus()
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                binding.progressBar.visibility = View.VISIBLE
                // A null or whitespace-only query starts no search; for example, " naruto " is
                // searched as "naruto".
                if ((query?.trim()?.length ?: 0) > 0) {
                    searchQuery = query!!.trim()
                    getListAnimes()
                }
                // Returning false leaves SearchView to carry out its default submit action.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

        })
    }
}
