/*
 * Holds the composable pieces of the about page as values: the top bar title, the back arrow icon
 * and the body of the credits card. AboutScreen invokes the first two inside its TopAppBar and
 * passes CardLambda straight to a Card.
 */
package ui.about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object AboutComposables {

    val TitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = 2131886107),
        )
    }

    /**
     * The icon has no content description, so accessibility services don't announce it; the
     * IconButton wrapping it in AboutScreen supplies the click.
     */
    val IconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }

    /**
     * The ColumnScope receiver matches Card's content parameter type, so the lambda can be passed
     * directly as a Card's content.
     */
    val CardLambda: @Composable ColumnScope.() -> Unit = {
        Column(Modifier.padding(16.dp)) {
            // Each label Text uses onSurfaceVariant and labelMedium so it reads as secondary to
            // the bold or smaller value Text beneath it.
            Text(
                text = stringResource(id = 2131886211),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = "Example Studio",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
            )
            // Separates the first label-value pair from the second.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = 2131886571),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = "Jetpack Compose \u2022 Media3 \u2022 Material Design 3",
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
