/*
 * Builds the app's main screen, a tabbed pager of list fragments with a toolbar menu, a rate
 * prompt and optional promo views. Remote config from MyApp and stored preferences decide which
 * tabs, menu items, notices and promos appear. onCreate fills fragmentList and titleList in
 * matching pairs before the adapter and tab mediator read them, so a tab's title and its fragment
 * share one index. After the UI is built, a coroutine posts the stored favorites and
 * watched-episode count to the server. onDestroy releases the interstitial helper and clears the
 * preference and favorites caches.
 */
package com.syrorel.animeonline0220825.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ironsource.mediationsdk.IronSource
import com.syrorel.animeonline0220825.MyApp
import com.syrorel.animeonline0220825.PageTransformer
import com.syrorel.animeonline0220825.R
import com.syrorel.animeonline0220825.adapter.FragmentListAdapter
import com.syrorel.animeonline0220825.databinding.ImageTextStateBinding
import com.syrorel.animeonline0220825.extension.applyTitleFont
import com.syrorel.animeonline0220825.extension.checkInstallSource
import com.syrorel.animeonline0220825.extension.loadImage
import com.syrorel.animeonline0220825.extension.openUrl
import com.syrorel.animeonline0220825.extension.startActivityWithExtras
import com.syrorel.animeonline0220825.fragment.HomeFragment
import com.syrorel.animeonline0220825.fragment.RecentFragment
import com.syrorel.animeonline0220825.fragment.SingleListFragment
import com.syrorel.animeonline0220825.fragment.TmdbFirstListFragment
import com.syrorel.animeonline0220825.fragment.TmdbSecondListFragment
import com.syrorel.animeonline0220825.loader.RemoteDataLoader
import com.syrorel.animeonline0220825.model.DBAnimeFavorite
import com.syrorel.animeonline0220825.model.config.data.PromoAds
import com.syrorel.animeonline0220825.utils.DialogUtil
import com.syrorel.animeonline0220825.utils.DeviceIdUtil
import com.syrorel.animeonline0220825.utils.InterstitialAdsUtil
import com.syrorel.animeonline0220825.utils.PrefsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    /**
     * Pager pages in tab order; each add here is paired with an add to titleList.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Tab labels, read by setTabTitle at the same index as the matching fragment.
     */
    private val titleList = ArrayList<String>()
    /**
     * Created from fragmentList only after the list is fully built in onCreate.
     */
    private lateinit var myViewPagerAdapter: FragmentListAdapter

    private lateinit var binding: ImageTextStateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        setSupportActionBar(binding.appBarMain.toolbar)
        val toolbar = binding.appBarMain.toolbar
        toolbar.applyTitleFont()

        val switchSource = PrefsUtil.getBoolean(this, "SWITCH_SOURCE")
        // The source-change notice shows only while the TMDB mode is off and the flag is unset;
        // the flag is saved before the alert, so the notice appears once even if the activity is
        // closed while it is open.
        if (!switchSource && !MyApp.isTmdbEnabled(this)) {
            PrefsUtil.putBoolean(this, "SWITCH_SOURCE", true)
            DialogUtil.showAlert(
                this, "NOTE",
                "We update new sources and add more anime dub", "OK",
                DialogInterface.OnClickListener(this::onDialogDismiss)
            )
        }

        // Called on every create with the startup handlers; they behave the same as the
        // menu-driven handlers below.
        DialogUtil.showRateDialog(this,
            DialogInterface.OnClickListener(this::onStartupRateRated),
            DialogInterface.OnClickListener(this::onStartupRateLater),
        )

        val anime = PrefsUtil.getString(this, "CURRENT_ANIME_WATCH")
        // The Recent tab comes first only when a current watch entry is stored, so the tab count
        // ranges from 3 to 5 and Home sits at index 0 or 1.
        if (anime.isNotEmpty()) {
            fragmentList.add(RecentFragment())
            titleList.add("Recent")
        }
        fragmentList.add(HomeFragment())
        titleList.add("Home")
        fragmentList.add(TmdbFirstListFragment())
        titleList.add("Sub")
        fragmentList.add(TmdbSecondListFragment())
        titleList.add("Dub")
        // Cartoon is the last tab and exists only when TMDB mode is off.
        if (!MyApp.isTmdbEnabled(this)) {
            fragmentList.add(SingleListFragment())
            titleList.add("Cartoon")
        }

        showBannerAd()
        showStartupPopup()
        showPromoButton()

        myViewPagerAdapter = FragmentListAdapter(fragmentList, this)

        val viewPager = binding.appBarMain.contentMain.viewPager
        viewPager.adapter = myViewPagerAdapter
        // Swiping is off, so pages change only through the tab strip, which the mediator wires to
        // the pager.
        viewPager.isUserInputEnabled = false
        viewPager.setPageTransformer(PageTransformer())

        val tabLayout = binding.appBarMain.tabLayout
        // The mediator calls setTabTitle once per page to label the tab at that position.
        TabLayoutMediator(tabLayout, viewPager) { tab: TabLayout.Tab, position: Int ->
            setTabTitle(tab, position)
        }.attach()

        // Sends the stored favorites together with the device id to the server
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the upload is cancelled if the activity is destroyed
            // first; nothing is sent when no favorites are stored.
            val myFavorite =
                PrefsUtil.getString(this@MainActivity, "KEY_DB_ANIME_FAVORITE")
            if (myFavorite.isNotEmpty()) {
                val androidId = DeviceIdUtil.getAndroidId(applicationContext)
                // The device id is stored under GAID before the upload.
                PrefsUtil.putString(this@MainActivity, "GAID", androidId)
                // The network call runs on the IO dispatcher; awaiting it right away keeps the
                // coroutine suspended until the post finishes.
                val responseUpdateFavorite = async(Dispatchers.IO) {
                    val favorite = PrefsUtil.getString(this@MainActivity, "KEY_DB_ANIME_FAVORITE")
                    val epi = PrefsUtil.getInt(this@MainActivity, "KEY_TOTAL_EPI_WATCHED")
                    RemoteDataLoader.postUserData(androidId, favorite, epi)

                }
                responseUpdateFavorite.await()
            }

        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        val epiWatched = PrefsUtil.getInt(this, "KEY_TOTAL_EPI_WATCHED")
        // Donate appears only after more than 5 watched episodes, e.g. 6 shows it and 5 hides it.
        menu.findItem(R.id.item_donate).isVisible = epiWatched > 5
        // TMDB mode runs after the donate check and hides donate, favorite and search whatever the
        // episode count.
        if (MyApp.isTmdbEnabled(this)) {
            menu.findItem(R.id.item_favorite).isVisible = false
            menu.findItem(R.id.item_search).isVisible = false
            menu.findItem(R.id.item_donate).isVisible = false
        }
        return true
    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy so the helpers are released while the activity is
        // still valid.
        InterstitialAdsUtil.release()
        PrefsUtil.clear()
        DBAnimeFavorite.clear()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_Rate -> {
                // Clearing SP_RATE and setting the counter to 5 means showRateDialog counts 6, a
                // multiple of 6, so the dialog shows now.
                PrefsUtil.putBoolean(this, "SP_RATE", false)
                PrefsUtil.putInt(this, "SP_NUM_OF_OPEN_RATE_DIALOG", 5)
                showRateDialog()
            }

            R.id.item_donate -> startActivityWithExtras(this, DonateActivity::class.java)
            R.id.item_favorite -> startActivityWithExtras(this, FavoriteActivity::class.java)
            R.id.item_search -> startActivityWithExtras(this, SearchActivity::class.java)
        }
        // Every item, handled or not, also goes to the superclass, whose result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // IronSource is told about each pause and resume so the ad SDK follows the activity
        // lifecycle.
        IronSource.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Position comes from the pager, so it is always a valid index into titleList, which has
        // the same size as fragmentList.
        tab.text = titleList[position]
    }

    private fun showRateDialog() {
        DialogUtil.showRateDialog(this,
            DialogInterface.OnClickListener(this::onRateDialogRated),
            DialogInterface.OnClickListener(this::onRateDialogLater)
        )
    }

    private fun onRateDialogRated(di: DialogInterface, i: Int) {
        PrefsUtil.putBoolean(this, "SP_RATE", true)
        // Marking SP_RATE first records the rating even if the store page fails to open.
        openUrl(this, "https://play.google.com/store/apps/details?id=${this.packageName}")
        di.dismiss()
    }

    private fun onRateDialogLater(di: DialogInterface, i: Int) {
        // Each Later press adds one to SP_RATE_NO; from 0 the presses give 1, 2, 3, and the third
        // press passes the > 2 test and sets SP_RATE.
        val noOfAppOpen = PrefsUtil.getInt(this, "SP_RATE_NO")
        PrefsUtil.putInt(this, "SP_RATE_NO", noOfAppOpen + 1)
        if (PrefsUtil.getInt(
                this,
                "SP_RATE_NO"
            ) > 2
        ) {
            //don't ask me again
            PrefsUtil.putBoolean(this, "SP_RATE", true)
        }
        di.dismiss()
    }

    private fun showStartupPopup() {
        // Reads the locally held config; appNotiInMainUrl is passed with the text to the
        // notification dialog.
        val configLocal = MyApp.getConfigData(this)
        // An empty notice text in the config means no startup popup.
        if (configLocal.configApp.appNotiInMain != "") {
            DialogUtil.showNotification(
                configLocal.configApp.appNotiInMain, this,
                configLocal.configApp.appNotiInMainUrl
            )
        }
    }

    private fun onStartupRateRated(di: DialogInterface, i: Int) {
        PrefsUtil.putBoolean(this, "SP_RATE", true)
        openUrl(this, "https://play.google.com/store/apps/details?id=${this.packageName}")
        di.dismiss()
    }

    private fun onStartupRateLater(di: DialogInterface, i: Int) {
        // Same counting as onRateDialogLater: the third Later press overall, counted across
        // startup and menu prompts, sets SP_RATE.
        val noOfAppOpen = PrefsUtil.getInt(this, "SP_RATE_NO")
        PrefsUtil.putInt(this, "SP_RATE_NO", noOfAppOpen + 1)
        if (PrefsUtil.getInt(
                this,
                "SP_RATE_NO"
            ) > 2
        ) {
            PrefsUtil.putBoolean(this, "SP_RATE", true)
        }
        di.dismiss()
    }

    private fun onDialogDismiss(
        di: DialogInterface,
        i: Int
    ) {
        di.dismiss()
    }

    /**
     * The banner is set up only when the promo has an icon, checkInstallSource is false for its
     * package, and the watched count is strictly above numOfEpisode, e.g. a limit of 3 needs 4
     * episodes; otherwise imageView is left as it is.
     */
    private fun showBannerAd() {
        val config = MyApp.getConfigData(this)
        val bannerPromo = config.configAds.configPromo.promoBanner
        if (bannerPromo.icon != "" && !checkInstallSource(this, bannerPromo.mPkg)) {
            val epiWatched = PrefsUtil.getInt(this, "KEY_TOTAL_EPI_WATCHED")
            val noEpi = bannerPromo.numOfEpisode
            if (epiWatched > noEpi) {
                binding.imageView.loadImage(bannerPromo.icon)
                binding.imageView.setOnClickListener {
                    openBannerPromo(bannerPromo, it)
                }
            }
        }
    }

    private fun openBannerPromo(configBannerAds: PromoAds.Promo, view: View) {
        // Opens the promo's configured URL.
        openUrl(this, configBannerAds.url)
    }

    private fun showPromoButton() {
        val config = MyApp.getConfigData(this)
        val fabPromo = config.configAds.configPromo.promoFab
        // Same gating as showBannerAd, applied to the fab promo config.
        if (fabPromo.icon != "" && !checkInstallSource(this, fabPromo.mPkg)) {
            val epiWatched = PrefsUtil.getInt(this, "KEY_TOTAL_EPI_WATCHED")
            val noEpi = fabPromo.numOfEpisode
            if (epiWatched > noEpi) {
                // The promo's icon value is shown as text, and the view is made visible only when
                // every check passes.
                binding.messageText.text = fabPromo.icon
                binding.messageText.visibility = View.VISIBLE
                binding.messageText.setOnClickListener {
                    openFabPromo(fabPromo, it)
                }
            }
        }
    }

    private fun openFabPromo(configPromoFab: PromoAds.Promo, view: View) {
        // Opens the fab promo's configured URL.
        openUrl(this, configPromoFab.url)
    }
}
