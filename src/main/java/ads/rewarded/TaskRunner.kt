/*
 * Runs one of three jobs chosen by type against target: 0 tells an AdLoader's listener the load
 * failed, 1 posts an AdError to a ServiceHolder queue, and any other type drains a
 * SerialExecutor's queue. Draining polls under the executor's lock, runs each task in turn, times
 * it when FINE logging is on, and resubmits itself if a task throws.
 */
package ads.rewarded

import android.os.RemoteException
import app.metrics.Metric
import app.metrics.MetricOwner
import app.metrics.MetricUtils
import app.metrics.SerialExecutor
import com.google.android.gms.internal.ads.rl
import errors.AdError
import service.ServiceHolder
import java.util.logging.Level

class TaskRunner constructor(val type: Int, val target: Any?) :
    Runnable {
    override fun run() {
        when (this.type) {
            0 -> {
                val adListener = (target as AdLoader?)!!.listener
                // No listener means no notification; a RemoteException from the call is logged and
                // swallowed.
                if (adListener != null) {
                    try {
                        adListener.onAdFailedToLoad(1)
                    } catch (e: RemoteException) {
                        rl.h("Could not notify onAdFailedToLoad event.", e)
                    }
                }
            }

            1 -> (target as ServiceHolder).queue.post(AdError(4, null, null))
            else -> {
                while (true) {
                    // Polling under the executor's monitor keeps threads that also lock it from
                    // seeing the queue mid-change; a null poll means the queue is empty and ends
                    // this run.
                    val currentTask: Metric? = synchronized(this.target as SerialExecutor) {
                        this.target.poll()
                    }
                    if (currentTask == null) break

                    val metric: MetricOwner = currentTask.owner!!
                    val isLoggable = SerialExecutor.LOGGER.isLoggable(Level.FINE)
                    // -1 marks no start time; it is read only when isLoggable is true, and then it
                    // has been set.
                    var startTime: Long = -1
                    if (isLoggable) {
                        startTime = System.nanoTime()
                        MetricUtils.logMetric(
                            currentTask,
                            metric,
                            "starting"
                        )
                    }

                    var completed = false

                    // The inner finally runs first, so a failed task puts this same runner back on
                    // target.executor before the failure is logged, and the exception still leaves
                    // run; that resubmitted run picks up the remaining tasks.
                    try {
                        try {
                            SerialExecutor.runTask(target, currentTask)
                            completed = true
                        } finally {
                            // Hand the loop to a fresh runnable when the task failed.
                            if (!completed) {
                                target.executor.execute(this)
                            }
                        }
                    } finally {
                        if (isLoggable) {
                            if (completed) {
                                MetricUtils.logMetric(currentTask, metric, "finished run in " + MetricUtils.formatDuration(System.nanoTime() - startTime))
                            } else {
                                MetricUtils.logMetric(currentTask, metric, "failed a run in " + MetricUtils.formatDuration(System.nanoTime() - startTime))
                            }
                        }
                    }
                }
            }
        }
    }
}
