/*
 * Implements OrientationHelper for the horizontal axis and reports orientation 0. Paddings, scroll
 * offsets and layout space are read from fields and methods of the shared CarouselLayoutManager.
 * The rect methods build, clamp, shift and trim rectangles along x, leaving the vertical extent
 * unchanged.
 */
package app.carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class HorizontalOrientationHelper
        extends OrientationHelper {

    public final CarouselLayoutManager layoutManager;

    public HorizontalOrientationHelper(CarouselLayoutManager layoutManager) {
        super(0);
        this.layoutManager = layoutManager;
    }

    @Override
    public final RectF createRect(float containerSize, float trackSize, float mask, float end) {
        // Spans x from end to trackSize - end and y over the full containerSize; e.g. end 8,
        // trackSize 200 and containerSize 120 give (8, 0, 192, 120).
        return new RectF(end, 0.0F, trackSize - end, containerSize);
    }

    @Override
    public final int getStartPadding() {
        return 0;
    }

    @Override
    public final int getEndPadding() {
        CarouselLayoutManager manager = layoutManager;
        // End padding and max scroll offset split on O0() in opposite directions: whenever one of
        // them returns n, the other returns 0.
        if (manager.O0()) {
            return manager.n;
        } else {
            return 0;
        }
    }

    @Override
    public final int getTopPadding() {
        return layoutManager.E();
    }

    @Override
    public final int getMinScrollOffset() {
        CarouselLayoutManager manager = layoutManager;
        int minScrollOffset = manager.o;
        return minScrollOffset - manager.B();
    }

    @Override
    public final int getMaxScrollOffset() {
        CarouselLayoutManager manager = layoutManager;
        if (manager.O0()) {
            return 0;
        } else {
            return manager.n;
        }
    }

    @Override
    public final int getLayoutSpace() {
        return layoutManager.n;
    }

    @Override
    public final float getTotalMargin(RecyclerView.LayoutParams layoutParams) {
        int totalMargin = layoutParams.rightMargin + layoutParams.leftMargin;
        return totalMargin;
    }

    @Override
    public final void layoutChild(View child, int itemDecorationStartSpace, int itemDecorationEndSpace) {
        CarouselLayoutManager manager = layoutManager;
        RecyclerView.LayoutManager.L(child, itemDecorationStartSpace, manager.E(), itemDecorationEndSpace, getMinScrollOffset());
    }

    @Override
    public final void clampEdgeBounds(RectF bounds, RectF child, RectF neighbor) {
        // A child lying wholly before its neighbour pulls the right edge down to floor minus 1,
        // e.g. 50.6 becomes 49. Left is then lowered if needed, so the rect never inverts.
        if (child.right <= neighbor.left) {
            bounds.right = (float) Math.floor(bounds.right) - 1;
            bounds.left = Math.min(bounds.left, bounds.right);
        }
        // A child lying wholly after its neighbour pushes the left edge up to ceil plus 1, e.g.
        // 10.2 becomes 12, and right is raised to keep width non-negative.
        if (child.left >= neighbor.right) {
            bounds.left = (float) Math.ceil(bounds.left) + 1;
            bounds.right = Math.max(bounds.left, bounds.right);
        }
    }

    @Override
    public final void offsetChild(
            View child,
            Rect itemDecorationRect,
            float maskedItemSize,
            float anchor) {
        int itemDecorationStartSpace = itemDecorationRect.left;
        // Shift needed to put the child's masked start on anchor; e.g. anchor 300, left decoration
        // 10 and masked size 40 move the child by 250, truncated to int.
        int offset = (int) (anchor - (itemDecorationStartSpace + maskedItemSize));
        child.offsetLeftAndRight(offset);
    }

    @Override
    public final void adjustOverlapBounds(RectF allowedOverlapBounds, RectF maskRect, RectF keylineRect) {
        float maskRectLeft = maskRect.left;
        float keylineRectLeft = keylineRect.left;
        // When the mask straddles the keyline's left edge, the allowed bounds and the mask's left
        // edge both move right by the gap, e.g. 10 for mask left 20 and keyline left 30.
        if (maskRectLeft < keylineRectLeft && maskRect.right > keylineRectLeft) {
            float increaseChange = keylineRectLeft - maskRectLeft;
            allowedOverlapBounds.left += increaseChange;
            maskRect.left += increaseChange;
        }

        float maskRectRight = maskRect.right;
        float keylineRectRight = keylineRect.right;
        // Trims the overshoot past the keyline's right edge, clamped at each rect's left edge so
        // neither width goes negative.
        if (maskRectRight > keylineRectRight && maskRect.left < keylineRectRight) {
            float decreaseChange = maskRectRight - keylineRectRight;
            allowedOverlapBounds.right = Math.max(allowedOverlapBounds.right - decreaseChange,
                    allowedOverlapBounds.left);
            maskRect.right = Math.max(maskRect.right - decreaseChange, maskRect.left);
        }
    }
}
