/*
 * Shows a three-column grid of anime titles taken from one remote page. onCreate reads the anime
 * passed in the intent, uses its title for the toolbar and its url as the list source, and sets up
 * an adapter whose item tap opens DetailActivity. Loading starts only if the network check passes.
 * getListAnime fetches the page on the IO dispatcher, parses its dropdown entries into the
 * adapter, then hides the progress bar.
 */
package com.syrorel.animeonline0220825.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.AppBarListBaseBinding
import com.syrorel.animeonline0220825.extension.StringUtils
import com.syrorel.animeonline0220825.extension.checkNetworkOrPrompt
import com.syrorel.animeonline0220825.extension.getAnimeExtra
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.setupActionBar
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.MyAnime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GenresActivity : AppCompatActivity() {
    companion object

    private lateinit var binding: AppBarListBaseBinding

    /**
     * Replaced in onCreate by the intent extra before getListAnime reads its url.
     */
    var anime = MyAnime()
        private set

    private var adapter: AnimeAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_genres)
        anime = getAnimeExtra()

        setupActionBar(this, binding.toolbar, anime.title)

        // The first lambda opens DetailActivity with the tapped anime; the second lambda does
        // nothing.
        adapter = AnimeAdapter({
            startAnimeActivity(this, DetailActivity::class.java, it)
        }, {}, R.layout.item_anime_only_title)

        setGridLayout(binding.recyclerView, 3)
        binding.recyclerView.adapter = adapter

        // If the check fails, nothing is loaded and the progress bar stays visible.
        if (checkNetworkOrPrompt(this)) {
            getListAnime()
        }
    }

    private fun getListAnime() {
        val data = MyApp.getConfigData(this)
        lifecycleScope.launch {
            val dDoc = async(Dispatchers.IO) {
                // rebaseUrl builds the request url from the anime url and the configured home url.
                val url = StringUtils.rebaseUrl(anime.url, data.configSite.theWatch.urlHome)
                RemoteDataLoader.fetchDocument(url)
            }
            // lifecycleScope runs on the main thread, so the adapter and progress bar are updated
            // there after await.
            adapter?.addAnimes(AnimeListParser.parseDropdownAnimes(dDoc.await()))

            binding.progressBar.visibility = View.GONE
        }
    }
}
