/*
 * Draws one onboarding page as a centred column of picture, title and description. Two animated
 * floats, alpha and scale, are passed as State objects to ScaleLayer for the column's graphics
 * layer, so a change of isCurrent animates the page over 400 ms instead of jumping.
 */
package app.onboarding

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** An intro page: its picture, title and text fade and grow in while it is the current page. */
@Composable
fun AnimatedOnboardingPage(page: OnboardingPage?, isCurrent: Boolean) {
    // A null page draws nothing; the onboarding page list is typed OnboardingPage?, so null
    // entries can reach here.
    if (page == null) return
    // The current page goes to full opacity and others to 0.3; swiping away fades a page from 1 to
    // 0.3 over 400 ms.
    val alpha = animateFloatAsState(if (isCurrent) 1f else 0.3f, tween(400), label = "pageAlpha")
    // Scale moves between 1 and 0.85 on the same 400 ms tween, so size and fade change in step.
    val scale = animateFloatAsState(if (isCurrent) 1f else 0.85f, tween(400), label = "pageScale")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp)
            .graphicsLayer(ScaleLayer(alpha, scale)),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The picture is decorative, with no content description, and fixed at 140 dp.
        Image(painter = painterResource(page.iconRes), contentDescription = null, modifier = Modifier.size(140.dp))
        Spacer(modifier = Modifier.height(32.dp))
        Text(
            text = stringResource(page.titleRes),
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(page.descriptionRes),
            style = MaterialTheme.typography.bodyLarge,
            textAlign = TextAlign.Center
        )
    }
}
