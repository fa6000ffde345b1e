package app.onboarding

/** Slide offset of the mini player: its whole height, so it enters from and leaves to the bottom edge. */
class TransitionOffset : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int = fullHeight
}
