/*
 * Abstract per-axis strategy: subclasses fix an orientation value and implement the geometry and
 * padding queries for their axis, so callers can lay out, clamp and offset carousel children
 * without branching on direction.
 */
package app.carousel;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {

    /**
     * Set once by the subclass constructor: 0 from HorizontalOrientationHelper and 1 from
     * VerticalOrientationHelper.
     */
    public final int orientation;

    public OrientationHelper(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Implementations mutate both allowedOverlapBounds and maskRect in place and return nothing.
     */
    public abstract void adjustOverlapBounds(RectF allowedOverlapBounds, RectF maskRect, RectF keylineRect);

    public abstract float getTotalMargin(RecyclerView.LayoutParams layoutParams);

    public abstract RectF createRect(float childSize, float maskMin, float maskMax, float centerX);

    public abstract int getMinScrollOffset();

    public abstract int getMaxScrollOffset();

    public abstract int getStartPadding();

    public abstract int getLayoutSpace();

    public abstract int getEndPadding();

    public abstract int getTopPadding();

    public abstract void layoutChild(View child, int itemDecorationStartSpace, int itemDecorationEndSpace);

    /**
     * Implementations adjust bounds in place and keep its start edge no greater than its end edge.
     */
    public abstract void clampEdgeBounds(RectF bounds, RectF leftOrTopEdge, RectF rightOrBottomEdge);

    public abstract void offsetChild(
            View child,
            Rect itemDecorationRect,
            float maskedItemSize,
            float anchor);
}
