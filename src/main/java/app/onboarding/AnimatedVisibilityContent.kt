/*
 * Renders the onboarding skip control as a text button pinned to the end of a padded, full-size
 * row. Its click runs a DiscoverSearchAction built from the callback, the pager state, the page
 * list and the coroutine scope.
 */
package app.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.discover.DiscoverSearchAction
import kotlinx.coroutines.CoroutineScope
import com.google.accompanist.pager.PagerState as Continuation

@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent(
    onNext: () -> Unit,
    pagerState: Continuation,
    pages: ArrayList<OnboardingPage?>,
    scope: CoroutineScope
) {
    Row(
        modifier = Modifier
            .fillMaxSize(1f)
            .padding(16.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keyed on all four inputs, so the action object is reused across recompositions and
        // rebuilt only when one of them changes.
        val onClick = remember(pages, scope, pagerState, onNext) {
            DiscoverSearchAction(onNext, pagerState, pages, scope)
        }
        TextButton(
            onClick = { onClick.invoke() },
            content = OnboardingComposables.skipButtonLambda
        )
    }
}
