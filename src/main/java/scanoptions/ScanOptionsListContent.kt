package scanoptions

import B0.r0_2
import C.D_2
import C.F_2
import R.w0_2
import R.x0_2
import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel
import options.ScanOptionsToggle
import androidx.compose.runtime.State

fun ScanOptionsListContent(navController: Y1.k_2, viewModel: ScanOptionsViewModel, state: State<*>, scope: F_2) {
    D_2.b(scope, null, c0.a_2(-925985008, { _: C.b_2, composer: U.i_2, changed: Int ->
        if ((changed and 0x11) == 16 && composer.s()) {
            composer.w()
        } else {
            val colors = r0_2.d((composer.t(x0_2.a_5) as w0_2).n, composer, 0)
            R.F_2.b(
                ScanOptionsComposables.topBarContent, null,
                c0.c_2.b(composer, -869017663, { barComposer: U.i_2, barChanged: Int -> ScanOptionsBarContent(navController, barComposer, barChanged) }),
                null, null, colors, composer, 390,
            )
        }
    }, true), 3)
    // One row per ScanOptionsToggle value, in declaration order.
    val options = ScanOptionsToggle.values()
    // Every row reports a null content type, so all rows share one type.
    val contentType = { _: ScanOptionsToggle -> null }
    scope.c(options.size, null, { index: Int -> contentType(options[index]) }, c0.a_2(-1043393750, { item: C.b_2, index: Int, composer: U.i_2, changed: Int ->
        ScanOptionsItemContent(item, index, composer, changed, options, viewModel, state)
    }, true))
}
