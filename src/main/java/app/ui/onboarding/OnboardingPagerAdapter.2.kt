/*
 * Gives a ViewPager2 one onboarding page fragment per entry in the page type array, in array
 * order. Each position's page type picks the fragment class, which is created by reflection. A
 * type with no case here, such as START_GAME, reaches the else branch and throws
 * IllegalStateException when that page is created.
 */
package app.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import pagetype.OnBoardingPageType

class OnboardingPagerAdapter(
        fragment: Fragment,
        private val pageTypes: Array<OnBoardingPageType>,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = pageTypes.size

    override fun createFragment(position: Int): Fragment =
            when (pageTypes[position]) {
                // Class.newInstance needs each fragment class to have an accessible no-argument
                // constructor.
                OnBoardingPageType.TASKS -> TasksFragment::class.java.newInstance()
                OnBoardingPageType.SONG_LIBRARY -> SongLibraryFragment::class.java.newInstance()
                OnBoardingPageType.INSTRUMENTS -> InstrumentsPageFragment::class.java.newInstance()
                OnBoardingPageType.MULTISUBS -> MultiSubsPageFragment::class.java.newInstance()
                else -> error("No such on boarding page type(${pageTypes[position]}) in multisubs interactive on boarding")
            }.apply { arguments = null }
}
