package app.onboarding

import androidx.compose.foundation.pager.PagerState

suspend fun PermissionSecondEffect(pagerState: PagerState) {
    // Advance to the next page.
    val nextPage = pagerState.currentPage + 1

    // Moves immediately, without animation, to the page after the current one.
    pagerState.scrollToPage(nextPage)
}
