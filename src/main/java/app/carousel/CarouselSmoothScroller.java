/*
 * Smooth scroller that takes its scroll vector from the carousel layout manager and computes snap
 * distances from the manager's fields. f and g are two mirrored distance methods that split on
 * N0(), so at most one of them returns a nonzero value for a given manager state.
 */
package app.carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller
        extends LinearSmoothScroller {

    public final CarouselLayoutManager layoutManager;

    public CarouselSmoothScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public final PointF a(int targetPosition) {
        return layoutManager.a(targetPosition);
    }

    @Override
    public final int f(int viewStart, View view) {
        CarouselLayoutManager manager = layoutManager;
        // Returns zero when u is null or N0() is false.
        if (manager.u == null || !manager.N0()) {
            return 0;
        }
        int targetPosition = RecyclerView.LayoutManager.F(view);
        float carouselLeftEdge = manager.K0(targetPosition, manager.J0(targetPosition));
        // The int cast truncates toward zero; e.g. p = 100 with 37.8 from K0 gives 62.
        return (int) (manager.p - carouselLeftEdge);
    }

    @Override
    public final int g(int viewStart, View view) {
        CarouselLayoutManager manager = layoutManager;
        // Mirror of f: it answers only when N0() is false.
        if (manager.u == null || manager.N0()) {
            return 0;
        }
        int targetPosition = RecyclerView.LayoutManager.F(view);
        float carouselTopEdge = manager.K0(targetPosition, manager.J0(targetPosition));
        return (int) (manager.p - carouselTopEdge);
    }
}
