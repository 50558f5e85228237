/*
 * Shows the saved favorite anime in a two-column grid and opens the detail screen for a tapped
 * item. onCreate binds the layout, builds the adapter with a click callback, attaches it to the
 * recycler view and only then calls refreshFavorites. refreshFavorites empties the adapter,
 * refills it from GogoDBAnimeFavorite.load and hides the progress bar.
 */
package com.syrorel.animeonline0220825.gogo.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.AppBarRecyclerBaseBinding
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.setupActionBar
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.model.GogoDBAnimeFavorite

class GogoFavoriteActivity : AppCompatActivity() {

    private var favoriteAdapter: AnimeAdapter? = null
    private lateinit var binding: AppBarRecyclerBaseBinding

    private fun refreshFavorites() {
        favoriteAdapter?.run {
            clearAnimes()
            // Inside run the receiver is the adapter, so the activity has to be named with
            // this@GogoFavoriteActivity to pass it to load.
            favoriteAdapter?.addAnimes(GogoDBAnimeFavorite.load(this@GogoFavoriteActivity).listAnimeFavorite)
        }
        binding.progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<AppBarRecyclerBaseBinding>(this,com.syrorel.animeonline0220825.R.layout.activity_gogo_favorite)
        setupActionBar(this, binding.toolbar, "Favorites")

        favoriteAdapter = AnimeAdapter({ anime ->
            startAnimeActivity(this, GogoDetailActivity::class.java, anime)
        }, {})

        setGridLayout(binding.recyclerView, 2)
        binding.recyclerView.adapter = favoriteAdapter
        refreshFavorites()
    }
}
