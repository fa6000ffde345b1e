/*
 * Strategy subclass with a mutable position starting at zero and two shared count arrays.
 */
package app.carousel;

public final class CarouselState extends strategy.BaseStrategy {

    public final static int[] oneSpanCounts = {1};
    public final static int[] oneZeroSpanCounts = {1, 0};

    public int position;

    public CarouselState() {
        super(0);
        this.position = 0;
    }
}
