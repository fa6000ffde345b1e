package scanoptions

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel

@Composable
fun ScanOptionsScreen(navController: NavController) {
        // Resolve the view model from the current ViewModelStoreOwner.
        val model: ScanOptionsViewModel = hiltViewModel()
        val state = model.state.collectAsState()
        // The back handler is rebuilt only for a new navController or on first composition.
        val onBack = remember(navController) { BackClickAction(navController) }
        BackHandler(onBack = onBack)
        val modifier = Modifier.systemBarsPadding().fillMaxSize()
        // The list content is rebuilt whenever navController, state or the view model changes, so
        // the rows never capture stale values.
        LazyColumn(modifier) {
            ScanOptionsListContent(navController, model, state, this)
        }
}
