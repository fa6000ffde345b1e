/*
 * Appearance settings screen that reads the current mode from UiModeViewModel's uiMode flow and
 * sends changes back as SetUiMode actions. Each ThemeSettings entry becomes one row whose checked
 * flag compares it with the collected mode, so exactly one row is on when the stored mode is an
 * entry. Back, from the system or from the top bar arrow, pops the nav stack through one shared
 * lambda.
 */
package app.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.theme.ThemeSettings
import app.ui.components.TextSwitchRow
import app.uimode.UiModeAction
import com.brisania.musicplayer.R
import com.brisania.musicplayer.foundation.uimode.UiModeViewModel

/** Appearance picker: one radio row per ThemeSettings; the choice is stored and CyvoviaScreen applies it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemeScreen(navController: NavController) {
    // hiltViewModel ties the view model to the current back stack entry.
    val viewModel: UiModeViewModel = hiltViewModel()
    // Collecting as state recomposes the rows whenever the view model emits a new mode, so the
    // check mark follows a tap.
    val state by viewModel.uiMode.collectAsState()
    val onBack = rememberNavigateBack(navController)
    // BackHandler and the top bar arrow share onBack, so both leave the screen the same way.
    BackHandler(onBack = onBack)

    // Status bar padding comes before the background, so the background is drawn only below the
    // status bar.
    Column(Modifier.statusBarsPadding().fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        TopAppBar(
            title = { Text(stringResource(R.string.appearance), style = MaterialTheme.typography.titleLarge) },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
        )
        // Rows follow the declaration order of ThemeSettings; each new entry adds a row and needs
        // a label in themeLabel.
        ThemeSettings.entries.forEach { mode ->
            TextSwitchRow(
                text = stringResource(themeLabel(mode)),
                checked = state.uiMode == mode,
                modifier = Modifier.fillMaxWidth(),
                onClick = { viewModel.dispatch(UiModeAction.SetUiMode(mode)) }
            )
        }
    }
}

/**
 * An exhaustive when, so a new ThemeSettings entry does not compile until it gets a string here.
 */
private fun themeLabel(mode: ThemeSettings): Int = when (mode) {
    ThemeSettings.LIGHT -> R.string.light
    ThemeSettings.DARK -> R.string.dark
    ThemeSettings.DYNAMIC_LIGHT -> R.string.dynamic_light
    ThemeSettings.DYNAMIC_DARK -> R.string.dynamic_dark
}
