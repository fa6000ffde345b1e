/*
 * Fits a mix of small, medium and large carousel items into a given space and scores how far the
 * result strays from the preferred large size. The constructor does all the work in order: it
 * clamps and stretches the small size, solves the large size so the items fill availableSpace
 * exactly, and sets medium halfway between. It then shifts up to 10% of the medium space between
 * medium and large toward the preferred large size. search builds one arrangement per count
 * combination and keeps the cheapest.
 */
package app.carousel;

public final class CarouselArrangement {

    /**
     * Priority times the gap between the preferred and final large size, or Float.MAX_VALUE when
     * the sizes do not rise from small to large; lower is better and 0 is a perfect fit.
     */
    public final float cost;

    public float largeSize;
    public final int largeCount;

    public float mediumSize;
    public int mediumCount;

    public float smallSize;
    public int smallCount;

    /**
     * Rank of the combination within search, counting from 1; it scales cost, so later
     * combinations need a closer fit to win.
     */
    public final int priority;

    public CarouselArrangement(
            int priority,
            float smallSize,
            float min,
            float max,
            int smallCount,
            float mediumSize,
            int mediumCount,
            float largeSize,
            int largeCount,
            float availableSpace) {
        this.priority = priority;
        // Clamps the preferred small size into [min, max]; e.g. 6 with min 8 becomes 8.
        this.smallSize = smallSize < min ? min : Math.min(smallSize, max);
        this.smallCount = smallCount;
        this.mediumSize = mediumSize;
        this.mediumCount = mediumCount;
        this.largeSize = largeSize;
        this.largeCount = largeCount;

        // Positive when space is left over and negative when the items overrun it, with every item
        // at its preferred size and small already clamped.
        float spaceAfterInitialArrangment =
                availableSpace
                        - ((smallCount * this.smallSize)
                                + ((this.mediumSize * mediumCount) + (largeSize * largeCount)));

        // Spreads the leftover or overrun evenly over the small items, but never past max or below
        // min; e.g. 10 left over with one small item at 10 and max 12 grows it only to 12.
        if (smallCount > 0 && spaceAfterInitialArrangment > 0) {
            this.smallSize += Math.min(spaceAfterInitialArrangment / smallCount, max - this.smallSize);
        } else if (smallCount > 0 && spaceAfterInitialArrangment < 0) {
            this.smallSize += Math.max(spaceAfterInitialArrangment / smallCount, min - this.smallSize);
        }

        this.smallSize = smallCount > 0 ? this.smallSize : 0;

        float sum = smallCount + (mediumCount / 2f);
        // Solves the fill equation: since medium = (small + large) / 2, each medium item counts as
        // half small and half large, so smallCount*small + mediumCount*(small+large)/2 +
        // largeCount*large = availableSpace. Example: space 100, small 12 and one item of each
        // size give large (100 - 1.5*12) / 1.5 = 54.67 and medium 33.33.
        this.largeSize =
                (availableSpace - (sum * (smallCount > 0 ? this.smallSize : 0)))
                        / (largeCount + (mediumCount / 2f));

        this.mediumSize = (this.smallSize + this.largeSize) / 2f;

        // Pulls large back toward its preferred size by trading space with medium, capped at 10%
        // of the total medium space. Medium gains exactly what large loses, so the items still
        // fill the space. Continuing the example with preferred large 50: the gap is -4.67 and the
        // cap is 3.33, so large becomes 51.33 and medium 36.67.
        if (mediumCount > 0 && this.largeSize != largeSize) {
            float spaceDifference = (largeSize - this.largeSize) * largeCount;
            float largeSizeChange =
                    Math.min(Math.abs(spaceDifference), (this.mediumSize * 0.1f) * mediumCount);
            if (spaceDifference > 0) {
                this.mediumSize -= largeSizeChange / this.mediumCount;
                this.largeSize += largeSizeChange / largeCount;
            } else {
                this.mediumSize += largeSizeChange / this.mediumCount;
                this.largeSize -= largeSizeChange / largeCount;
            }
        }

        // Sizes must grow from small to medium to large; otherwise the arrangement is rejected.
        if (largeCount > 0
                && this.smallCount > 0
                && this.mediumCount > 0) {
            if (this.largeSize > this.mediumSize && this.mediumSize > this.smallSize) {
                // The example above costs priority * |50 - 51.33| = 1.33 * priority.
                this.cost = priority * Math.abs(largeSize - this.largeSize);
            } else {
                this.cost = Float.MAX_VALUE;
            }
        } else if (largeCount <= 0
                || this.smallCount <= 0
                || this.largeSize > this.smallSize) {
            // With no large or no small items the order check is skipped. With both present and no
            // medium items, large only has to exceed small.
            this.cost = priority * Math.abs(largeSize - this.largeSize);
        } else {
            this.cost = Float.MAX_VALUE;
        }
    }

    /**
     * Tries every combination with large counts outermost and small counts innermost, numbering
     * them 1, 2, 3 as priority. It returns a zero-cost arrangement as soon as one appears.
     * Otherwise only a strictly lower cost replaces the best, so ties keep the earlier one.
     * Returns null when any count array is empty.
     */
    public static CarouselArrangement search(
            float availableSpace,
            float preferredSmallItemSize,
            float smallMin,
            float smallMax,
            int[] smallCounts,
            float preferredMediumItemSize,
            int[] mediumCounts,
            float preferredLargeItemSize,
            int[] largeCounts) {
        CarouselArrangement bestArrangement = null;
        int priority = 1;
        for (int largeCount : largeCounts) {
            for (int mediumCount : mediumCounts) {
                for (int smallCount : smallCounts) {
                    CarouselArrangement curArrangement =
                            new CarouselArrangement(
                                    priority,
                                    preferredSmallItemSize,
                                    smallMin,
                                    smallMax,
                                    smallCount,
                                    preferredMediumItemSize,
                                    mediumCount,
                                    preferredLargeItemSize,
                                    largeCount,
                                    availableSpace);
                    float curCost = curArrangement.cost;
                    if (bestArrangement == null || curCost < bestArrangement.cost) {
                        if (curCost == 0) {
                            return curArrangement;
                        } else {
                            bestArrangement = curArrangement;
                        }
                    }
                    // Incremented for every candidate, including ones that lose, so priority
                    // always matches position in the iteration order.
                    priority++;
                }
            }
        }
        return bestArrangement;
    }

    @Override
    public String toString() {
        return "Arrangement [priority="
                + priority
                + ", smallCount="
                + smallCount
                + ", smallSize="
                + smallSize
                + ", mediumCount="
                + mediumCount
                + ", mediumSize="
                + mediumSize
                + ", largeCount="
                + largeCount
                + ", largeSize="
                + largeSize
                + ", cost="
                + cost
                + "]";
    }
}
