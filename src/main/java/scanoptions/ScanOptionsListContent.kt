package scanoptions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel
import options.ScanOptionsToggle

@OptIn(ExperimentalMaterial3Api::class)
fun ScanOptionsListContent(navController: NavController, viewModel: ScanOptionsViewModel, state: State<ScanOptionsState>, scope: LazyListScope) {
    scope.item {
            val colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
            TopAppBar(
                title = ScanOptionsComposables.topBarContent,
                navigationIcon = { ScanOptionsBarContent(navController) },
                colors = colors,
            )
    }
    // One row per ScanOptionsToggle value, in declaration order.
    val options = ScanOptionsToggle.values()
    // Every row reports a null content type, so all rows share one type.
    val contentType = { _: ScanOptionsToggle -> null }
    scope.items(options.size, null, { index: Int -> contentType(options[index]) }) { index ->
        ScanOptionsItemContent(index, options, viewModel, state)
    }
}
