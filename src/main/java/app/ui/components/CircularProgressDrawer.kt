/*
 * Draws a circular progress ring into a DrawScope. It paints a full track circle first, then an
 * arc in progressColor that starts at 12 o'clock and sweeps clockwise by the share given in
 * progress.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class CircularProgressDrawer(
	val progress: Float,
	val stroke: Stroke,
	val trackColor: Color,
	val progressColor: Color
) : (DrawScope) -> Unit
{
	override fun invoke(scope: DrawScope)
	{
		// The sweep is scaled linearly and not clamped: 0.25 gives 90 degrees and 1.5 would give
		// 540.
		val sweepAngle = 360f * progress
		val topLeft = Offset(stroke.width / 2F, stroke.width / 2F)

		// The box is inset by half a stroke at the top-left and shrunk by a full stroke, so the
		// ring stays inside the smaller side. For example, a 100px side with an 8px stroke gives a
		// 92px box at (4, 4).
		val diameter = scope.size.minDimension - stroke.width
		val size = Size(diameter, diameter)

		scope.run {
			drawArc(
				trackColor,
				startAngle = 270f,
				sweepAngle = 360f,
				topLeft = topLeft,
				size = size,
				useCenter = false,
				style = stroke
			)

			drawArc(
				progressColor,
				startAngle = 270f,
				sweepAngle = sweepAngle,
				topLeft = topLeft,
				size = size,
				useCenter = false,
				style = stroke
			)
		}
	}

}
