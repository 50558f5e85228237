/*
 * Shows a paged three-column grid of anime for one genre, which the user picks from a spinner, and
 * starts with the first configured genre. onViewCreated resets the state, builds the adapter and
 * grid, and reads the config. If the network is available, it loads page 1 and then wires up
 * pagination, swipe refresh and the genre spinner. Every load goes through getListAnimes, which
 * advances the shared page counter and keeps the running coroutine in loadJob. Paths that restart
 * the list therefore reset page, cancel that job and clear the adapter before loading.
 */
package com.syrorel.animeonline0220825.gogo.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.SpinnerRecyclerBinding
import com.syrorel.animeonline0220825.extension.checkNetworkOrPrompt
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.gogo.activity.GogoDetailActivity
import com.syrorel.animeonline0220825.gogo.loader.GogoPageParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.config.ConfigData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GenresFragment : Fragment() {

    /**
     * Assigned in onViewCreated before any listener that reads it is installed.
     */
    lateinit var configData: ConfigData
    /**
     * Set to a genre URL from the config; if listGenres is empty, the index lookup throws, the
     * exception is caught, and this keeps its previous value.
     */
    private var baseUrl = ""
    /**
     * Last page requested. getListAnimes increments it before building the URL, so 0 means none
     * yet and the first request is page 1.
     */
    var page = 0;
    private lateinit var binding: SpinnerRecyclerBinding
    /**
     * Rebuilt for each new view; only this class can replace it.
     */
    var animeAdapter: AnimeAdapter? = null
        private set
    /**
     * Counts onItemSelected calls for the current spinner. A reload happens only from the second
     * call on.
     */
    var spinnerSelections = 0
    /**
     * Most recent load. Pagination checks whether it is still active to avoid overlapping loads,
     * while refresh and genre changes cancel it.
     */
    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, because the fragment manager adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_genres, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the pager reuses this fragment: a new view starts again from page 1 and skips its new spinner's first selection
        page = 0
        spinnerSelections = 0
        // The first handler opens the detail screen for the tapped anime. The second handler is
        // left empty.
        animeAdapter = AnimeAdapter({
            startAnimeActivity(requireContext(), GogoDetailActivity::class.java,it)
        }, {
        })

        setGridLayout(binding.recyclerView, 3)
        binding.recyclerView.adapter = animeAdapter

        configData = MyApp.getConfigData(requireContext())

        // Without a network connection, no load starts and no listeners or spinner adapter are
        // set, so the list stays empty for this view.
        if (checkNetworkOrPrompt(activity)) {
            try {
                Log.e("jfklsjdf", Gson().toJson(configData.configSite.gogo.listGenres))
                baseUrl = configData.configSite.gogo.listGenres[0].url
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Runs before setupGenreSpinner, so the first page uses the default genre. The
            // spinner's initial callback is then skipped and does not load it again.
            getListAnimes()

            setupPagination()

            setupRefreshListener()

            setupGenreSpinner()
        }
    }

    private fun setupRefreshListener() {
        // page is reset to 0 so the following getListAnimes call requests page 1 again.
        binding.swipeRefreshLayout.setOnRefreshListener {
            page = 0
            loadJob?.cancel()
            animeAdapter?.clearAnimes()
            getListAnimes()
        }
    }

    private fun setupGenreSpinner() {
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // Example: attaching the adapter selects position 0, so the count becomes 1 and
                // nothing happens. If the user then picks position 2, the count becomes 2 and page
                // 1 of listGenres[2] loads.
                spinnerSelections++
                if (spinnerSelections > 1) {
                    page = 0
                    loadJob?.cancel()
                    animeAdapter?.clearAnimes()
                    // The spinner adapter is built from this same list, so the selected position
                    // indexes it directly.
                    baseUrl = configData.configSite.gogo.listGenres[binding.spinner.selectedItemPosition].url
                    getListAnimes()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Custom layouts for the selected item and the dropdown list
        val sArrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.item_spinner,
            configData.configSite.gogo.listGenres
        )
        sArrayAdapter.setDropDownViewResource(R.layout.item_spinner_dropdown)
        // Setting the adapter makes the spinner report its first selection, which the counter
        // above ignores.
        binding.spinner.adapter = sArrayAdapter
    }

    private fun getListAnimes() {
        page++
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            binding.swipeRefreshLayout.isRefreshing = true
            // The page number is appended as text, e.g. baseUrl "x" with page 3 requests "x3".
            // The fetch runs on IO, and the views are then updated on the main thread.
            val dDoc = async(Dispatchers.IO) { RemoteDataLoader.fetchDocument(baseUrl + page) }
            // Pages are appended, so callers that restart the list cancel the load still running
            // and clear the adapter first.
            animeAdapter?.addAnimes(GogoPageParser.parseLastEpisodes(dDoc.await()))
            binding.swipeRefreshLayout.isRefreshing = false
            // Hides the initial progress view once a page has been added; later loads leave it
            // hidden.
            binding.progressView.visibility = View.GONE
        }
    }

    private fun setupPagination() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Loads only once scrolling has stopped at the bottom, not on every scroll event,
                // and not while a page is still loading.
                if (!recyclerView.canScrollVertically(1) && // 1 checks down direction
                    newState == RecyclerView.SCROLL_STATE_IDLE && loadJob?.isActive != true
                ) {
                    // Shows the indicator immediately; getListAnimes sets it again inside its
                    // coroutine.
                    binding.swipeRefreshLayout.isRefreshing = true
                    getListAnimes()
                }
            }
        })
    }

    companion object
}
