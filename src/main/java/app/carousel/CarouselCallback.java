/*
 * Declares a single no-argument callback that carries no data.
 */
package app.carousel;

public interface CarouselCallback {
    void onEvent();
}
