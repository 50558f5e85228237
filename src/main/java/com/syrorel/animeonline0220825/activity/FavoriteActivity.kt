/*
 * Lists the favorites stored through DBAnimeFavorite in a three-column grid, and tapping one opens
 * DetailActivity with that anime. onCreate must create and attach the adapter before
 * loadFavorites, because that method reaches the adapter only through safe calls and would
 * otherwise do nothing.
 */
package com.syrorel.animeonline0220825.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.AppBarProgressRecyclerBinding
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.setupActionBar
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.model.DBAnimeFavorite

class FavoriteActivity : AppCompatActivity() {

    private lateinit var binding: AppBarProgressRecyclerBinding

    private var adapter: AnimeAdapter? = null

    private fun loadFavorites() {

        // Clearing first keeps a repeated call from duplicating entries.
        adapter?.clearAnimes()
        adapter?.addAnimes(DBAnimeFavorite.load(this).listAnimeFavorite)

        // The load is synchronous, so the progress view is hidden as soon as the adapter is
        // filled.
        binding.progressView.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite)

        setupActionBar(this, binding.toolbar,"Favorites")

        // Position clicks are ignored; only item clicks navigate.
        adapter = AnimeAdapter(onItemClick = {

            startAnimeActivity(this, DetailActivity::class.java, it)

        }, onPositionClick = {  })

        setGridLayout(binding.recyclerView, 3)

        binding.recyclerView.adapter = adapter

        loadFavorites()
    }
}
