@file:JvmName("SheetValues")

package app.ui.sheet

import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Boxed value classes for the sheet's Java classes, which cannot build them.

fun duration(value: Int, unit: DurationUnit): Any = value.toDuration(unit)

/**
 * value is in dp. Callers get a boxed Dp and must cast it back.
 */
fun dp(value: Float): Any = value.dp

/** Width in the high 32 bits, height in the low 32 bits. */
fun packedSize(size: Any): Long = (size as IntSize).let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL) }
