/*
 * Watches a view's bounds and, whenever they change, posts a CarouselRunnable that calls back into
 * the shared carousel layout manager.
 */
package app.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutChangeListener
        implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // Only a real change of at least one edge schedules work; a relayout with identical bounds
        // posts nothing.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            // Posting queues the call on the view's message queue, so it runs after this callback
            // returns.
            view.post(new CarouselRunnable(CarouselRunnable.TYPE_LAYOUT_MANAGER, layoutManager));
        }
    }
}
