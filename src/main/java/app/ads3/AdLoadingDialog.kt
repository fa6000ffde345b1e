/*
 * Shows a full-screen, non-cancelable loading dialog over an activity, waits a remotely configured
 * delay, then hands control back through the caller's callback. The delay comes from
 * AdThrottleConfig and is clamped to 1–6 seconds. The dialog is not dismissed when the delay ends
 * but at the activity's next pause, through a DismissOnPauseCallback that wraps a mode-0
 * AdDialogCallback. resolveThemeColor supplies the card's colors, and EmptyLifecycleCallbacks lets
 * that pause callback override only onActivityPaused.
 */
package app.ads3

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.WindowCompat
import kotlin.jvm.internal.Ref
import com.brisania.musicplayer.R
import logging.AppLogger

object AdLoadingDialog {

    /**
     * The handler is bound to the main looper, so the delayed continuation runs on the UI thread
     * whichever thread calls showLoadingDialog.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Displays a full-screen loading dialog before an advertisement is shown.
     *
     * After a remotely configured delay (clamped to 1–6 seconds), the ad flow continues.
     * If the activity is finishing or destroyed, or the dialog cannot be shown,
     * [onFinished] is invoked immediately.
     *
     * @param activity The current foreground activity used to display the dialog.
     * @param onFinished Callback invoked when the loading phase is over.
     */
    @JvmStatic
    fun showLoadingDialog(
        activity: Activity,
        onFinished: () -> Unit,
    ) {
        // Uses 1500 ms when the remote value is missing, zero or unparseable. A remote 10000
        // becomes 6000, and 200 becomes 1000.
        val delay = AdThrottleConfig.getLong(
            "ad_pre_show_delay_ms",
            1500L,
            1000L, 6000L
        )

        // Checked before any views are built, so a finishing or destroyed activity gets no dialog
        // and the caller continues at once.
        if (activity.isFinishing || activity.isDestroyed) {
            onFinished()
            return
        }

        // Density converts dp to pixels. At a density of 2.0 the 36 dp padding becomes 72 px.
        val density = activity.resources.displayMetrics.density

        // ---------- Card ----------
        val card = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(
                (36 * density).toInt(),
                (36 * density).toInt(),
                (36 * density).toInt(),
                (36 * density).toInt()
            )

            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = (20 * density).toInt().toFloat()
                val bgColor = resolveThemeColor(activity,
                    R.attr.colorSurface, Color.WHITE)
                setColor(bgColor)
            }
        }

        val progressBar = ProgressBar(activity)
        card.addView(progressBar)

        val textView = TextView(activity).apply {
            text = activity.getString(R.string.lbl_loading_ad)
            val textColor = resolveThemeColor(activity,
                R.attr.colorOnSurface, Color.BLACK)
            setTextColor(textColor)
            textSize = 16f
            gravity = Gravity.CENTER
            setPadding(0, (16 * density).toInt(), 0, 0)
        }
        card.addView(textView)

        // ---------- Root Container ----------
        val root = FrameLayout(activity).apply {
            addView(
                card,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
        }

        val dialog = Dialog(
            activity,
            android.R.style.Theme_Black_NoTitleBar_Fullscreen
        ).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(root, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
            // Back presses and outside touches cannot close the dialog, so only the
            // AdDialogCallback built below dismisses it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            window?.apply {
                // Translucent black backdrop
                setBackgroundDrawable(ColorDrawable(0xB8000000.toInt()))
                // Lets the backdrop extend behind the system bars instead of being inset.
                WindowCompat.setDecorFitsSystemWindows(this, false)
            }
        }

        try {
            dialog.show()
        } catch (t: Exception) {
            AppLogger.logger.setTag("AdLoadingDialog")
            AppLogger.logger.error(t, "Could not show blocker")
            // If show fails, the caller still proceeds, so the ad flow is not held up by a missing
            // dialog.
            onFinished()
            return
        }

        // Shared flag that lets dismissal happen at most once across all calls to the callback.
        val canceled = Ref.BooleanRef()
        val callbackOnFinished = AdDialogCallback(canceled, 0, dialog)

        // Registration waits until the delay ends, so a pause during the wait leaves the dialog up
        // and only a later pause dismisses it. The delay is clamped again to the same 1000–6000 ms
        // range.
        mainHandler.postDelayed(
            {
                // The blocker is dismissed once the activity gets paused
                activity.application.registerActivityLifecycleCallbacks(
                    DismissOnPauseCallback(activity, callbackOnFinished)
                )
                onFinished()
            },
            delay.coerceIn(
                1000L,
                6000L
            )
        )
    }

    /**
     * Resolves a theme attribute, following references, and returns its data as the color. Returns
     * fallback when the attribute is missing or the lookup throws.
     */
    fun resolveThemeColor(
        activity: Activity,
        attr: Int,
        fallback: Int
    ): Int {
        return try {
            val typedValue = TypedValue()
            val theme = activity.theme
            if (theme.resolveAttribute(attr, typedValue, true)) {
                typedValue.data
            } else fallback
        } catch (e: Exception) {
            fallback
        }
    }

    /**
     * Leaves the six other callbacks final and empty, so subclasses supply only onActivityPaused.
     */
    abstract class EmptyLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        final override fun onActivityCreated(
            activity: Activity,
            savedInstanceState: Bundle?
        ) {}

        final override fun onActivityStarted(activity: Activity) {}
        final override fun onActivityResumed(activity: Activity) {}
        final override fun onActivityStopped(activity: Activity) {}
        final override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {}

        final override fun onActivityDestroyed(activity: Activity) {}
    }
}
