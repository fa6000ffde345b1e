package app.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.accompanist.pager.PagerState as Continuation

/**
 * The onboarding's skip button: scrolls to the first permission page, or runs [onNext] when there
 * is none (the onboarding branch of app.discover.DiscoverSearchAction).
 */
class SkipToPermissionPageAction(
    private val onNext: () -> Unit,
    private val pagerState: Continuation,
    private val pages: ArrayList<OnboardingPage?>,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        val index = pages.indexOfFirst { it?.isPermissionPage == true }
        if (index >= 0) {
            scope.launch { PageScrollContinuation(pagerState, index) }
        } else {
            onNext()
        }
    }
}
