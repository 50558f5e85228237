/*
 * Resolves data binding objects for the app's layouts. Each layout resource id is translated into
 * a small local id from 1 to 25, and getDataBinder switches on that local id, checks the root
 * view's tag and constructs the matching binding class. The tag a root view must carry has the
 * form "layout/<layout name>_0", and getLayoutId does the reverse lookup from such a tag back to
 * the resource id. Layouts absent from the lookup make getDataBinder return null, and
 * collectDependencies supplies the library's base adapters mapper as the one other mapper. The
 * local id constants, INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup must list the same 25
 * layouts, with the same tag strings used in the switch.
 */
package com.syrorel.animeonline0220825;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syrorel.animeonline0220825.databinding.AdblockVideoPlayerBinding;
import com.syrorel.animeonline0220825.databinding.AppBarListBinding;
import com.syrorel.animeonline0220825.databinding.AppBarRecyclerBinding;
import com.syrorel.animeonline0220825.databinding.BannerRecyclerBinding;
import com.syrorel.animeonline0220825.databinding.CopyrightBinding;
import com.syrorel.animeonline0220825.databinding.EpisodePlayerBinding;
import com.syrorel.animeonline0220825.databinding.FavoriteDetailBinding;
import com.syrorel.animeonline0220825.databinding.FavoriteListBinding;
import com.syrorel.animeonline0220825.databinding.GenresListBinding;
import com.syrorel.animeonline0220825.databinding.HomeBinding;
import com.syrorel.animeonline0220825.databinding.ItemNativeInfoBinding;
import com.syrorel.animeonline0220825.databinding.MainBinding;
import com.syrorel.animeonline0220825.databinding.MovieDetailBinding;
import com.syrorel.animeonline0220825.databinding.PlayerSelectBinding;
import com.syrorel.animeonline0220825.databinding.PromoBannerBinding;
import com.syrorel.animeonline0220825.databinding.SearchActivityBinding;
import com.syrorel.animeonline0220825.databinding.SearchBinding;
import com.syrorel.animeonline0220825.databinding.SearchNoteBinding;
import com.syrorel.animeonline0220825.databinding.SearchRefreshBinding;
import com.syrorel.animeonline0220825.databinding.ShimmerListBinding;
import com.syrorel.animeonline0220825.databinding.ToolbarProgressListBinding;
import com.syrorel.animeonline0220825.databinding.VideoPlayerBinding;
import com.syrorel.animeonline0220825.databinding.VideoPlayerBinding2;
import com.syrorel.animeonline0220825.databinding.VideoPlayerWarningBinding;
import com.syrorel.animeonline0220825.databinding.ViewPagerBannerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
     * hold. getDataBinder relies on 0 meaning "not one of these layouts", so no constant may be 0.
     * The ids run consecutively from 1 to 25, and each must be unique, or two layouts would land
     * in the same switch case.
     */
    private static final int LAYOUT_ACTIVITYDETAIL = 1;
    private static final int LAYOUT_ACTIVITYDETAILTMDBACTIVITY = 2;
    private static final int LAYOUT_ACTIVITYDONATE = 3;
    private static final int LAYOUT_ACTIVITYFAVORITE = 4;
    private static final int LAYOUT_ACTIVITYGENRES = 5;
    private static final int LAYOUT_ACTIVITYGOGODETAIL = 6;
    private static final int LAYOUT_ACTIVITYGOGOFAVORITE = 7;
    private static final int LAYOUT_ACTIVITYGOGOMAIN = 8;
    private static final int LAYOUT_ACTIVITYGOGOSEARCH = 9;
    private static final int LAYOUT_ACTIVITYGOGOWEB1 = 10;
    private static final int LAYOUT_ACTIVITYGOGOWEB3 = 11;
    private static final int LAYOUT_ACTIVITYMAIN = 12;
    private static final int LAYOUT_ACTIVITYSEARCH = 13;
    private static final int LAYOUT_ACTIVITYWEB1 = 14;
    private static final int LAYOUT_ACTIVITYWEB2 = 15;
    private static final int LAYOUT_APPBARMAIN = 16;
    private static final int LAYOUT_CONTENTMAIN = 17;
    private static final int LAYOUT_FRAGMENTBASELIST = 18;
    private static final int LAYOUT_FRAGMENTEPISODE = 19;
    private static final int LAYOUT_FRAGMENTGENRES = 20;
    private static final int LAYOUT_FRAGMENTHOME = 21;
    private static final int LAYOUT_FRAGMENTINFO = 22;
    private static final int LAYOUT_FRAGMENTRECENT = 23;
    private static final int LAYOUT_FRAGMENTSEARCH = 24;
    /**
     * This is the last of 25 constants, and the lookup below is sized for exactly this count.
     * Adding a layout needs a new constant, a new put in the static block, a new switch case and a
     * new InnerLayoutIdLookup entry.
     */
    private static final int LAYOUT_FRAGMENTTHEWATCHLIST = 25;

    // Maps resource layout ids to the local ids used in getDataBinder.
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

    static {
        // Runs once when the class is initialised, so the table is fully populated before any
        // getDataBinder call reads it. Keys are generated resource ids and values are the local
        // ids above. A layout missing here is treated as unknown and yields null rather than an
        // exception.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_tmdbactivity, LAYOUT_ACTIVITYDETAILTMDBACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_donate, LAYOUT_ACTIVITYDONATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite, LAYOUT_ACTIVITYFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_genres, LAYOUT_ACTIVITYGENRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gogo_detail, LAYOUT_ACTIVITYGOGODETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gogo_favorite, LAYOUT_ACTIVITYGOGOFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gogo_main, LAYOUT_ACTIVITYGOGOMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gogo_search, LAYOUT_ACTIVITYGOGOSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gogo_web1, LAYOUT_ACTIVITYGOGOWEB1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gogo_web3, LAYOUT_ACTIVITYGOGOWEB3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web1, LAYOUT_ACTIVITYWEB1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web2, LAYOUT_ACTIVITYWEB2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_list, LAYOUT_FRAGMENTBASELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_episode, LAYOUT_FRAGMENTEPISODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_genres, LAYOUT_FRAGMENTGENRES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recent, LAYOUT_FRAGMENTRECENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_thewatch_list, LAYOUT_FRAGMENTTHEWATCHLIST);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Resource ids not in the table come back as 0, which skips the whole block and falls
        // through to return null. Example: R.layout.fragment_home maps to 21, passes the > 0 test
        // and reaches the LAYOUT_FRAGMENTHOME case.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is checked once here, before the switch. An untagged view of a known layout
            // therefore fails with a RuntimeException instead of the per-case
            // IllegalArgumentException.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string, formed as "layout/" plus the layout name
            // plus "_0", and returns a newly built binding over the given view. Any other tag for
            // that layout throws. A tag string changed here but not in InnerLayoutIdLookup would
            // break getLayoutId's round trip for that layout.
            switch (localizedLayoutId) {
                // The binding class each case builds is fixed case by case and does not follow
                // from the layout name; for example, activity_detail builds FavoriteDetailBinding.
                // Check the case before assuming which class a layout produces.
                case LAYOUT_ACTIVITYDETAIL:
                    if ("layout/activity_detail_0".equals(tag)) {
                        return new FavoriteDetailBinding(component, view);
                    }
                    // Reached when the tag is non-null but differs from the expected string, for
                    // example "layout/activity_detail_1". The message appends the received tag by
                    // string concatenation, so a non-String tag appears through its toString.
                    throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYDETAILTMDBACTIVITY:
                    if ("layout/activity_detail_tmdbactivity_0".equals(tag)) {
                        return new MovieDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_detail_tmdbactivity is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYDONATE:
                    if ("layout/activity_donate_0".equals(tag)) {
                        return new CopyrightBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_donate is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYFAVORITE:
                    if ("layout/activity_favorite_0".equals(tag)) {
                        return new AppBarRecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_favorite is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGENRES:
                    if ("layout/activity_genres_0".equals(tag)) {
                        return new AppBarListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_genres is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGOGODETAIL:
                    if ("layout/activity_gogo_detail_0".equals(tag)) {
                        return new FavoriteListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gogo_detail is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGOGOFAVORITE:
                    if ("layout/activity_gogo_favorite_0".equals(tag)) {
                        return new ToolbarProgressListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gogo_favorite is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGOGOMAIN:
                    if ("layout/activity_gogo_main_0".equals(tag)) {
                        return new BannerRecyclerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gogo_main is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGOGOSEARCH:
                    if ("layout/activity_gogo_search_0".equals(tag)) {
                        return new SearchActivityBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gogo_search is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGOGOWEB1:
                    if ("layout/activity_gogo_web1_0".equals(tag)) {
                        return new VideoPlayerWarningBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gogo_web1 is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYGOGOWEB3:
                    if ("layout/activity_gogo_web3_0".equals(tag)) {
                        return new AdblockVideoPlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gogo_web3 is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMAIN:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new PromoBannerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSEARCH:
                    if ("layout/activity_search_0".equals(tag)) {
                        return new SearchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                // activity_web1 and activity_web2 are separate layouts with separate tags,
                // producing VideoPlayerBinding and VideoPlayerBinding2. A view tagged for one is
                // rejected by the other's case.
                case LAYOUT_ACTIVITYWEB1:
                    if ("layout/activity_web1_0".equals(tag)) {
                        return new VideoPlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web1 is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYWEB2:
                    if ("layout/activity_web2_0".equals(tag)) {
                        return new VideoPlayerBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_web2 is invalid. Received: " + tag);
                case LAYOUT_APPBARMAIN:
                    if ("layout/app_bar_main_0".equals(tag)) {
                        return new MainBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
                case LAYOUT_CONTENTMAIN:
                    if ("layout/content_main_0".equals(tag)) {
                        return new ViewPagerBannerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
                // Example: a fragment_base_list root tagged "layout/fragment_base_list_0" yields a
                // ShimmerListBinding. The same view tagged "layout/fragment_home_0" but passed
                // with the fragment_base_list id throws, because the tag is compared only against
                // the case chosen by the layout id.
                case LAYOUT_FRAGMENTBASELIST:
                    if ("layout/fragment_base_list_0".equals(tag)) {
                        return new ShimmerListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_base_list is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTEPISODE:
                    if ("layout/fragment_episode_0".equals(tag)) {
                        return new EpisodePlayerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_episode is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTGENRES:
                    if ("layout/fragment_genres_0".equals(tag)) {
                        return new GenresListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_genres is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTHOME:
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new HomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTINFO:
                    if ("layout/fragment_info_0".equals(tag)) {
                        return new ItemNativeInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTRECENT:
                    if ("layout/fragment_recent_0".equals(tag)) {
                        return new PlayerSelectBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_recent is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTSEARCH:
                    if ("layout/fragment_search_0".equals(tag)) {
                        return new SearchNoteBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
                // This is the last case. The switch needs no default because every value stored in
                // INTERNAL_LAYOUT_ID_LOOKUP has a case, so a positive local id always returns or
                // throws inside the switch.
                case LAYOUT_FRAGMENTTHEWATCHLIST:
                    if ("layout/fragment_thewatch_list_0".equals(tag)) {
                        return new SearchRefreshBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_thewatch_list is invalid. Received: " + tag);
            }
        }
        // Only reached for layout ids outside the table, whose local id is 0. Returning null
        // rather than throwing lets the data binding runtime consult other mappers, such as the
        // one from collectDependencies.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list and a new dependency mapper instance are created on every call; nothing is
        // cached here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] allViews, int layoutId) {
        // This variant only validates. For a layout in the table, the first view must carry a tag,
        // or a RuntimeException is thrown. A null or empty array, an unknown layout, or a tagged
        // first view all end in null, since no layout here builds a binding from a view array.
        if (allViews != null && allViews.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && allViews[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Gives the same 0 as a map miss below, but without touching InnerLayoutIdLookup, so that
        // class is not initialised for a null tag.
        if (tag == null) {
            return 0;
        }
        // Reverse of the switch's tag checks: "layout/fragment_home_0" gives
        // R.layout.fragment_home, while an unregistered string such as "layout/fragment_home_1" is
        // absent and gives 0. Unboxing is guarded by the null test, so a miss never throws.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only BR id 0 is registered, mapping to "_all". SparseArray.get returns null for any
        // other id, and that null is passed straight back to the caller.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holder class whose table is built on first access from convertBrIdToString, not when
     * DataBinderMapperImpl loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holder class initialised on first use by getLayoutId. Its 25 keys must match, character for
     * character, the strings compared in getDataBinder. Each value must be a resource id also
     * present in INTERNAL_LAYOUT_ID_LOOKUP, so that a tag round-trips: tag to resource id here,
     * then resource id to local id to the same tag check.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

        static {
            sKeys.put("layout/activity_detail_0", R.layout.activity_detail);
            sKeys.put("layout/activity_detail_tmdbactivity_0", R.layout.activity_detail_tmdbactivity);
            sKeys.put("layout/activity_donate_0", R.layout.activity_donate);
            sKeys.put("layout/activity_favorite_0", R.layout.activity_favorite);
            sKeys.put("layout/activity_genres_0", R.layout.activity_genres);
            sKeys.put("layout/activity_gogo_detail_0", R.layout.activity_gogo_detail);
            sKeys.put("layout/activity_gogo_favorite_0", R.layout.activity_gogo_favorite);
            sKeys.put("layout/activity_gogo_main_0", R.layout.activity_gogo_main);
            sKeys.put("layout/activity_gogo_search_0", R.layout.activity_gogo_search);
            sKeys.put("layout/activity_gogo_web1_0", R.layout.activity_gogo_web1);
            sKeys.put("layout/activity_gogo_web3_0", R.layout.activity_gogo_web3);
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/activity_web1_0", R.layout.activity_web1);
            sKeys.put("layout/activity_web2_0", R.layout.activity_web2);
            sKeys.put("layout/app_bar_main_0", R.layout.app_bar_main);
            sKeys.put("layout/content_main_0", R.layout.content_main);
            sKeys.put("layout/fragment_base_list_0", R.layout.fragment_base_list);
            sKeys.put("layout/fragment_episode_0", R.layout.fragment_episode);
            sKeys.put("layout/fragment_genres_0", R.layout.fragment_genres);
            sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
            sKeys.put("layout/fragment_info_0", R.layout.fragment_info);
            sKeys.put("layout/fragment_recent_0", R.layout.fragment_recent);
            sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
            sKeys.put("layout/fragment_thewatch_list_0", R.layout.fragment_thewatch_list);
        }
    }
}
