/*
 * Implements OrientationHelper for the vertical axis and reports orientation 1. Its rect methods
 * act on top and bottom, where the horizontal helper uses left and right. Start padding, scroll
 * offsets and layout space come from the shared CarouselLayoutManager, and end and top padding are
 * always 0.
 */
package app.carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalOrientationHelper
        extends OrientationHelper {

    public final CarouselLayoutManager layoutManager;

    public VerticalOrientationHelper(CarouselLayoutManager layoutManager) {
        super(1);
        this.layoutManager = layoutManager;
    }

    @Override
    public final RectF createRect(float containerSize, float trackSize, float mask, float end) {
        // Spans the full trackSize in x and trims mask from both ends in y; e.g. mask 8, trackSize
        // 120 and containerSize 200 give (0, 8, 120, 192).
        return new RectF(0.0F, mask, trackSize, containerSize - mask);
    }

    @Override
    public final int getStartPadding() {
        return layoutManager.C();
    }

    @Override
    public final int getEndPadding() {
        return 0;
    }

    @Override
    public final int getTopPadding() {
        return 0;
    }

    @Override
    public final int getMinScrollOffset() {
        // Min and max scroll offsets are both o, so on this axis nothing switches on O0() as it
        // does in the horizontal helper.
        return layoutManager.o;
    }

    @Override
    public final int getMaxScrollOffset() {
        return layoutManager.o;
    }

    @Override
    public final int getLayoutSpace() {
        CarouselLayoutManager manager = layoutManager;
        // Space is n minus D(), whereas the horizontal helper returns n unchanged.
        return manager.n - manager.D();
    }

    @Override
    public final float getTotalMargin(RecyclerView.LayoutParams layoutParams) {
        int totalMargin = layoutParams.topMargin + layoutParams.bottomMargin;
        return totalMargin;
    }

    @Override
    public final void layoutChild(View child, int itemDecorationTopSpace, int itemDecorationBottomSpace) {
        CarouselLayoutManager manager = layoutManager;
        RecyclerView.LayoutManager.L(child, manager.C(), itemDecorationTopSpace, getLayoutSpace(), itemDecorationBottomSpace);
    }

    @Override
    public final void clampEdgeBounds(RectF bounds, RectF child, RectF neighbor) {
        // A child lying wholly above its neighbour pulls the bottom edge to floor minus 1, e.g.
        // 80.4 becomes 79, and top is lowered so the rect never inverts.
        if (child.bottom <= neighbor.top) {
            bounds.bottom = (float) Math.floor(bounds.bottom) - 1;
            bounds.top = Math.min(bounds.top, bounds.bottom);
        }
        // A child lying wholly below its neighbour pushes the top edge to ceil plus 1, and bottom
        // is raised to keep the height non-negative.
        if (child.top >= neighbor.bottom) {
            bounds.top = (float) Math.ceil(bounds.top) + 1;
            bounds.bottom = Math.max(bounds.top, bounds.bottom);
        }
    }

    @Override
    public final void offsetChild(
            View child,
            Rect itemDecorationRect,
            float maskedItemSize,
            float anchor) {
        int itemDecorationTopSpace = itemDecorationRect.top;
        // Vertical shift putting the masked start on anchor; e.g. anchor 120, top decoration 4 and
        // masked size 16 move the child by 100.
        int offset = (int) (anchor - (itemDecorationTopSpace + maskedItemSize));
        child.offsetTopAndBottom(offset);
    }

    @Override
    public final void adjustOverlapBounds(RectF allowedOverlapBounds, RectF maskRect, RectF keylineRect) {
        float maskRectTop = maskRect.top;
        float keylineRectTop = keylineRect.top;
        // When the mask straddles the keyline top, the allowed bounds and the mask top both
        // move down by the gap.
        if (maskRectTop < keylineRectTop && maskRect.bottom > keylineRectTop) {
            float increaseChange = keylineRectTop - maskRectTop;
            allowedOverlapBounds.top += increaseChange;
            maskRect.top += increaseChange;
        }

        float maskRectBottom = maskRect.bottom;
        float keylineRectBottom = keylineRect.bottom;
        // Trims the overshoot below the keyline's bottom edge, clamped at each rect's top edge so
        // neither height goes negative.
        if (maskRectBottom > keylineRectBottom && maskRect.top < keylineRectBottom) {
            float decreaseChange = maskRectBottom - keylineRectBottom;
            allowedOverlapBounds.bottom = Math.max(allowedOverlapBounds.bottom - decreaseChange,
                    allowedOverlapBounds.top);
            maskRect.bottom = Math.max(maskRect.bottom - decreaseChange, maskRect.top);
        }
    }
}
