/*
 * Builds the home screen from up to three lists (favorites, recent releases and genre links), each
 * backed by an AnimeAdapter created before any loading starts. After a network check, one of two
 * data paths runs. In TMDB mode the genre section is hidden and releases come from a TMDB list
 * page. Otherwise two HTML pages named in the site configuration are fetched in parallel,
 * favorites are restored from the server when none are stored locally, and the pages are parsed
 * into the release and genre lists. Favorites are re-read from local storage on every resume.
 */
package com.syrorel.animeonline0220825.fragment

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.activity.DetailActivity
import com.syrorel.animeonline0220825.activity.DetailTMDBActivity
import com.syrorel.animeonline0220825.activity.GenresActivity
import com.syrorel.animeonline0220825.activity.Web1Activity
import com.syrorel.animeonline0220825.activity.Web2Activity
import com.syrorel.animeonline0220825.adapter.AnimeAdapter
import com.syrorel.animeonline0220825.databinding.HomeBaseBinding
import com.syrorel.animeonline0220825.extension.checkNetworkOrPrompt
import com.syrorel.animeonline0220825.extension.setGridLayout
import com.syrorel.animeonline0220825.extension.setHorizontalLayout
import com.syrorel.animeonline0220825.extension.startAnimeActivity
import com.syrorel.animeonline0220825.extension.startPlayerActivity
import com.syrorel.animeonline0220825.loader.AnimeListParser
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.DBAnimeFavorite
import com.syrorel.animeonline0220825.model.MyAnime
import com.syrorel.animeonline0220825.utils.DeviceIdUtil
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.json.JSONObject

class HomeFragment : Fragment() {

    companion object

    /**
     * Assigned in onCreateView, so it may only be read from onViewCreated onward, including inside
     * the coroutines and onResume.
     */
    private lateinit var binding: HomeBaseBinding

    /**
     * Created by the setup methods in onViewCreated; the update methods use safe calls, so an
     * update before setup does nothing.
     */
    private var genresAdapter: AnimeAdapter? = null
    private var recentReleasesAdapter: AnimeAdapter? = null
    private var recentFavoriteAdapter: AnimeAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adapters are attached before the network check, so the lists exist even offline and
        // onResume can still fill favorites.
        setupFavoriteList()
        setupReleasesList()
        setupGenresList()

        // When the check fails, nothing is loaded and only the locally stored favorites can
        // appear.
        if (!checkNetworkOrPrompt(activity)) return

