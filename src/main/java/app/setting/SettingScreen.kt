/*
 * Builds the settings screen as a fixed, ordered list of rows. Each row's title, value and icon
 * come from string resources, the current theme, the shared speaker-mode state and the view
 * model's skip interval. Row taps go to SettingClickHandler, which navigates for a few ids, opens
 * the skip-interval dialog by setting a shared boolean state, and passes the rest on. The dialog
 * reads that same boolean and sends SetSkipForwardBackward to the view model when an interval is
 * picked. The system back gesture and the top bar's arrow use one navigate-back callback.
 */
package app.setting

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import options.SkipForwardBackward
import app.player.SpeakerModeManager
import app.ui.common.FooterContent
import app.ui.components.BasicSettingItem
import app.ui.components.SettingItem
import app.ui.components.SettingsList
import app.ui.components.skipIntervalDialog
import app.ui.components.SwitchSettingItem
import app.navigation.rememberNavigateBack
import app.theme.ThemeSettings
import settings.LocalThemeSettings
import com.brisania.musicplayer.feature.setting.SettingViewModel
import com.brisania.musicplayer.R

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("StringFormatInvalid")
@Composable
fun SettingScreen(navController: NavController) {
    // The context feeds readAppVersion below, and it is one of the remember keys for the click
    // handler.
    val context = LocalContext.current
    val settingViewModel: SettingViewModel = hiltViewModel()
    // Collecting the state makes this function recompose whenever the view model emits a new
    // SettingState. That refreshes the skip interval text, its icon and the dialog's current
    // selection.
    val settingState by settingViewModel.state.collectAsState()

    // The top bar title is read from the version string resource, not from a settings title.
    val screenTitle = stringResource(id = R.string.version)
    val currentTheme = LocalThemeSettings.current
    // Speaker mode comes from SpeakerModeManager rather than from the view model, so the switch
    // row follows that shared state directly.
    val isSpeakerMode by SpeakerModeManager.enabledState.collectAsState()

    val equalizerItem = BasicSettingItem(
        id = "equalizer",
        title = stringResource(R.string.equalizer),
        description = stringResource(R.string.open_system_audio_equalizer),
        icon = R.drawable.equalizer
    )

    val speakerModeItem = SwitchSettingItem(
        id = "speaker_mode",
        title = stringResource(R.string.speaker_mode),
        description = stringResource(R.string.speaker_mode_desc),
        value = "",
        icon = R.drawable.speaker,
        isChecked = isSpeakerMode
    )

    val languageItem = BasicSettingItem(
        id = "lang",
        title = stringResource(R.string.language),
        description =  stringResource(R.string.change_app_language),
        icon = R.drawable.language,
    )

    // Value and icon test different theme pairs. DARK or DYNAMIC_DARK shows the dark text, and
    // every other theme shows the system text. LIGHT or DYNAMIC_LIGHT gets the light icon, and
    // every other theme gets the dark icon. For example, LIGHT shows the system text with the
    // light icon.
    val appearanceItem = BasicSettingItem(
        id = "ui_mode",
        title = stringResource(R.string.appearance),
        value = stringResource(
            if (currentTheme == ThemeSettings.DARK || currentTheme == ThemeSettings.DYNAMIC_DARK) R.string.dark else R.string.system_
        ),
        icon = if (currentTheme == ThemeSettings.LIGHT || currentTheme == ThemeSettings.DYNAMIC_LIGHT) R.drawable.light_mode else R.drawable.dark_mode,
        showChevron = true
    )

    // This when has no else branch, so adding a SkipForwardBackward value stops compilation here and in the
    // icon below until both are extended. For example, TEN_SECOND becomes "10" and is passed to
    // interval_text.
    val skipForwardBackwardInterval = when(settingState.skipForwardBackward) {
        SkipForwardBackward.FIVE_SECOND -> "5"
        SkipForwardBackward.TEN_SECOND -> "10"
        SkipForwardBackward.FIFTEEN_SECOND -> "15"
    }

    // interval_text is formatted with the digit string, so FIFTEEN_SECOND passes "15" as its
    // argument.
    val skipForwardBackwardInt = stringResource(
        R.string.interval_text, skipForwardBackwardInterval
    )

    // The id forward_backward is what makes SettingClickHandler open the interval dialog.
    val fastForwardBackwardItem = BasicSettingItem(
        id = "forward_backward",
        title = stringResource(R.string.sfb),
        value = skipForwardBackwardInt,
        icon  = when(settingState.skipForwardBackward) {
            SkipForwardBackward.FIVE_SECOND -> R.drawable.forward_backward_5
            SkipForwardBackward.TEN_SECOND -> R.drawable.forward_backward_10
            SkipForwardBackward.FIFTEEN_SECOND -> R.drawable.forward_backward_15
        },
        showChevron = true
    )

    val statsItem = BasicSettingItem(
        id = "stats",
        title = stringResource(R.string.stats_ti),
        description = stringResource(R.string.stats_desc),
        icon = R.drawable.stats
    )

    val foldersItem = BasicSettingItem(
        id = "folders",
        title = stringResource(R.string.foldertext),
        description = stringResource(R.string.foldersdescription),
        icon = R.drawable.folder
    )

    val scanOptionsItems = BasicSettingItem(
        id = "scan_options",
        title = stringResource(R.string.scan_options),
        icon = R.drawable.apps
    )

    val premiumItem = BasicSettingItem(
        id = "premium",
        title = stringResource(R.string.premium),
        description = stringResource(R.string.premiumsubtitle),
        icon = R.drawable.premium
    )

    val aboutItem = BasicSettingItem(
        id = "about",
        title =  stringResource(R.string.about),
        description = stringResource(R.string.aboutsub),
        icon = R.drawable.about_icon
    )

    // The description is "v " followed by readAppVersion's result.
    val appVersionItem = BasicSettingItem(
        id = "app_version",
        title = stringResource(R.string.apk_version_string),
        description = "v ${readAppVersion(context)}",
        icon = R.drawable.about_icon
    )

    // List order is the on-screen row order. Each id here is either matched in SettingClickHandler
    // or passed on by its else branch.
    val settingsList: List<SettingItem> = listOf(
        equalizerItem,
        speakerModeItem,
        languageItem,
        appearanceItem,
        fastForwardBackwardItem,
        statsItem,
        foldersItem,
        scanOptionsItems,
        premiumItem,
        aboutItem,
        appVersionItem,
    )


    // A plain remember keeps the dialog flag across recompositions, but not across a configuration
    // change that recreates the activity.
    val skipDialogState = remember { mutableStateOf(false) }
    // The delegate and the state object share one value: this function uses the delegate, and the
    // click handler gets the object.
    var skipDialog by skipDialogState

    // One callback serves both the system back gesture and the top bar arrow, so both leave the
    // screen the same way.
    val onBack = rememberNavigateBack(navController)
    BackHandler(onBack = onBack)

    Box {
        // Skip interval picker drawn above the settings content
        AnimatedVisibility(
            visible = skipDialog,
            modifier = Modifier.zIndex(2f),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Picking an interval dispatches an action but leaves the flag as it is. The dialog
            // hides when onDismissRequest clears the flag.
            skipIntervalDialog(
                skipInterval = settingState.skipForwardBackward,
                onDismissRequest = {
                    skipDialog = false
                },
                onChanged = {
                    settingViewModel.dispatch(
                        SetSkipForwardBackward(it)
                    )
                }
            )
        }

        // The background is set here and the app bar container is transparent, so the bar shows
        // this color.
        Column(
            modifier = Modifier.fillMaxSize().background(color = MaterialTheme.colorScheme.background)
        ) {
            TopAppBar(
                title = {
                    Text(text = screenTitle, style = MaterialTheme.typography.titleLarge)
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowDown,
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
            // Only the list and footer scroll, so the app bar stays fixed. Navigation bar padding
            // keeps the last rows clear of the system bar.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).navigationBarsPadding()
            ) {
                // Keyed on navController and context, so the handler is rebuilt only when either
                // changes. skipDialogState is the live state, so writes from the cached handler still
                // reach it.
                val onClick: (SettingItem) -> Unit = remember(navController, context) {
                    SettingClickHandler(navController, context, skipDialogState)
                }
                SettingsList(settingsList, null, onClick)
                FooterContent(null)
            }
        }
    }
}


/**
 * Routes row taps by item id; ids without a branch here (equalizer, speaker_mode, ui_mode, folders,
 * scan_options) go to SettingsChangeListener, so every row reaches its route.
 */
class SettingClickHandler(
    private val navController: NavController,
    context: Context,
    private val skipDialog: MutableState<Boolean>,
) : (SettingItem) -> Unit {
    /**
     * It is built once per handler and given the same dialog state, so it shares the flag that
     * SettingScreen reads.
     */
    private val changeListener = SettingsChangeListener(navController, context, skipDialog)

    /**
     * Implementing the function type lets an instance be passed where an item click lambda is
     * expected, as SettingScreen does.
     */
    override fun invoke(item: SettingItem) {
        when (item.id) {
            "lang" -> {
                navController.navigateSingleTopTo(Constants.Destination.Lang.route)
            }
            "forward_backward" -> skipDialog.value = true
            "stats" -> {
                navController.navigateSingleTopTo(Constants.Destination.Stats.route)
            }
            "premium" -> {
                // Premium is the one branch that uses navigateTo rather than navigateSingleTopTo.
                navController.navigateTo(Constants.Destination.Premium.route)
            }
            "about" -> {
                navController.navigateSingleTopTo(Constants.Destination.About.route)
            }
            else -> changeListener(item)
        }
    }
}


/**
 * Looks up this app's own package with no flags and returns its versionName as text.
 */
fun readAppVersion(
    context: Context
): String {
    val installedVersion = context.packageManager.getPackageInfo(context.packageName, 0)
    // If versionName is null, the template yields the text null rather than an empty string.
    return "${installedVersion?.versionName}"
}
