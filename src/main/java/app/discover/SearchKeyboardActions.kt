package app.discover

import I.KeyboardActionScope

internal class SearchKeyboardActions(
    private val searchState: k0.i_2,
) : Function1<KeyboardActionScope, Unit> {
    /**
     * Every keyboard action takes this path; the scope argument is never read.
     */
    override fun invoke(p1: KeyboardActionScope) {
        searchState.n(false)
        return Unit
    }
}
