/*
 * Runnable that dispatches on an integer type: TYPE_LAYOUT_MANAGER calls U0 on a carousel layout
 * manager, and any other type runs its target through scheduling.DeferredTask.execute.
 */
package app.carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselRunnable implements Runnable {

    static final int TYPE_LAYOUT_MANAGER = 0;
    public final int type;
    public final Object target;

    public CarouselRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // The type selects how the target object is handled.
        switch (type) {
            case TYPE_LAYOUT_MANAGER:
                ((CarouselLayoutManager) target).U0();
                return;
            default:
                // Every type other than TYPE_LAYOUT_MANAGER lands here, so target must then be a
                // DeferredTask or the cast throws ClassCastException.
                scheduling.DeferredTask.execute((scheduling.DeferredTask) target);
                return;
        }
    }
}
