/*
 * Describes a chip's text, content, brushes, border, shape, size and paddings as a StyleBase value
 * with field-by-field equality. equals and hashCode cover the same fourteen fields, so two equal
 * styles always produce the same hash.
 */
package app.style

import androidx.compose.ui.graphics.Brush

class ChipStyle(
    val text: String,
    val content: List<PresentationContent?>,
    val type: Int,
    val backgroundBrush: Brush?,
    val borderWidth: Float,
    val borderBrush: Brush?,
    val paddingHorizontal: Float,
    val paddingVertical: Float,
    val shape: Int,
    val size: Int,
    val startPadding: Float,
    val endPadding: Float,
    val topPadding: Float,
    val bottomPadding: Float
) : StyleBase() {

    override fun equals(other: Any?): Boolean {
        // When both references point to the same instance, the field comparisons are skipped.
        if (this === other) return true
        // Only instances of exactly this class compare equal
        if (other == null || javaClass != other.javaClass) return false
        other as ChipStyle
        if (text != other.text) return false
        if (backgroundBrush != other.backgroundBrush) return false
        if (borderWidth != other.borderWidth) return false
        if (borderBrush != other.borderBrush) return false
        if (paddingHorizontal != other.paddingHorizontal) return false
        if (paddingVertical != other.paddingVertical) return false
        if (shape != other.shape) return false
        if (size != other.size) return false
        if (startPadding != other.startPadding) return false
        if (endPadding != other.endPadding) return false
        if (topPadding != other.topPadding) return false
        if (bottomPadding != other.bottomPadding) return false
        if (type != other.type) return false
        // List equality compares the elements in order, with nulls included. Lists of the same
        // length whose elements are pairwise equal therefore match.
        if (content != other.content) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the text's hash and folds in each field as result = 31 * result + fieldHash.
        // For example, a result of 7 followed by a shape of 2 gives 219.
        var result = text.hashCode()
        result = 31 * result + content.hashCode()
        // A null brush contributes 0 to the hash.
        result = 31 * result + (backgroundBrush?.hashCode() ?: 0)
        // A Float's hash is derived from its bit pattern.
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + (borderBrush?.hashCode() ?: 0)
        result = 31 * result + paddingHorizontal.hashCode()
        result = 31 * result + paddingVertical.hashCode()
        // Int fields add their own value as their hash.
        result = 31 * result + shape
        result = 31 * result + size
        result = 31 * result + startPadding.hashCode()
        result = 31 * result + endPadding.hashCode()
        result = 31 * result + topPadding.hashCode()
        result = 31 * result + bottomPadding.hashCode()
        result = 31 * result + type
        return result
    }
}
