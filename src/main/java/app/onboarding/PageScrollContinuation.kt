package app.onboarding

import com.google.android.gms.internal.ads.ky
import pager.Continuation

suspend fun PageScrollContinuation(pagerState: Continuation, page: Int) {
    val shared: ky = Continuation.shared
    // Scrolls so the target page rests at offset 0. The page index is not range-checked here.
    pagerState.animateScrollToPage(page, 0f)
}
