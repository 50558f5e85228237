/*
 * Hosts the main tabbed screen: a toolbar, an optional promo banner, an optional startup
 * notification and a ViewPager2 whose pages and tab labels come from two parallel lists. onCreate
 * binds the layout and runs the banner and notification checks against MyApp config data. It
 * builds the pager only when MyApp.isTmdbEnabled is false, and the same flag hides the favorite
 * and search menu items. The menu opens the favorites and search screens, onPause and onResume
 * forward to IronSource, and onDestroy calls the release or clear methods of the ad, preference
 * and favorite helpers.
 */
package com.syrorel.animeonline0220825.gogo.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ironsource.mediationsdk.IronSource
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.PageTransformer
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.adapter.FragmentListAdapter
import com.syrorel.animeonline0220825.databinding.ImageListStateBinding
import com.syrorel.animeonline0220825.extension.applyTitleFont
import com.syrorel.animeonline0220825.extension.loadImage
import com.syrorel.animeonline0220825.extension.openUrl
import com.syrorel.animeonline0220825.extension.startActivityWithExtras
import com.syrorel.animeonline0220825.gogo.fragment.GenresFragment
import com.syrorel.animeonline0220825.gogo.fragment.GogoMovieFragment
import com.syrorel.animeonline0220825.gogo.fragment.GogoPopularFragment
import com.syrorel.animeonline0220825.gogo.fragment.RecentlySubFragment
import com.syrorel.animeonline0220825.gogo.fragment.GogoRecentFragment
import com.syrorel.animeonline0220825.gogo.fragment.MovieListFragment
import com.syrorel.animeonline0220825.gogo.fragment.PopularListFragment
import com.syrorel.animeonline0220825.gogo.fragment.RecentListFragment
import com.syrorel.animeonline0220825.gogo.fragment.TopListFragment
import com.syrorel.animeonline0220825.model.GogoDBAnimeFavorite
import com.syrorel.animeonline0220825.model.config.data.PromoAds
import com.syrorel.animeonline0220825.utils.DialogUtil
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import java.util.Calendar

class GogoMainActivity : AppCompatActivity() {

    private lateinit var binding: ImageListStateBinding
    /**
     * Kept in step with tabTitles: entry i here is the page shown under title i, and configureTab
     * reads titles by pager position, so every add has to go to both lists in the same order.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabTitles = ArrayList<String>() // Danh sách tiêu đề cho mỗi fragment
    private lateinit var myViewPagerAdapter: FragmentListAdapter

    /**
     * Counts whole seconds since startSeconds, with both values taken as epoch milliseconds
     * divided by 1000; if start is 1000 and this runs about 3 s later, current is 1003 and 3 is
     * logged.
     */
    private fun logElapsedTime(startSeconds: Long) {
        val currentSeconds = Calendar.getInstance().time.time / 1000
        val elapsedTime = currentSeconds - startSeconds
        Log.e("currenttime", "tiem1: " + elapsedTime)
    }


    private fun setupViewPager() {
        // A non-empty stored value adds the Recent tab first, which shifts every later tab up one
        // position; with an empty value the pager starts at Popular and holds eight pages instead
        // of nine.
        val keyAnime = PrefsUtil.getString(this, "CURRENT_ANIME_WATCH_GOGO")
        // Nạp các fragment và tạo tiêu đề cho mỗi tab
        if(keyAnime.length>0){
            fragments.add(GogoRecentFragment())
            tabTitles.add("Recent")
        }

        fragments.add(GogoPopularFragment())
        tabTitles.add("Popular")

        fragments.add(RecentListFragment())
        tabTitles.add("New Season")

        fragments.add(MovieListFragment())
        tabTitles.add("Recently Dub")

        fragments.add(RecentlySubFragment())
        tabTitles.add("Recently Sub")

        fragments.add(TopListFragment())
        tabTitles.add("Recently Raw")

        fragments.add(GogoMovieFragment())
        tabTitles.add("Movie")

        fragments.add(PopularListFragment())
        tabTitles.add("On Going")

        fragments.add(GenresFragment())
        tabTitles.add("Genres")

        // Khởi tạo myViewPagerAdapter sau khi đã nạp dữ liệu
        myViewPagerAdapter = FragmentListAdapter(fragments, this)

        // Cấu hình ViewPager
        binding.appBarMain.contentMain.viewPager.adapter = myViewPagerAdapter
        // Swiping is off, so pages change only through the tabs or through code; the adapter has
        // to be set before this point because the TabLayoutMediator attached below needs it.
        binding.appBarMain.contentMain.viewPager.isUserInputEnabled = false
        binding.appBarMain.contentMain.viewPager.setPageTransformer(PageTransformer())

        // Gắn thông tin tiêu đề vào từng tab
        TabLayoutMediator(binding.appBarMain.tabLayout, binding.appBarMain.contentMain.viewPager) { tab, position ->
            configureTab(tab, position)
        }.attach()
    }

