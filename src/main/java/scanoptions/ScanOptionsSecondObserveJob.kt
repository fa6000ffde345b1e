package scanoptions

import com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel
import j8.D_2
import app.flow.U_2
import app.flow.g_2
import M7.q_2
import Q7.d_2
import R7.a_2
import M7.l_2
import S7.e_2
import S7.i_2

@e_2(c = "com.brisania.musicplayer.feature.scan_options.ScanOptionsViewModel$2", f = "ScanOptionsViewModel.kt", l = [30], m = "invokeSuspend")
class ScanOptionsSecondObserveJob(val viewModel: ScanOptionsViewModel, continuation: d_2<ScanOptionsSecondObserveJob>?) : i_2(2, continuation as d_2<Any?>?), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: d_2<*>): d_2<q_2> =
        ScanOptionsSecondObserveJob(viewModel, completion as d_2<ScanOptionsSecondObserveJob>)

    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (create(scope as D_2, continuation as d_2<*>) as ScanOptionsSecondObserveJob).invokeSuspend(q_2.a)

    override fun invokeSuspend(result: Any?): Any {
        val coroutineSuspended = a_2.COROUTINE_SUSPENDED
        // label marks where execution resumes: 0 starts collecting, and 1 follows a resumed
        // collect.
        when (label) {
            0 -> {
                l_2.b(result)
                val model = viewModel
                val flow = model.environment.skipTracksShorterThan60Seconds()
                val observer = ScanOptionsSecondObserver(model)
                // Set before collecting so that a resume enters branch 1 and does not start a
                // second collection.
                label = 1
                // Collecting never completes normally, so the job stays suspended.
                flow.b(observer, this)
                return coroutineSuspended
            }
            1 -> {
                l_2.b(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return q_2.a
    }

    class ScanOptionsSecondObserver(val viewModel: ScanOptionsViewModel) : g_2<Any?> {
        override fun d(value: Any?, continuation: d_2<*>?): Any {
            // Any non-Boolean value from the flow makes this cast throw.
            val booleanValue = value as Boolean
            val model = viewModel
            val current = model.state.r.value as ScanOptionsState
            // Only the 60-second flag changes, and the under-100KB flag keeps its current value.
            val next = current.copy(isTracksShorterThan60SecondsSkipped = booleanValue)
            val stateFlow: U_2 = model.mutableState
            stateFlow.i(null, next)
            return q_2.a
        }
    }
}
