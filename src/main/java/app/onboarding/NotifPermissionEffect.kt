package app.onboarding

import androidx.compose.foundation.pager.PagerState

suspend fun NotifPermissionEffect(pagerState: PagerState) {
    // Advance to the next onboarding page.
    val nextIndex = pagerState.currentPage + 1

    // Jumps straight to the page after the current one, with no scroll animation.
    pagerState.scrollToPage(nextIndex)
}