    private fun showStartupAd() {
        val data = MyApp.getConfigData(this)
        // The dialog appears only when appNotiInMain is non-empty; the message and its URL are
        // both passed to DialogUtil.
        if (data.configApp.appNotiInMain != "") {
            DialogUtil.showNotification(
                data.configApp.appNotiInMain, this, data.configApp.appNotiInMainUrl
            )
        }
    }


    private fun setupPromoBanner() {
        val data = MyApp.getConfigData(this)

        // Both conditions must hold: an icon is configured, and the stored watched-episode count
        // is strictly above numOfEpisode. With numOfEpisode 5 the banner loads at 6 watched, not
        // at 5; otherwise imageView is left untouched and gets no click handler.
        if (data.configAds.configPromo.promoBanner.icon != "" &&
            PrefsUtil.getInt(this, "KEY_TOTAL_EPI_WATCHED") > data.configAds.configPromo.promoBanner.numOfEpisode
        ) {
            val promoBanner = data.configAds.configPromo.promoBanner
            binding.imageView.loadImage(promoBanner.icon)
            binding.imageView.setOnClickListener { view ->
                onPromoBannerClick(this, promoBanner, view)
            }
        }
    }

    private fun onPromoBannerClick(activity: GogoMainActivity, promoBanner: PromoAds.Promo, view: View) {
        openUrl(activity,promoBanner.url)
    }


    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // position is a pager index, so it stays within tabTitles only while tabTitles and
        // fragments grow together.
        tab.text = tabTitles[position]
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, com.syrorel.animeonline0220825.R.layout.activity_gogo_main)
        setSupportActionBar(binding.appBarMain.toolbar)
        binding.appBarMain.toolbar.applyTitleFont()
        setupPromoBanner()
        showStartupAd()

        // Kiểm tra xem người dùng có phiên bản trả phí không
        val isPremium = MyApp.isTmdbEnabled(this)


        // When the flag is true no pager is built, so fragments and the tabs stay empty and
        // myViewPagerAdapter stays unset; onCreateOptionsMenu hides favorite and search in the
        // same case.
        if (!isPremium) {
            setupViewPager()
        }

        // Current_time
        val start = Calendar.getInstance().time.time / 1000
        // Logs the start time in epoch seconds; a main-thread callback posted 3000 ms later then
        // logs how many whole seconds have passed since start.
        Log.e(
            "currenttime",
            "tiem1: " + Calendar.getInstance().time.time / 1000
        )
        // Delay 3 second
        Handler(Looper.getMainLooper()).postDelayed({
            logElapsedTime(start)
        }, 3000)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.syrorel.animeonline0220825.R.menu.main, menu)
        // Uses the same check as onCreate, so when no pager is built the favorite and search
        // entries are hidden and cannot be picked from this menu.
        if (MyApp.isTmdbEnabled(this)) {
            menu.findItem(R.id.item_favorite).isVisible = false
            menu.findItem(R.id.item_search).isVisible = false
        }
        return true
    }


    override fun onDestroy() {
        InterstitialAdsUtil.release()
        PrefsUtil.clear()
        GogoDBAnimeFavorite.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_favorite -> startActivityWithExtras(this,GogoFavoriteActivity::class.java)
            R.id.item_search -> startActivityWithExtras(this,GogoSearchActivity::class.java)
        }
        // Both handled items still fall through to the base implementation, and its result is
        // returned for every item.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // call the onPause method in IronSource to notify the SDK the page is paused
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        // call the onResume method in IronSource to notify the SDK the page is resumed
        IronSource.onResume(this)
    }
}
