/*
 * Sizes and positions a tab indicator so it slides between tabs as the pager scrolls.
 */
package feature.main

import androidx.compose.material3.TabPosition
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.lerp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlin.math.absoluteValue
import kotlin.math.max

/** accompanist's pagerTabIndicatorOffset for a material3 TabRow (accompanist's takes M2 positions). */
@OptIn(ExperimentalPagerApi::class)
fun Modifier.pagerTabIndicatorOffset(pagerState: PagerState, tabPositions: List<TabPosition>): Modifier =
    layout { measurable, constraints ->
        if (tabPositions.isEmpty()) {
            // With no tabs, a zero-height full-width layout is reported and the indicator is never
            // measured.
            layout(constraints.maxWidth, 0) {}
        } else {
            val current = tabPositions[pagerState.currentPage.coerceIn(0, tabPositions.lastIndex)]
            val offset = pagerState.currentPageOffset
            // Example: page 1 with offset 0.25 lerps a quarter of the way toward tab 2, offset
            // -0.25 toward tab 0; on page 0 with offset 0 there is no tab -1, so tab 0 is used as
            // is.
            val next = tabPositions.getOrNull(pagerState.currentPage + if (offset > 0) 1 else -1)
            val width = if (next != null) lerp(current.width, next.width, offset.absoluteValue) else current.width
            val left = if (next != null) lerp(current.left, next.left, offset.absoluteValue) else current.left
            val placeable = measurable.measure(
                Constraints(
                    minWidth = width.roundToPx(),
                    maxWidth = width.roundToPx(),
                    minHeight = 0,
                    maxHeight = constraints.maxHeight
                )
            )
            layout(constraints.maxWidth, max(placeable.height, constraints.minHeight)) {
                // Bottom-aligned: y is maxHeight minus the indicator's measured height.
                placeable.placeRelative(left.roundToPx(), constraints.maxHeight - placeable.height)
            }
        }
    }
