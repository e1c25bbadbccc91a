/*
 * Backs a ViewPager with a fixed list: the page count is the list size, and each position returns
 * the fragment at that index. The !! on the FragmentManager makes a null manager throw at
 * construction.
 */
package cn.cylaren.seader.ui.fragment.healthy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages through the given fragments in list order.
 */
class FragmentAdapter(fm: FragmentManager?, private val fragmentList: List<Fragment>) : FragmentPagerAdapter(fm!!) {

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getCount(): Int {
        return fragmentList.size
    }
}