        if (MyApp.isTmdbEnabled(context)) {
            // TMDB mode
            binding.genresLayout.visibility = View.GONE

            // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed
            // and never touches a stale binding after an await.
            viewLifecycleOwner.lifecycleScope.launch {
                // Both requests are started on the IO dispatcher before either is awaited, so they
                // download concurrently.
                val result1Async = async(Dispatchers.IO) {
                    RemoteDataLoader.fetchJsonOrEmpty(
                        "https://api.themoviedb.org/4/list/146567?page=1&api_key=YOUR_TMDB_API_KEY"
                    )
                }
                // Trang 2 được tải song song nhưng kết quả không được dùng
                val result2Async = async(Dispatchers.IO) {
                    RemoteDataLoader.fetchJsonOrEmpty(
                        "https://api.themoviedb.org/4/list/146567?page=2&api_key=YOUR_TMDB_API_KEY"
                    )
                }

                // Suspends without blocking the main thread; parsing and the adapter update then
                // run back on the main thread.
                val page1 = result1Async.await()

                val animes = AnimeListParser.parseTmdbResults(page1)
                updateReleases(animes)
            }
        } else {
            // Chế độ không dùng TMDB (tải trang HTML từ cấu hình)
            binding.homeAnimeLayout.visibility = View.VISIBLE
            binding.wallpaperFrame.visibility = View.GONE

            // The configuration is read once, before the coroutine starts, and supplies both page
            // URLs below.
            val data = MyApp.getConfigData(context)

            viewLifecycleOwner.lifecycleScope.launch {
                // Shown for the whole load and hidden only after both pages have been parsed and
                // applied.
                binding.progressFrame.visibility = View.VISIBLE

                val gaid = DeviceIdUtil.getAndroidId(requireActivity())

                val newReleasesUrl = data.configSite.theWatch.urlHome
                val linkListUrl    = data.configSite.theWatch.urlGenres

                // Both page downloads start before the favorite restore, so their network time
                // overlaps with it.
                val newReleasesAsync = async(Dispatchers.IO) {
                    RemoteDataLoader.fetchDocument(newReleasesUrl)
                }
                val linkListAsync = async(Dispatchers.IO) {
                    RemoteDataLoader.fetchDocument(linkListUrl)
                }

                // The server copy is requested only when the local favorites key is empty; the
                // device id from getAndroidId identifies the user.
                val strFavorite = PrefsUtil.getString(requireContext(),"KEY_DB_ANIME_FAVORITE")
                if (strFavorite.isEmpty()) {
                    val getFavorites = async(Dispatchers.IO) { RemoteDataLoader.getUserData(gaid) }
                    Log.e("HOMEFRAGMENT", "getFavorites: ${getFavorites.await()}" )
                    if (!getFavorites.await().isNullOrEmpty()){
                        try {
                            // The reply must hold an int "success", a string "data" and an int
                            // "total_epi_watched". A missing field makes getInt or getString throw
                            // before anything is written, and the catch below reports it to
                            // Crashlytics, so a malformed reply leaves local storage unchanged.
                            val json = JSONObject(getFavorites.await()!!)
                            val success = json.getInt("success")
                            // Only a success value of 1 stores the favorites and the
                            // watched-episode total. Any other value just re-reads the local list.
                            if (success == 1) {
                                val data = json.getString("data")
                                val total_epi_watched = json.getInt("total_epi_watched")
                                PrefsUtil.putString(requireContext(),"KEY_DB_ANIME_FAVORITE",data)
                                PrefsUtil.putInt(requireContext(),"KEY_TOTAL_EPI_WATCHED",total_epi_watched)
                                refreshFavorites()
                            }
                            refreshFavorites()
                        }catch (e: Exception){
                            e.printStackTrace()
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                }

                // The device id is saved on every non-TMDB load, whether or not favorites were
                // fetched.
                PrefsUtil.putString(requireContext(),"GAID",gaid)
                // Releases are applied before the genre page is awaited, so the release list can
                // show while the genres are still loading.
                val recentReleaseDoc = newReleasesAsync.await()
                val recentReleaseAnimes = AnimeListParser.parseRecentReleases(recentReleaseDoc)
                updateReleases(recentReleaseAnimes)
                val linkListDoc = linkListAsync.await()
                val genreAnimes = AnimeListParser.parseLinkList(linkListDoc)
                updateGenres(genreAnimes)

                binding.progressFrame.visibility = View.GONE
            }
        }

    }

    override fun onResume() {
        super.onResume()
        refreshFavorites()
    }

    /**
     * Reloads the favorites from local storage into the adapter, replacing what it held. The
     * section is made visible first and hidden again when the stored list has zero entries.
     */
    private fun refreshFavorites() {
        binding.recentFavoriteLayout.visibility = View.VISIBLE
        recentFavoriteAdapter?.clearAnimes()
        recentFavoriteAdapter?.addAnimes(DBAnimeFavorite.load(requireActivity()).listAnimeFavorite)

        if (DBAnimeFavorite.load(requireActivity()).listAnimeFavorite.size == 0){
            binding.recentFavoriteLayout.visibility = View.GONE
        }
    }

    /**
     * Replaces the adapter's contents rather than appending, so repeated loads do not duplicate
     * items.
     */
    private fun updateGenres(genres: MutableList<MyAnime>) {
        genresAdapter?.clearAnimes()
        genresAdapter?.addAnimes(genres)
    }

    /**
     * A favorite tap shows an interstitial ad first and opens DetailActivity from the ad callback.
     * activity?.let skips the launch if the fragment has been detached by the time the callback
     * runs.
     */
    private fun setupFavoriteList() {
        recentFavoriteAdapter = AnimeAdapter(
            { anime: MyAnime ->
                InterstitialAdsUtil.getInstance().showAd(requireActivity()) {
                    activity?.let {
                        startAnimeActivity(
                            it, DetailActivity::class.java, anime
                        )
                    }
                }
            }, { _: Int ->

            },
            R.layout.item_anime_fix_width

        )
        // Uses the same fixed-width item layout and horizontal orientation as the release list.
        setHorizontalLayout(binding.recentFavoriteList)
        binding.recentFavoriteList.setAdapter(recentFavoriteAdapter)
    }

    /**
     * Same replace-not-append rule as updateGenres.
     */
    private fun updateReleases(releases: MutableList<MyAnime>) {
        recentReleasesAdapter?.clearAnimes()
        recentReleasesAdapter?.addAnimes(releases)
    }

    /**
     * Khởi tạo danh sách ‘Recent Releases’.
     */
    private fun setupReleasesList() {
        // Taps go through startPlayer, so the screen opened depends on the mode at tap time.
        recentReleasesAdapter = AnimeAdapter(
            { anime: MyAnime ->
                startPlayer(requireContext(), anime)
            },
            { _: Int ->
                // Không cần xử lý gì thêm ở đây
            },
            R.layout.item_anime_fix_width
        )
        setHorizontalLayout(binding.recentReleasesList)
        binding.recentReleasesList.setAdapter(recentReleasesAdapter)
    }

    /**
     * Helper để mở màn hình chi tiết hoặc trình phát khi người dùng nhấn vào 1 item.
     */
    private fun startPlayer(context: Context, anime: MyAnime) {
        // The mode is read again here, so the target screen follows the current setting rather
        // than the one used for loading.
        if (MyApp.isTmdbEnabled(context)) {
            startAnimeActivity(context, DetailTMDBActivity::class.java, anime)
        } else {
            // Both web activity classes are passed in, and startPlayerActivity picks which one to
            // start.
            startPlayerActivity(context, Web1Activity::class.java, Web2Activity::class.java, anime)
        }
    }

    /**
     * Khởi tạo danh sách ‘Genres’.
     */
    private fun setupGenresList() {
        // Genre items open GenresActivity with the tapped entry; activity?.let skips the launch
        // when detached.
        genresAdapter = AnimeAdapter(
            { anime: MyAnime ->
                activity?.let {
                    startAnimeActivity(
                        it,
                        GenresActivity::class.java, anime)
                }
            },
            { _: Int ->
                 // Không cần xử lý gì thêm ở đây
            },
            R.layout.item_anime_only_title
        )
        // Three columns with title-only items, suited to short genre links.
        setGridLayout(binding.genresList, 3)
        binding.genresList.setAdapter(genresAdapter)
    }
}
