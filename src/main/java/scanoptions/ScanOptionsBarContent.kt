package scanoptions

import R.W0_2

fun ScanOptionsBarContent(navController: Y1.k_2, composer: U.i_2, changed: Int) {
    if ((changed and 3) == 2 && composer.s()) {
        composer.w()
    } else {
        composer.e(-726376167)
        val navChanged = composer.l(navController)
        var onClick: Any? = composer.g()
        // The stored click action is reused unless navController changed or nothing was stored
        // yet.
        if (navChanged || onClick == U.i_2.a_2.a) {
            onClick = BackClickAction(navController)
            composer.A(onClick)
        }
        composer.E()
        W0_2.a(onClick as () -> Unit, null, false, null, null, ScanOptionsComposables.backIconContent, composer, 196608, 30)
    }
}
