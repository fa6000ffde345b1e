/*
 * Animates the pager one page forward; from page 2 it targets page 3.
 */
package app.onboarding

import com.google.accompanist.pager.PagerState as Continuation

suspend fun ScrollToNextPageContinuation(pagerState: Continuation) {
    val i = pagerState.currentPage + 1
    pagerState.animateScrollToPage(i, 0f)
}
