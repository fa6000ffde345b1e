/*
 * Chooses what one pager page shows: the intro content for a permission page, otherwise the
 * animated page, marked current while the pager sits on it.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope as HorizontalPagerScope
import com.google.accompanist.pager.PagerState as Continuation

@Composable
fun HorizontalPagerScope.HorizontalPagerContent(
    pages: ArrayList<OnboardingPage?>,
    pagerState: Continuation,
    page: Int
) {
    // The entry at page must be non-null, or !! throws.
    if (pages[page]!!.isPermissionPage) {
        OnboardingIntroContent()
    } else {
        AnimatedOnboardingPage(
            page = pages[page],
            isCurrent = pagerState.currentPage == page
        )
    }
}
