/*
 * Holds reusable composable lambdas for two text buttons and three text labels, all taken from
 * string resources. Each button keeps its click callback object with remember and uses a matching
 * RowScope text lambda as its content.
 */
package app.ui.cyvovia

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

/**
 * Composable singletons.
 */
public val buttonLambda: @Composable() () -> Unit = @Composable {
    // remember keeps one PlayerResetCallback instance for this spot in the composition, so
    // recomposition does not create a new callback.
    var playerResetCallback = remember { PlayerResetCallback() }
    TextButton(
        onClick = { playerResetCallback() },
        content = textButtonLambda
    )
    }

internal val buttonLambdaAlt: @Composable() () -> Unit = @Composable {
    var playbackStopCallback = remember { PlaybackStopCallback() }
    TextButton(
        onClick = { playbackStopCallback() },
        content = textButtonLambdaAlt
    )
    }

internal val iconLabelLambda: @Composable() () -> Unit = @Composable {
    Text(
        text = stringResource(2131886187)
    )
    }

/**
 * The RowScope receiver matches the content slot type of TextButton.
 */
internal val textButtonLambda: @Composable() RowScope.() -> Unit = @Composable {
    Text(
        text = stringResource(2131886695)
    )
    }

internal val textButtonLambdaAlt: @Composable() RowScope.() -> Unit = @Composable {
    Text(
        text = stringResource(2131886156)
    )
    }

/**
 * Unlike the other labels, this one uses the titleMedium text style.
 */
internal val textLabelLambda: @Composable() () -> Unit = @Composable {
    Text(
        text = stringResource(2131886186),
        style = MaterialTheme.typography.titleMedium
    )
    }
