/*
 * Provides the fixed pieces of the playlist screen: a no-op content, a back-arrow icon, edit and
 * delete button rows, the large native ad item and a bottom spacer. Each piece is a private class
 * whose companion holds its single instance, and a public getter wraps that instance in a
 * composable lambda of the matching receiver type. The edit and delete icons are built from vector
 * paths on first read and cached in their companions for later recompositions.
 */
package app.ui.playlist2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.theme.AppFontFamily
import app.ads3.NativeAdLargePlacement
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.ui.components.SizeConstants

/**
 * Each getter hands back a lambda with no captures, so callers pass an identical object on every
 * recomposition; it calls the shared instance directly (a class can't stand in for a composable
 * function type at run time).
 */
object PlaylistScreenComposables {
    /**
     * Wraps the no-op instance, for slots that must be filled with nothing.
     */
    val emptyContentLambda: @Composable () -> Unit
        get() = { EmptyContentLambda.instance() }

    /**
     * NavigateBackButtonLambda passes this as its IconButton content, so the button shows the back
     * arrow.
     */
    val placeholderLambda: @Composable () -> Unit
        get() = { PlaceholderLambda.instance() }

    /**
     * The receiver RowScope is handed to the instance as its argument; the content then lays
     * itself out in its own full-width Row.
     */
    val outlinedEditButtonLambda: @Composable RowScope.() -> Unit
        get() = { OutlinedEditButtonLambda.instance(this) }

    /**
     * Same shape as the edit getter, wrapping the delete row instance.
     */
    val deleteButtonLambda: @Composable RowScope.() -> Unit
        get() = { DeleteButtonLambda.instance(this) }

    /**
     * The wrapped instance renders NativeAdLargePlacement; PlaylistLazyColumnContent uses this as
     * the content of its large_native_ad item.
     */
    val emptyItemLambda: @Composable LazyItemScope.() -> Unit
        get() = { EmptyItemLambda.instance(this) }

    /**
     * PlaylistLazyColumnContent adds this as the last item of its list.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit
        get() = { SpacerItemLambda.instance(this) }

    /**
     * Private constructor plus companion instance means one object per class, so every getter call
     * reaches the same receiver.
     */
    private class EmptyContentLambda private constructor() : @Composable () -> Unit {
        @Composable
        override fun invoke() {
        }

        companion object {
            val instance = EmptyContentLambda()
        }
    }

    private class PlaceholderLambda private constructor() : @Composable () -> Unit {
        @Composable
        override fun invoke() {
            // A null contentDescription leaves the icon with no accessibility label of its own.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }

        companion object {
            val instance = PlaceholderLambda()
        }
    }

