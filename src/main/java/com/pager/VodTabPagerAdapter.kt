package com.pager

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.c.data.VodTabPageData

/**
 * Pages of a VodTabPager2View, one per entry of the list it is handed; each page shows its entry's
 * name. The list is read on every bind, so refilling it and notifying is enough.
 */
class VodTabPagerAdapter(private val context: Context, private val list: List<VodTabPageData>) :
    RecyclerView.Adapter<VodTabPagerAdapter.PageHolder>() {

    /**
     * The position the pages were set for, as setTabData hands it on.
     */
    var position = 0

    class PageHolder(val textView: AppCompatTextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val textView = AppCompatTextView(context)
        // ViewPager2 requires pages that fill it.
        textView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        textView.gravity = Gravity.CENTER
        return PageHolder(textView)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.textView.text = list[position].name
    }
}
