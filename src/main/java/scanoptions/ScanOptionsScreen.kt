package scanoptions

import B.L0_2
import C0.d1_2
import U.p1_2
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel
import navigation.NavigationCallback
import screens.ComposableRestarter

fun ScanOptionsScreen(navController: Y1.k_2, composer: U.i_2, changed: Int) {
    val restartComposer = composer.p(-1476281052)
    // When changed says nothing about navController, it is compared here: 4 means it differs and 2
    // means it is the same.
    val dirty = if ((changed and 6) == 0) (if (restartComposer.l(navController)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && restartComposer.s()) {
        restartComposer.w()
    } else {
        // Resolve the view model from the current ViewModelStoreOwner.
        restartComposer.e(1890788296)
        // Throws IllegalStateException when no ViewModelStoreOwner is provided above this screen.
        val owner = U1.a_2.a(restartComposer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = Q1.a_2.a(owner, restartComposer)
        restartComposer.e(1729797275)
        // Owners with a default factory supply their own creation extras, and any other owner gets
        // the fallback extras.
        val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else T1.a_2.a_3.b
        val viewModel = U1.b_2.a(ScanOptionsViewModel::class.java, owner, factory, extras, restartComposer)
        restartComposer.S(false)
        restartComposer.S(false)
        val model = viewModel as ScanOptionsViewModel
        val state = p1_2.b(model.state, restartComposer)
        restartComposer.e(553099027)
        val navChanged = restartComposer.l(navController)
        var onBack: Any? = restartComposer.g()
        val empty = U.i_2.a_2.a
        // The back handler is rebuilt only for a new navController or on first composition.
        if (navChanged || onBack == empty) {
            onBack = NavigationCallback(1, navController)
            restartComposer.A(onBack)
        }
        restartComposer.S(false)
        e.d_2.a(false, onBack as () -> Unit, restartComposer, 0, 1)
        val modifier = androidx.compose.ui.c_2.a(Modifier, d1_2.a_5, L0_2(3))
            .then(androidx.compose.foundation.layout.g_2.c)
        restartComposer.e(553104094)
        // The list content is rebuilt whenever navController, state or the view model changes, so
        // the rows never capture stale values.
        val contentChanged = restartComposer.l(navController) or restartComposer.G(state) or restartComposer.G(model)
        var content: Any? = restartComposer.g()
        if (contentChanged || content == empty) {
            content = { scope: C.F_2 -> ScanOptionsListContent(navController, model, state, scope) }
            restartComposer.A(content)
        }
        restartComposer.S(false)
        C.a_2.a(modifier, null, null, false, null, null, null, false, content as (C.F_2) -> Unit, restartComposer, 0, 254)
    }
    // Lets this screen be recomposed on its own, reusing the same changed value and navController.
    val recomposeScope = restartComposer.U()
    if (recomposeScope != null) {
        recomposeScope.d = ComposableRestarter(changed, 1, navController)
    }
}