    private class OutlinedEditButtonLambda private constructor() : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding is 0 + 8 = 8 dp on each side; weight 0.5 × 1.0 = 0.5 with fill false
                // lets the icon use up to its share without being stretched to it.
                Icon(
                    imageVector = editIcon,
                    contentDescription = null,
                    modifier = Modifier.Companion
                        .padding(0.dp.plus(8.dp))
                        .weight(0.5f.times(1.0f), fill = false)
                )
                // fillMaxWidth(0.5 × 1.0) asks for half the maximum width the Row offers; the
                // label text comes from a string resource.
                Text(
                    text = stringResource(2131886217),
                    modifier = Modifier.Companion.fillMaxWidth(0.5f.times(1.0f)),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily
                    )
                )
            }
        }

        companion object {
            /**
             * Null until editIcon is first read, then holds the built vector.
             */
            private var cachedEditIcon: ImageVector? = null

            val instance = OutlinedEditButtonLambda()
            /**
             * Builds the icon once and returns the same ImageVector afterwards, so recompositions
             * skip rebuilding the path.
             */
            private val editIcon: ImageVector
                get() {
                    var vector = cachedEditIcon
                    if (vector != null) return vector
                    // Viewport and default size are both 24, so one path unit equals one dp at the
                    // default size.
                    val imageVector = ImageVector.Builder(
                        name = "Rounded.Edit",
                        defaultWidth = 24.0f.dp,
                        defaultHeight = 24.0f.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f
                    )
                        .path(
                            fill = SolidColor(Color.Black)
                        ) {
                            // First closed subpath: from (3, 17.46) down to y 21, then diagonally
                            // up to (17.81, 9.94) and back.
                            moveTo(3.0f, 17.46f)
                            verticalLineToRelative(3.04f)
                            curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f)
                            horizontalLineToRelative(3.04f)
                            curveToRelative(0.13f, 0.0f, 0.26f, -0.05f, 0.35f, -0.15f)
                            lineTo(17.81f, 9.94f)
                            // Relative step (-3.75, -3.75) from (17.81, 9.94) lands at (14.06,
                            // 6.19).
                            lineToRelative(-3.75f, -3.75f)
                            lineTo(3.15f, 17.1f)
                            curveToRelative(-0.1f, 0.1f, -0.15f, 0.22f, -0.15f, 0.36f)
                            close()
                            // Second subpath; its edge from (15.13, 5.12) to (18.88, 8.87) lies
                            // (1.07, -1.07) away from the first subpath's diagonal, leaving a thin
                            // gap between the shapes.
                            moveTo(20.71f, 7.04f)
                            curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                            lineToRelative(-2.34f, -2.34f)
                            curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                            lineToRelative(-1.83f, 1.83f)
                            lineToRelative(3.75f, 3.75f)
                            lineToRelative(1.83f, -1.83f)
                            close()
                        }
                        .build().also { cachedEditIcon = it }
                    return imageVector
                }
        }
    }

    /**
     * Mirrors the edit row: same Row, padding and weights, with the delete icon and another
     * string.
     */
    private class DeleteButtonLambda private constructor() : @Composable (RowScope) -> Unit {
        @Composable
        override fun invoke(scope: RowScope) {
            Row(
                modifier = Modifier.Companion.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = deleteIcon,
                    contentDescription = null,
                    modifier = Modifier.Companion
                        .padding(0.dp.plus(8.dp))
                        .weight(0.5f.times(1.0f), fill = false)
                )
                // Unlike the edit label, this text is explicitly start-aligned inside its
                // half-width box.
                Text(
                    text = stringResource(2131886208),
                    modifier = Modifier.Companion.fillMaxWidth(0.5f.times(1.0f)),
                    textAlign = TextAlign.Start,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Bold,
                        fontFamily = AppFontFamily
                    )
                )
            }
        }

        companion object {
            /**
             * Null until deleteIcon is first read, then reused for every later read.
             */
            private var cachedDeleteIcon: ImageVector? = null

            val instance = DeleteButtonLambda()

            private val deleteIcon: ImageVector
                get() {
                    var vector = cachedDeleteIcon
                    if (vector != null) return vector
                    val imageVector = ImageVector.Builder(
                        name = "Rounded.Delete",
                        defaultWidth = 24.0f.dp,
                        defaultHeight = 24.0f.dp,
                        viewportWidth = 24.0f,
                        viewportHeight = 24.0f
                    )
                        .path(
                            fill = SolidColor(Color.Black)
                        ) {
                            // First subpath: a box from x 6 to 18 and y 7 to 21 whose corners are
                            // rounded with a radius of 2 units.
                            moveTo(6.0f, 19.0f)
                            curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            horizontalLineToRelative(8.0f)
                            curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            verticalLineTo(9.0f)
                            curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                            horizontalLineTo(8.0f)
                            curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                            verticalLineToRelative(10.0f)
                            close()
                            // Second subpath: a bar from x 5 to 19 between y 4 and 6, with a tab
                            // rising to y 3 between x 8.5 and 15.5.
                            moveTo(18.0f, 4.0f)
                            horizontalLineToRelative(-2.5f)
                            lineToRelative(-0.71f, -0.71f)
                            curveToRelative(-0.18f, -0.18f, -0.44f, -0.29f, -0.7f, -0.29f)
                            horizontalLineTo(9.91f)
                            curveToRelative(-0.26f, 0.0f, -0.52f, 0.11f, -0.7f, 0.29f)
                            lineTo(8.5f, 4.0f)
                            horizontalLineTo(6.0f)
                            curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                            // Mirrors the previous control point to close the rounded left end at
                            // (6, 6).
                            reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
                            horizontalLineToRelative(12.0f)
                            curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                            // Same reflection on the right, returning from (19, 5) to the start at
                            // (18, 4).
                            reflectiveCurveToRelative(-0.45f, -1.0f, -1.0f, -1.0f)
                            close()
                        }
                        .build().also { cachedDeleteIcon = it }
                    return imageVector
                }
        }
    }

    private class EmptyItemLambda private constructor() : @Composable (LazyItemScope) -> Unit {
        @Composable
        override fun invoke(scope: LazyItemScope) {
            NativeAdLargePlacement()
        }

        companion object {
            val instance = EmptyItemLambda()
        }
    }

    private class SpacerItemLambda private constructor() : @Composable (LazyItemScope) -> Unit {
        @Composable
        override fun invoke(scope: LazyItemScope) {
            // size sets width and height both to SizeConstants.DefaultIconSize, leaving blank room
            // after the last list item.
            Spacer(Modifier.Companion.size(SizeConstants.DefaultIconSize))
        }

        companion object {
            val instance = SpacerItemLambda()
        }
    }
}
