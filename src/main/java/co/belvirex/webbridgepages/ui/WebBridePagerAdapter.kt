/*
 * Supplies a ViewPager2 with one WebBridgePageFragment per title, each getting its own copy of the
 * shared arguments plus its page index and the adapter's page id.
 */
package co.belvirex.webbridgepages.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WebBridePagerAdapter(
    fragment: Fragment,
    private val arguments: Bundle?,
    private val titles: List<String>,
    private val pageId: String,
) : FragmentStateAdapter(fragment) {

    private val itemCount: Int = titles.size

    fun getTitle(position: Int): String {
        return titles[position]
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = WebBridgePageFragment().apply {
            // Cloning keeps each page's added keys out of the shared bundle; a null bundle yields
            // an empty one.
            arguments = (this@WebBridePagerAdapter.arguments?.clone() as? Bundle) ?: Bundle()
        }

        fragment.arguments?.putInt("pageIndex", position)
        fragment.arguments?.putString("id", pageId)

        return fragment
    }

    fun getAllTitles(): List<String> {
        return titles
    }

    override fun getItemCount(): Int {
        return itemCount
    }
}
