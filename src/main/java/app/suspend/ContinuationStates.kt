/*
 * Three distinct marker objects that CancellableSuspension uses as its state values.
 */
package app.suspend

import com.google.android.gms.internal.ads.uB

object ContinuationStates {
    val stateReg = uB(3, "STATE_REG")
    val stateCompleted = uB(3, "STATE_COMPLETED")
    val stateCancelled = uB(3, "STATE_CANCELLED")
}
