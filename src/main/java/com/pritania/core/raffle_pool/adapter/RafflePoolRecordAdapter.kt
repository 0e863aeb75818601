/*
 * Supplies ViewPager2 with seven RafflePoolRecordFragment pages, one per tab position 0 to 6, each
 * built fresh from a creator map keyed by position; the page count is the map size.
 */
package com.pritania.core.raffle_pool.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class RafflePoolRecordAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * 各tab位置对应的fragment创建函数
     */
    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(

        0 to { RafflePoolRecordFragment(0) },
        1 to { RafflePoolRecordFragment(1) },
        2 to { RafflePoolRecordFragment(2) },
        3 to { RafflePoolRecordFragment(3) },

        4 to { RafflePoolRecordFragment(4) },
        5 to { RafflePoolRecordFragment(5) },
        6 to { RafflePoolRecordFragment(6) },


        )

    /**
     * A position with no map entry, such as 7, throws IndexOutOfBoundsException instead of
     * returning null.
     */
    override fun createFragment(position: Int): Fragment =
        tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()

    /**
     * Keys must stay contiguous from 0, because ViewPager2 requests positions 0 until this count.
     */
    override fun getItemCount(): Int = tabFragmentsCreators.size
}
