/*
 * Serves a list of fragments to a ViewPager through FragmentStatePagerAdapter.
 */
package com.fennolio.weather.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapter(fm: FragmentManager, private var list: List<Fragment>) :
    FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Fragment {
        return list[position]
    }

    fun getList(): List<Fragment> {
        return list
    }

    /**
     * Only swaps the reference; the pager sees the new count after notifyDataSetChanged is called.
     */
    fun setList(list: List<Fragment>) {
        this.list = list
    }

}
