/*
 * Supplies ViewPager2 with one onboarding fragment per entry of pageTypes, in array order.
 */
package app.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pagetype.OnBoardingPageType

class OnBoardingPagerAdapter(fragment: Fragment, private val pageTypes: Array<OnBoardingPageType>) :
    FragmentStateAdapter(
        fragment
    ) {

    override fun createFragment(position: Int): Fragment {
        // Maps each page type to a new fragment with null arguments; any type outside these four,
        // such as MULTISUBS, throws IllegalStateException when its position is created.
        return when (pageTypes[position]) {
            OnBoardingPageType.START_GAME -> StartGameFragment::class.java.newInstance().apply { arguments = null }
            OnBoardingPageType.TASKS -> TasksFragment::class.java.newInstance().apply { arguments = null }
            OnBoardingPageType.INSTRUMENTS -> InstrumentsPageFragment::class.java.newInstance().apply { arguments = null }
            OnBoardingPageType.SONG_LIBRARY -> SongLibraryFragment::class.java.newInstance().apply { arguments = null }
            else -> throw IllegalStateException("No such on boarding page type(${pageTypes[position]}) in this interactive on boarding")
        }
    }

    override fun getItemCount(): Int = pageTypes.size
}
