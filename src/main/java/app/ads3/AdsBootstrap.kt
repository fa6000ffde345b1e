package app.ads3

import ads.AdsLiveConfig
import ads.consent.ConsentManager
import android.app.Activity
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel
import com.facebook.ads.AudienceNetworkAds
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Entry points of the ads: the Application registers the app-open manager, startup initializes the
 * Meta SDK, and MainActivity.initAds hands over the chosen ad units and starts consent and loading.
 */
object AdsBootstrap {

    /**
     * Weak, so a finished activity can be collected; initialize and initAds each replace it.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Set once per process: later consent results or repeated initAds calls never start the first
     * loads again.
     */
    private val loadsStarted = AtomicBoolean(false)

    /** The activity the ads show on, while it is alive. */
    val activity: Activity?
        get() = activityRef?.get()?.takeUnless { it.isFinishing || it.isDestroyed }

    var appOpenAdManager: AppOpenAdManager? = null
        private set

    /** Application.onCreate: app-open ads follow the activity and process lifecycles. */
    @JvmStatic
    fun registerAppOpenAds(application: Application): AppOpenAdManager {
        val manager = AppOpenAdManager(application)
        application.registerActivityLifecycleCallbacks(manager)
        // The manager gets both activity callbacks and process lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(manager)
        appOpenAdManager = manager
        return manager
    }

    /** Startup (MainActivityInitAction): the Meta Audience Network SDK. */
    @JvmStatic
    fun initialize(activity: Activity) {
        activityRef = WeakReference(activity)
        // Initialized at most once per process, on the application context rather than the
        // activity.
        if (!AudienceNetworkAds.isInitialized(activity.applicationContext)) {
            AudienceNetworkAds.initialize(activity.applicationContext)
        }
    }

    /**
     * MainActivity.initAds: sets the ad units of [adConfig] (AdsConfigurator's choice), then asks
     * for consent; once ads may be requested, Mobile Ads starts and the rewarded and app-open ads
     * load (the interstitial preloads later, when the session qualifies).
     */
    @JvmStatic
    fun initAds(activity: Activity, adsViewModel: AdsViewModel, adConfig: AdsLiveConfig) {
        activityRef = WeakReference(activity)
        AdTriggerManager.viewModel = adsViewModel
        adsViewModel.admobService.adConfig = adConfig.adMob
        adsViewModel.metaService.adConfig = adConfig.meta
        // Set before consent, so the app-open load below has its unit; a missing id becomes an
        // empty string.
        appOpenAdManager?.adUnitId = adConfig.adMob.appOpenId.orEmpty()
        ConsentManager(activity) { ready ->
            if (ready && loadsStarted.compareAndSet(false, true)) {
                adsViewModel.admobService.loadRewardedAd()
                adsViewModel.metaService.loadRewardedAd()
                appOpenAdManager?.loadAd(activity)
            }
        }
    }
}
