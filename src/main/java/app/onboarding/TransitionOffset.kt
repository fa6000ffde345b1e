package app.onboarding

/** Vertical slide offset of the now-playing bar: it enters from and leaves past its own height. */
class TransitionOffset : (Int) -> Int {
    /**
     * A positive offset equal to the full height puts the bar exactly one height below its slot.
     */
    override fun invoke(fullHeight: Int): Int = fullHeight
}
