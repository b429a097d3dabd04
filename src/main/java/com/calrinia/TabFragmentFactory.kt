package com.calrinia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.c.data.Tab
import com.c.ui.widget.EmptyStatusView
import com.solrenix.film.video.R

/**
 * Makes the page fragment for a tab. The pages have no content of their own yet, so every tab gets
 * the empty-state page. mode is the screen's page style.
 */
class TabFragmentFactory(val mode: Int) : (Tab) -> Fragment {
    override fun invoke(tab: Tab): Fragment = EmptyTabFragment()
}

/**
 * A page without content: the empty-state placeholder with the no-content message.
 */
class EmptyTabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EmptyStatusView(requireContext()).apply { vText.setText(R.string.common_presenter_no_content2) }
}
