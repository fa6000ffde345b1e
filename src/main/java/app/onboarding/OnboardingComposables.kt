/*
 * Holds the composable content used by the onboarding buttons and animated areas, exposed as
 * stored lambdas that delegate to nested objects. The skip and next content render fixed labels.
 * The animated text and icon pick their string or vector from a Boolean target state, so an
 * AnimatedContent host swaps them as that state changes. Because the lambdas are vals of an
 * object, every caller receives the same instances.
 */
package app.onboarding

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.VolumeUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brisania.musicplayer.R

object OnboardingComposables {


    val skipButtonLambda : @Composable RowScope.() -> Unit = {
        with(SkipButtonContent) { Content() }
    }
    val nextButtonLambda : @Composable RowScope.() -> Unit = {
        with(NextButtonContent) { Content() }
    }
    val animatedTextLambda : @Composable AnimatedContentScope.(Boolean) -> Unit = { isPlaying ->
        with(AnimatedButtonText) { Content(isPlaying) }
    }
    /**
     * The theme's primary color is read inside the composable lambda, so the tint follows
     * whichever MaterialTheme is in effect where the icon is shown.
     */
    val animatedIconLambda : @Composable AnimatedContentScope.(Boolean) -> Unit = { isPlaying ->
        with(AnimatedVolumeIcon) { Content(isPlaying, MaterialTheme.colorScheme.primary) }
    }



    object SkipButtonContent {
        @Composable
        fun RowScope.Content() {
            SkipButton()
        }

        @Composable
        fun RowScope.SkipButton() {
            // Shows the localized skip string with default text styling.
            Text(
                text = stringResource(R.string.skip),
            )
        }
    }

    object NextButtonContent {
        @Composable
        fun RowScope.Content() {
            NextButton()
        }

        @Composable
        private fun RowScope.NextButton() {
            Icon(

                imageVector = Icons.Filled.VolumeUp,
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            // Puts an 8 dp gap between the 20 dp icon and the label.
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.next),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
    object AnimatedButtonText {
        @Composable
        fun AnimatedContentScope.Content(isPlaying: Boolean) {
            // true selects the background-listening string and false the listen-to-book string;
            // the text changes only when AnimatedContent passes a new target state.
            val animatedText: Int = if (isPlaying) R.string.listen_in_background else R.string.listen_to_book

            Text(
                text = stringResource(animatedText),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
    object AnimatedVolumeIcon{
        @Composable
        fun AnimatedContentScope.Content(isPlaying : Boolean, color: Color) {
            // true shows the auto-mirrored volume icon, which flips in right-to-left layouts, and
            // false shows the headphones icon, both at 80 dp.
            val pulseIcon : ImageVector = if (isPlaying) Icons.AutoMirrored.Filled.VolumeUp else Icons.Filled.Headphones
            Icon(
                imageVector = pulseIcon,
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                tint = color
            )
        }

    }



}
