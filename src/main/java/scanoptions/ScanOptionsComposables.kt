package scanoptions

import J0.z
import O0.D_2
import R.E3_2
import R.F3_2
import R.Z0
import R.z3_2

object ScanOptionsComposables {
    /**
     * Kept as JvmField values of an object, so every caller shares one instance of each lambda.
     */
    @JvmField
    val topBarContent = c0.a_2(-1417557885, { composer: U.i_2, changed: Int -> ScanOptionsTopBar(composer, changed) }, false)

    @JvmField
    val backIconContent = c0.a_2(-1558960444, { composer: U.i_2, changed: Int -> ScanOptionsBackIcon(composer, changed) }, false)

    fun ScanOptionsTopBar(composer: U.i_2, changed: Int) {
        // Low two bits of changed equal to 2 allow skipping the title, but only when composer.s()
        // also agrees.
        if ((changed and 3) == 2 && composer.s()) {
            composer.w()
        } else {
            z3_2.b(
                G0.d_2.b(composer, 2131886601), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z.a((composer.t(F3_2.a_5) as E3_2).g, 0L, 0L, D_2.B, null, 0L, 0, 0L, null, null, 16777211),
                composer, 0, 0, 65534,
            )
        }
    }

    fun ScanOptionsBackIcon(composer: U.i_2, changed: Int) {
        if ((changed and 3) == 2 && composer.s()) {
            composer.w()
        } else {
            Z0.b(P.b_2.a(), null, 0L, composer, 48, 12)
        }
    }
}
