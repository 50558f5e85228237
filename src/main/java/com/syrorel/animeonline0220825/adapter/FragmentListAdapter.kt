/*
 * Feeds a ViewPager2 with a caller-supplied list of fragments, one page per entry, returning the
 * stored instance for each position instead of building a new one.
 */
package com.syrorel.animeonline0220825.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter (private val fragments: ArrayList<Fragment>, fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
