package com.c.data

/**
 * One page of a VodTabPager2View: the tab title, and whether the page opens selected.
 */
class VodTabPageData(val name: String, val selected: Boolean = false)
