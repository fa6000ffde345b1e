/*
 * Draws the equalizer screen. It reads each audio effect value from the shared AudioEffectManager
 * as Compose state and sends every user change straight back through that manager's setters.
 * EqualizerContent lays out the toolbar switch, the preset menu, the per-band sliders and the
 * three strength sliders, and EqualizerRoute wraps it in gateContent. BandSliders builds one
 * upright ValueSlider per band, while LabeledSlider handles strength values from 0 to 1000 and
 * shows them as percentages. A change travels from the slider to the setter, then to the manager's
 * flow and collectAsState, and the recomposition redraws the slider at its new position.
 */
package equalizer.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ads3.gateContent
import gate.GateKey
import app.navigation.rememberNavigateBack
import com.brisania.basic_library.audio.AudioEffectManager
import com.brisania.musicplayer.R
import com.brisania.musicplayer.runtime.MainActivity

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EqualizerContent(
    navController: NavController,
) {
    // The manager is reached through MainActivity.getInstance() and its view model rather than
    // passed in as a parameter.
    val viewModel = MainActivity.getInstance().cyvoviaViewModel
    val audioEffectManager: AudioEffectManager = viewModel.audioEffectManager
    // Each collectAsState call subscribes to one manager flow, so a change to any of these values
    // recomposes the screen with the new value, whether the change starts here or elsewhere.
    val controlsEnabled by audioEffectManager.isEnabled.collectAsState()
    val bandLevels by audioEffectManager.bandLevels.collectAsState()
    val bassStrength by audioEffectManager.bassStrength.collectAsState()
    val virtualizerStrength by audioEffectManager.virtualizerStrength.collectAsState()
    val loudnessGain by audioEffectManager.loudnessGain.collectAsState()
    val currentPreset by audioEffectManager.currentPreset.collectAsState()
    // One onBack serves both the toolbar arrow and, through BackHandler, the system back gesture,
    // so both leave the screen the same way.
    val onBack = rememberNavigateBack(navController)
    BackHandler(onBack = onBack)
    // Widths of 600dp or more count as tablet, which gives wider side padding and a two-column
    // layout for the strength sliders.
    val isTablet = LocalConfiguration.current.screenWidthDp >= 600

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(MaterialTheme.colorScheme.background),
    ) {
        TopAppBar(
            title = { Text(text = stringResource(R.string.equalizer)) },
            navigationIcon = {
                IconButton(onClick = onBack) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
            actions = {
                Switch(
                    checked = controlsEnabled,
                    onCheckedChange = { audioEffectManager.setEnabled(it) },
                )
                Spacer(modifier = Modifier.width(8.dp))
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = if (isTablet) 32.dp else 16.dp),
        ) {
            // The preset menu appears only when the manager reports at least one preset name.
            if (audioEffectManager.presetNames.isNotEmpty()) {
                // Choosing a preset passes its list index to applyPreset, and the menu's trailing
                // Delete entry calls resetToFlat.
                PresetDropdown(
                    presets = audioEffectManager.presetNames,
                    selected = currentPreset,
                    enabled = controlsEnabled,
                    onSelect = { audioEffectManager.applyPreset(it) },
                    onDelete = { audioEffectManager.resetToFlat() },
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Both the level list and numberOfBands are checked. BandSliders then draws one column
            // per entry of bandLevels, with minBandLevel and maxBandLevel as the range of every
            // band slider.
            if (bandLevels.isNotEmpty() && audioEffectManager.numberOfBands > 0) {
                Text(
                    text = stringResource(R.string.bands),
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                BandSliders(
                    bandLevels = bandLevels,
                    bandFrequencies = audioEffectManager.bandFrequencies,
                    minLevel = audioEffectManager.minBandLevel,
                    maxLevel = audioEffectManager.maxBandLevel,
                    enabled = controlsEnabled,
                    onLevelChange = { index, level ->
                        audioEffectManager.setBandLevel(index, level)
                    },
                )
                Spacer(modifier = Modifier.height(24.dp))
            }

            // On tablets, bass and loudness share the left column and virtualizer sits alone on
            // the right. On phones, all three stack in the order bass, virtualizer, loudness.
            if (isTablet) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        LabeledSlider(
                            label = stringResource(R.string.bass),
                            value = bassStrength,
                            enabled = controlsEnabled,
                            onValueChange = { audioEffectManager.setBassBoostStrength(it) },
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        LabeledSlider(
                            label = stringResource(R.string.loudness),
                            value = loudnessGain,
                            enabled = controlsEnabled,
                            onValueChange = { audioEffectManager.setLoudnessGain(it) },
                        )
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        LabeledSlider(
                            label = stringResource(R.string.virtualizer),
                            value = virtualizerStrength,
                            enabled = controlsEnabled,
                            onValueChange = { audioEffectManager.setVirtualizerStrength(it) },
                        )
                    }
                }
            } else {
                LabeledSlider(
                    label = stringResource(R.string.bass),
                    value = bassStrength,
                    enabled = controlsEnabled,
                    onValueChange = { audioEffectManager.setBassBoostStrength(it) },
                )
                Spacer(modifier = Modifier.height(16.dp))
                LabeledSlider(
                    label = stringResource(R.string.virtualizer),
                    value = virtualizerStrength,
                    enabled = controlsEnabled,
                    onValueChange = { audioEffectManager.setVirtualizerStrength(it) },
                )
                Spacer(modifier = Modifier.height(16.dp))
                LabeledSlider(
                    label = stringResource(R.string.loudness),
                    value = loudnessGain,
                    enabled = controlsEnabled,
                    onValueChange = { audioEffectManager.setLoudnessGain(it) },
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

@Composable
fun EqualizerRoute(navController: NavController) {
    // EqualizerContent is handed to gateContent as its content lambda under GateKey.EQUALIZER
    // rather than being called directly.
    gateContent(key = GateKey.EQUALIZER) {
        EqualizerContent(navController = navController)
    }
}

@Composable
fun PresetDropdown(
    presets: List<String>,
    selected: Int,
    enabled: Boolean,
    onSelect: (Int) -> Unit,
    onDelete: () -> Unit,
) {
    // expanded is local UI state that survives recomposition, and it is the only state these
    // composables own.
    var expanded by remember { mutableStateOf(false) }
    // An index outside the list, such as -1 or presets.size, shows the preset_none string instead
    // of throwing.
    val selectedText = if (selected >= 0 && selected < presets.size) presets[selected] else stringResource(R.string.preset_none)
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.preset),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        )
        Box {
            // The click is guarded by enabled in addition to the button's own enabled flag, so a
            // disabled button never opens the menu.
            OutlinedButton(onClick = { if (enabled) expanded = true }, enabled = enabled) { Text(text = selectedText) }
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Each item reports its position in presets rather than its text, and it closes
                // the menu after the callback runs.
                presets.forEachIndexed { index, preset ->
                    DropdownMenuItem(
                        text = { Text(text = preset) },
                        onClick = {
                            onSelect(index)
                            expanded = false
                        },
                    )
                }
                HorizontalDivider()
                // The trailing entry below the divider calls onDelete and then closes the menu,
                // just as the preset items do.
                DropdownMenuItem(
                    text = { Text(text = "Delete") },
                    onClick = {
                        onDelete()
                        expanded = false
                    },
                )
            }
        }
    }
}

@Composable
fun BandSliders(
    bandLevels: List<Int>,
    bandFrequencies: List<Int>,
    minLevel: Int,
    maxLevel: Int,
    enabled: Boolean,
    onLevelChange: (Int, Int) -> Unit,
) {
    // The row has a fixed height of 220dp. Each band gets an equal-weight column holding its level
    // text, its slider and its frequency label.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        bandLevels.forEachIndexed { index, level ->
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Integer division by 100 truncates toward zero: level 450 shows 4dB, -450 shows
                // -4dB and 99 shows 0dB.
                Text(
                    text = "${level / 100}dB",
                    fontSize = 9.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall,
                )
                // The slider works in Float. toInt truncates the dragged value before it goes to
                // onLevelChange together with the band index, so 312.8 becomes 312.
                ValueSlider(
                    value = level.toFloat(),
                    valueRange = minLevel.toFloat()..maxLevel.toFloat(),
                    enabled = enabled,
                    onValueChange = { onLevelChange(index, it.toInt()) },
                    modifier = Modifier.height(150.dp).width(36.dp),
                )
                // A band without a matching frequency entry falls back to 0 and shows 0Hz instead
                // of failing.
                val frequencyLabel = bandFrequencies.getOrElse(index) { 0 }
                // Values of 1000 and up are shown in whole thousands, with truncation: 1000 gives
                // 1k, 14000 gives 14k and 3600 gives 3k. Lower values such as 60 show as 60Hz.
                Text(
                    text = if (frequencyLabel >= 1000) "${frequencyLabel / 1000}k" else "${frequencyLabel}Hz",
                    fontSize = 9.sp,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

@Composable
fun ValueSlider(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    enabled: Boolean,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // With the 150dp by 36dp modifier from BandSliders, the layout block receives fixed
    // constraints of 36 wide by 150 tall. It measures the slider at 150 wide by 36 tall, so the
    // track length comes from the available height.
    Slider(
        value = value,
        onValueChange = onValueChange,
        valueRange = valueRange,
        enabled = enabled,
        // Rotated to run vertically; the layout swaps width and height to match.
        modifier = modifier
            .graphicsLayer { rotationZ = 270f }
            .layout { measurable, constraints ->
                val placeable = measurable.measure(
                    Constraints(
                        minWidth = constraints.minHeight,
                        maxWidth = constraints.maxHeight,
                        minHeight = constraints.minWidth,
                        maxHeight = constraints.maxWidth,
                    ),
                )
                // The reported size swaps the measured size back, so parents reserve 36 by 150.
                // Placing at ((36-150)/2, (150-36)/2), which is (-57, 57), centres the wide slider
                // on that box. The 270 degree rotation about that centre then stands it upright
                // with its minimum end at the bottom.
                layout(placeable.height, placeable.width) {
                    placeable.place(
                        (placeable.height - placeable.width) / 2,
                        (placeable.width - placeable.height) / 2,
                    )
                }
            },
    )
}

@Composable
fun LabeledSlider(
    label: String,
    value: Int,
    enabled: Boolean,
    onValueChange: (Int) -> Unit,
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Medium),
            )
            // The shown percent is value*100/1000, truncated: 500 gives 50%, 333 gives 33% and
            // 1000 gives 100%.
            Text(
                text = "${((value * 100f) / 1000f).toInt()}%",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // The range is fixed at 0 to 1000 for all three strengths. Drags are truncated with toInt
        // before reaching onValueChange, so 999.7 reports 999.
        Slider(
            value = value.toFloat(),
            onValueChange = { onValueChange(it.toInt()) },
            valueRange = 0f..1000f,
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
