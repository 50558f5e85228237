/*
 * Shows a grid of anime items in pages and loads more as needed. Subclasses supply the page URL,
 * the parsing, the click action and which listeners to attach. Each load increments page, fetches
 * the document for getPageUrl(page) on the IO dispatcher, parses it with parseAnimes and appends
 * the result to the adapter. It then hides the shimmer and stops the refresh spinner. The scroll
 * and refresh listeners call that same loader and share page and loadJob; they are attached only
 * when the network check passes while the view is created.
 */
package com.syrorel.animeonline0220825.gogo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.SwipeShimmerBinding
import com.syrorel.animeonline0220825.extension.checkNetworkOrPrompt
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.model.config.ConfigData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.jsoup.nodes.Document

abstract class BaseListFragment : Fragment() {
    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: SwipeShimmerBinding
    /**
     * Rebuilt for every new view, so items from an earlier view never carry over.
     */
    var adapter: AnimeAdapter? = null
        private set
    /**
     * Number of the last page requested; 0 means nothing loaded yet, so the first load asks for
     * page 1.
     */
    var page = 0
        private set
    /**
     * Re-read at the start of every load, so subclasses can use it inside parseAnimes.
     */
    protected lateinit var configData: ConfigData
    /**
     * Most recent load; the scroll listener checks isActive to avoid overlapping loads, and
     * refresh cancels it.
     */
    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_base_list,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AnimeAdapter(
            onItemClick = { onAnimeClick(it) },
            onPositionClick = { }
        )
        setGridLayout(binding.recyclerView, 3)
        binding.recyclerView.adapter = adapter
        page = 0 // the pager reuses this fragment: a new view starts again from page 1


        // When the check fails, no load runs and neither listener is attached, so the shimmer is
        // never hidden by this code.
        if (checkNetworkOrPrompt(activity)) {
            getListAnimes()
            if (isScrollListenerEnabled()) addScrollListener()
            if (isSwipeRefreshEnabled()) setupRefreshListener()
        }
    }

    private fun getListAnimes() {
        // Incremented before the URL is built, so page 0 leads to a request for page 1.
        page++
        configData = MyApp.getConfigData(requireContext())
        // Tied to the view lifecycle, so the job is cancelled when the view is destroyed and the
        // binding updates after await never run against a dead view.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val doc = async(Dispatchers.IO) {
                RemoteDataLoader.fetchDocument(getPageUrl(page))
            }
            // Parsing and the adapter update run on the main dispatcher of lifecycleScope; items
            // are appended, so only refresh empties the list.
            adapter?.addAnimes(parseAnimes(doc.await()))
            binding.shimmerLayout.visibility = View.GONE
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    fun addScrollListener() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Loads the next page only when the list cannot scroll further down, scrolling
                // has stopped and no page is still loading.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && loadJob?.isActive != true) {
                    // The spinner shows while the next page loads and is switched off at the end
                    // of the load coroutine.
                    binding.swipeRefreshLayout.isRefreshing = true
                    getListAnimes()
                }
            }
        })
    }

    fun setupRefreshListener() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Reset to 0 so the following increment requests page 1 again; a load still running
            // is cancelled so its items never land in the refreshed list.
            page = 0
            loadJob?.cancel()
            // Clearing after the cancel means no late items from the old job are added to the
            // emptied list.
            adapter?.clearAnimes()
            getListAnimes()
        }
    }

    /**
     * Receives 1 for the first page, then 2, 3 and so on as the user scrolls.
     */
    abstract fun getPageUrl(page: Int): String
    abstract fun parseAnimes(doc: Document): ArrayList<MyAnime>
    abstract fun onAnimeClick(anime: MyAnime)
    abstract fun isSwipeRefreshEnabled(): Boolean
    abstract fun isScrollListenerEnabled(): Boolean
}
