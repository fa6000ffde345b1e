package scanoptions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

object ScanOptionsComposables {
    /**
     * Kept as JvmField values of an object, so every caller shares one instance of each lambda.
     */
    @JvmField
    val topBarContent: @Composable () -> Unit = { ScanOptionsTopBar() }

    @JvmField
    val backIconContent: @Composable () -> Unit = { ScanOptionsBackIcon() }

    @Composable
    fun ScanOptionsTopBar() {
            Text(
                stringResource(2131886601),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            )
    }

    @Composable
    fun ScanOptionsBackIcon() {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}
