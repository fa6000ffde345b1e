/*
 * Handles two callbacks chosen by kind. Kind 0 stores a new search query and then starts or clears
 * the search. Any other kind converts a measured pixel size to a DpSize using the given density
 * and stores it.
 */
package app.discover

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import com.brisania.musicplayer.feature.discover.DiscoverViewModel
import kotlinx.coroutines.launch

internal class SearchQueryHandler(
    private val viewModel: Any,
    private val state: MutableState<*>,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // The query is written to state before any search work, so the field shows the
                // text even when it is blank.
                val q = p1 as String
                (state as MutableState<String>).value = q
                val vm = viewModel as DiscoverViewModel
                // A blank query clears the results instead of searching. Each non-blank change
                // launches a new coroutine, and the earlier one is cancelled here.
                vm.searchJob?.cancel()
                if (q.isBlank()) {
                    // Clearing empties mutableNewReleases directly, with no coroutine, so the
                    // results disappear at once.
                    vm.mutableNewReleases.value = emptyList()
                } else {
                    vm.searchJob = vm.viewModelScope.launch(block = SearchCoroutine(viewModel = vm, state = q))
                }
            }

            else -> {
                val size = p1 as IntSize
                val width = size.width
                val height = size.height
                // Width and height are converted separately, so a 300 by 150 pixel size at density
                // 2 becomes 150 by 75 dp.
                val dpSize = with(viewModel as Density) { DpSize(width = width.toDp(), height = height.toDp()) }
                (state as MutableState<DpSize?>).value = dpSize
            }
        }
        return Unit
    }
}
