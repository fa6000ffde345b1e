/*
 * Hosts the app's main screen and connects its pieces. After super.onCreate it publishes itself in
 * the companion, registers as the native ad revenue callback, starts the startup action and waits
 * in lifecycleScope for the first non-null errorState value before running the version check.
 * Service connection callbacks are forwarded to the controller inside playerHolder, which wraps
 * the view model's player. Permission checks pick the permission by API level, and onDestroy
 * unbinds and clears current only if it still points at this activity.
 */
package com.brisania.musicplayer.runtime

import ads.consent.AdRevenueListener
import ads.rewarded.RangeUtils
import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ads3.AdTriggerManager
import app.ads3.AdsBootstrap
import app.datastore2.AppDatastore
import app.di.AdsConfigurator
import app.di.MainActivityBase
import app.di.ServiceSupplier
import app.di.VersionCheckHandler
import app.discover.MainActivityInitAction
import app.localized.LocaleContextHelper
import app.player.PlaybackController
import app.repository.AlbumRepository
import com.brisania.basic_library.billing.BillingManager
import com.brisania.basic_library.devicerepo.presentation.DeviceViewModel
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel
import com.brisania.musicplayer.feature.cyvovia.CyvoviaViewModel
import com.brisania.musicplayer.firebase.presentation.FirebaseViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.Locale

/**
 * The launcher activity: injected by the activity component, it runs the startup
 * (MainActivityInitAction), binds MediaPlayerService and sets the Compose content.
 */
class MainActivity : MainActivityBase(), ServiceConnection, AdRevenueListener {

    /**
     * Assigned from outside before use; reading any of these lateinit properties earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appDatastore: AppDatastore
    lateinit var repository: AlbumRepository
    lateinit var firebaseViewModel: FirebaseViewModel
    lateinit var adsViewModel: AdsViewModel
    lateinit var deviceViewModel: DeviceViewModel

    // Created through the graph's view model factory (MainActivityBase.defaultViewModelProviderFactory).
    val cyvoviaViewModel: CyvoviaViewModel by viewModels()

    /**
     * Built on first access only, from ServiceSupplier(0, this), and exposed under a second name
     * by startupTracker.
     */
    @JvmField
    val billingManagerLazy: Lazy<BillingManager> = lazy(ServiceSupplier(0, this)) as Lazy<BillingManager>

    // PaywallScreen reads the billing manager through this name.
    val startupTracker: Lazy<BillingManager> get() = billingManagerLazy

    // The PlaybackController the UI reaches (LocalPlaybackState, AdTriggerManager.mediaPlayer).
    val playerHolder: PlayerHolder by lazy {
        // Created on first access, which reads cyvoviaViewModel, so it must not be touched before
        // the activity can supply its view models.
        PlayerHolder(com.brisania.musicplayer.feature.cyvovia.PlayerHolder(cyvoviaViewModel))
    }

    override fun attachBaseContext(newBase: Context) {
        // The language chosen in settings, cached in plain prefs so it can be read before the UI.
        val code = newBase.getSharedPreferences("language_cache", Context.MODE_PRIVATE)
            .getString("language_code", null)
        // A null or empty cached code keeps the system locale; a tag such as "fr" wraps the
        // context in that locale before any resources are loaded.
        super.attachBaseContext(
            if (code.isNullOrEmpty()) newBase else LocaleContextHelper.wrapContext(newBase, Locale.forLanguageTag(code))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        current = this
        // Runs after super.onCreate, so adsViewModel has to be assigned by this point.
        adsViewModel.admobService.nativeAdCallback = this
        RangeUtils(MainActivityInitAction(1, this))
        lifecycleScope.launch {
            // The FCM token: null until fetched, then the device is registered when the version changed.
            val token = firebaseViewModel.errorState.first { it != null }
            // first suspends until a non-null value arrives and then stops collecting, so the
            // check runs at most once per activity; if no value comes, the coroutine is cancelled
            // with the lifecycle.
            VersionCheckHandler(this@MainActivity).invoke(token)
        }
    }

    override fun onDestroy() {
        try {
            // unbindService throws when this connection is not bound, so the failure is logged
            // instead of breaking onDestroy.
            unbindService(this)
        } catch (e: Exception) {
            AppLogger.logger.tag("MainActivity")
            AppLogger.logger.error(e, "Failed to unbind media service")
        }
        // A newer instance may already have replaced current, so only this activity's own
        // reference is cleared; instance is left set.
        if (current === this) current = null
        super.onDestroy()
    }

    fun hasAudioPermission(): Boolean {
        // From API 33 audio access is READ_MEDIA_AUDIO; earlier versions need
        // READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_AUDIO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
    }

    fun hasNotificationPermission(): Boolean {
        // Below API 33 notifications need no runtime grant, so the check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }

    fun initAds() {
        AdTriggerManager.mediaPlayer = playerHolder
        AdsBootstrap.initAds(this, adsViewModel, AdsConfigurator(this, firebaseViewModel).adConfig)
    }

    // Scans the device's songs into the library once audio permission is held.
    @Composable
    fun LoadSongs() {
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once each time LoadSongs enters composition, reading the
            // current value of both skip settings with first() rather than following later
            // changes.
            cyvoviaViewModel.environment.refreshSongs(
                appDatastore.skipSmallTracksFlow.first(),
                appDatastore.skipShortTracksFlow.first()
            )
        }
    }

    /**
     * Forwarded only when the controller also implements ServiceConnection; otherwise the
     * connection events are dropped.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        (playerHolder.controller as? ServiceConnection)?.onServiceConnected(name, service)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        (playerHolder.controller as? ServiceConnection)?.onServiceDisconnected(name)
    }

    override fun onPaidEvent(valueMicros: Long, currencyCode: String, adFormat: String, adUnitId: String) {
        AppLogger.logger.tag("MainActivity")
        AppLogger.logger.info("Ad paid: $adFormat $adUnitId $valueMicros $currencyCode")
    }

    /** The activity's playback controller; every call goes to the player implementation. */
    class PlayerHolder(val controller: PlaybackController) : PlaybackController by controller

    companion object {
        @JvmStatic
        @get:JvmName("instanceValue")
        lateinit var instance: MainActivity

        @JvmField
        var current: MainActivity? = null

        /**
         * Throws if no MainActivity has reached onCreate yet, since instance is lateinit.
         */
        @JvmStatic
        fun getInstance(): MainActivity = instance

        @JvmStatic
        fun hasAudioPermission(activity: MainActivity): Boolean = activity.hasAudioPermission()

        @JvmStatic
        fun hasNotificationPermission(activity: MainActivity): Boolean = activity.hasNotificationPermission()
    }
}
