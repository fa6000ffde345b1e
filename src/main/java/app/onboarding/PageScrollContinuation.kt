/*
 * Animates the pager to the given page, landing with zero offset.
 */
package app.onboarding

import com.google.accompanist.pager.PagerState as Continuation

suspend fun PageScrollContinuation(pagerState: Continuation, page: Int) {
    pagerState.animateScrollToPage(page, 0f)
}
