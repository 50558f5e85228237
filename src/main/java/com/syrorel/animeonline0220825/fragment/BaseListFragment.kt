/*
 * Shows a scrollable, searchable list of MyAnime items in one of two modes chosen by
 * MyApp.isTmdbEnabled. In TMDB mode it fetches JSON page by page into a three-column grid. In the
 * other mode it fetches an HTML document, keeps its item elements and shows title-only rows.
 * Subclasses supply the URL, the HTML parsing, the click action and whether scroll paging and
 * pull-to-refresh are on. onCreateView must run first, because every later step uses the inflated
 * binding. loadAnimes advances page and replaces loadJob, the scroll listener reads both, and
 * search and HTML paging read elements.
 */
package com.syrorel.animeonline0220825.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.activity.DetailTMDBActivity
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.SwipeSearchBinding
import com.syrorel.animeonline0220825.extension.checkNetworkOrPrompt
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.setVerticalLayout
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

abstract class BaseListFragment : Fragment() {
    private lateinit var binding: SwipeSearchBinding
    /**
     * Last page requested; 0 means nothing is loaded yet, and loadAnimes increments it before
     * fetching, so the first fetch uses page 1.
     */
    var page = 0
    /**
     * Subclasses pass this together with page to AnimeListParser.parseAnimePage.
     */
    val pageSize = 50

    /**
     * Item elements of the latest HTML document; null in TMDB mode and before the first HTML load,
     * which keeps search and HTML scroll paging inactive.
     */
    var elements: Elements? = null
    var adapter: AnimeAdapter? = null
    /**
     * Latest load coroutine; the scroll listener reads it so a second load does not start, and
     * pull-to-refresh cancels it.
     */
    private var loadJob: Job? = null

    /**
     * Called inside loadAnimes on the IO dispatcher with the page already incremented.
     */
    abstract fun getPageUrl(page: Int): String?

    abstract fun parseAnimes(elements: Elements, page: Int): ArrayList<MyAnime>

    abstract fun onAnimeClicked(anime: MyAnime)

    abstract fun isInfiniteScroll(): Boolean

    abstract fun isPullToRefresh(): Boolean

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_thewatch_list, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // TMDB mode opens DetailTMDBActivity directly and never calls onAnimeClicked; the other
        // mode routes clicks to onAnimeClicked.
        if (MyApp.isTmdbEnabled(requireContext())) {
            setGridLayout(binding.recyclerView, 3)
            adapter = AnimeAdapter(onItemClick = {
                activity?.let { a -> startAnimeActivity(a, DetailTMDBActivity::class.java, it) }
            }, onPositionClick = {})
        } else {
            setVerticalLayout(binding.recyclerView)
            adapter = AnimeAdapter(
                onItemClick = ::onAnimeClicked,
                onPositionClick = {},
                layoutResId = R.layout.item_anime_only_title
            )
        }
        binding.recyclerView.adapter = adapter

        // Without network nothing is loaded and scroll paging and refresh stay unwired; search is
        // still attached but does nothing while elements is null.
        if (checkNetworkOrPrompt(activity)) {
            loadAnimes()
            if (isInfiniteScroll()) setupScrollLoading()
            if (isPullToRefresh()) setupRefresh()
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Needs at least two characters and a loaded HTML document; the list is replaced
                // by matches over all stored elements, and shortening the text below two
                // characters leaves the last result in place.
                if (s.toString().length > 1 && elements != null) {
                    adapter?.clearAnimes()
                    adapter?.addAnimes(
                        AnimeListParser.searchAnimes(
                            MyApp.getConfigData(context),
                            elements!!,
                            s.toString()
                        )
                    )
                }
            }
        })
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // Reset to 0 so loadAnimes starts again at page 1; a load still running is cancelled
            // so its items never land in the refreshed list.
            page = 0
            loadJob?.cancel()
            adapter?.clearAnimes()
            loadAnimes()
        }
    }

    private fun setupScrollLoading() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Fires only when scrolling has stopped, the list cannot move further down and no
                // page is still loading.
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && loadJob?.isActive != true) {
                    binding.swipeRefresh.isRefreshing = true
                    // TMDB mode fetches the next page; the other mode fetches nothing and builds
                    // the next page from the stored elements, e.g. page 1 becomes 2 and
                    // parseAnimes(elements, 2) is appended.
                    if (MyApp.isTmdbEnabled(requireContext())) {
                        loadAnimes()
                    } else if (elements != null) {
                        page++
                        adapter?.addAnimes(parseAnimes(elements!!, page))
                    }

                    // The spinner is hidden after 500 ms whether or not a load is still running.
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.swipeRefresh.isRefreshing = false
                    }, 500)
                }
            }
        })
    }

    private fun loadAnimes() {
        page++
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            if (!MyApp.isTmdbEnabled(requireContext())) {
                // Load HTML page
                val dDoc = async(Dispatchers.IO) {
                    RemoteDataLoader.fetchDocument(getPageUrl(page))
                }.await()
                applyDocument(dDoc)
            } else {
                // Load TMDB JSON
                val sResponse = async(Dispatchers.IO) { RemoteDataLoader.fetchJsonOrEmpty(getPageUrl(page)) }
                adapter?.addAnimes(AnimeListParser.parseTmdbResults(sResponse.await()))
                binding.swipeRefresh.isRefreshing = false
            }
            // Runs after either branch, so the progress bar disappears once the first result
            // arrives.
            binding.progressBar.visibility = View.GONE
        }
    }

    private fun applyDocument(doc: Document) {
        // Replaces the stored elements with this document's items, so search and later scroll
        // pages work on the newest fetch.
        elements = AnimeListParser.selectEpisodeItems(doc)
        adapter?.addAnimes(parseAnimes(elements!!, page))
        binding.swipeRefresh.isRefreshing = false
    }

    companion object
}
