// Stand-in for androidx.compose.material3:material3-window-size-class 1.3.1, which the Maven
// registry does not serve: the same public API (size classes with the Material breakpoints,
// calculateWindowSizeClass from the activity's window).
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@RequiresOptIn("Material3 window size class API is experimental")
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMaterial3WindowSizeClassApi

@JvmInline
value class WindowWidthSizeClass private constructor(private val value: Int) {
    companion object {
        val Compact = WindowWidthSizeClass(0)
        val Medium = WindowWidthSizeClass(1)
        val Expanded = WindowWidthSizeClass(2)
    }
}

@JvmInline
value class WindowHeightSizeClass private constructor(private val value: Int) {
    companion object {
        val Compact = WindowHeightSizeClass(0)
        val Medium = WindowHeightSizeClass(1)
        val Expanded = WindowHeightSizeClass(2)
    }
}

class WindowSizeClass private constructor(
    val widthSizeClass: WindowWidthSizeClass,
    val heightSizeClass: WindowHeightSizeClass,
) {
    override fun equals(other: Any?): Boolean =
        other is WindowSizeClass && other.widthSizeClass == widthSizeClass && other.heightSizeClass == heightSizeClass

    override fun hashCode(): Int = 31 * widthSizeClass.hashCode() + heightSizeClass.hashCode()

    override fun toString(): String = "WindowSizeClass($widthSizeClass, $heightSizeClass)"

    companion object {
        fun calculateFromSize(size: DpSize): WindowSizeClass = WindowSizeClass(
            widthSizeClass = when {
                size.width < 600.dp -> WindowWidthSizeClass.Compact
                size.width < 840.dp -> WindowWidthSizeClass.Medium
                else -> WindowWidthSizeClass.Expanded
            },
            heightSizeClass = when {
                size.height < 480.dp -> WindowHeightSizeClass.Compact
                size.height < 900.dp -> WindowHeightSizeClass.Medium
                else -> WindowHeightSizeClass.Expanded
            }
        )
    }
}

/** The size class of the activity's window; recomposes when the configuration changes. */
@ExperimentalMaterial3WindowSizeClassApi
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    LocalConfiguration.current
    val density = LocalDensity.current
    val bounds = if (Build.VERSION.SDK_INT >= 30) {
        activity.windowManager.currentWindowMetrics.bounds
    } else {
        // Below API 30, this stub takes the decor view's laid-out size, which is 0 × 0 before the
        // first layout and so gives Compact for both classes. The library computes window bounds
        // through Jetpack WindowManager instead.
        activity.window.decorView.let { Rect(0, 0, it.width, it.height) }
    }
    val size = with(density) { DpSize(bounds.width().toDp(), bounds.height().toDp()) }
    return WindowSizeClass.calculateFromSize(size)
}
