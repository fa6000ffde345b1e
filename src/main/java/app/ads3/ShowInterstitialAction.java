/*
 * Shows an interstitial ad and runs onComplete afterwards, trying AdMobService first and
 * MetaAdService as backfill. onComplete is wrapped in an AdCompletionCallback, and that wrapper is
 * what each path receives or stores. A loaded AdMob interstitialAd is shown by a coroutine
 * launched on a new main-dispatcher scope. Otherwise MetaAdService's interstitialCallback field
 * decides whether the caller passes straight through, the service reports no ad, or a Meta show
 * coroutine starts.
 */
package app.ads3;

import android.app.Activity;
import android.media.AudioManager;
import android.util.Log;

import com.brisania.basic_library.monetizationads.presentation.AdsViewModel;

import ads.consent.AdMobInterstitialCallback;
import ads.consent.AdMobInterstitialShowCoroutineKt;
import ads.consent.AdMobService;
import ads.consent.MetaAdService;
import ads.consent.MetaShowInterstitialCoroutineKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShowInterstitialAction implements Function0
{
    public final Function0 onComplete;
    public final Activity activity;
    public final AdsViewModel viewModel;

    public ShowInterstitialAction( Function0 onComplete, Activity activity, AdsViewModel viewModel )
    {
        this.onComplete = onComplete;
        this.activity = activity;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke()
    {
        AdCompletionCallback callback = new AdCompletionCallback( this.onComplete );
        AdsViewModel admob = this.viewModel;
        Activity activity = this.activity;
        AdMobService service = admob.admobService;
        // A non-null interstitialAd is the only readiness test; once this branch is taken,
        // MetaAdService is not tried.
        if( service.interstitialAd != null )
        {
            Object s = activity.getSystemService( "audio" );
            boolean playing;
            if( s instanceof AudioManager )
            {
                playing = ( (AudioManager)s ).isMusicActive();
            }
            else
            {
                playing = false;
            }
            AdMobInterstitialCallback cb = new AdMobInterstitialCallback( service, callback );
            // The show runs as a coroutine on a main-thread scope, and it receives both the AdMob
            // callback and the completion callback.
            BuildersKt.launch( CoroutineScopeKt.CoroutineScope( Dispatchers.getMain() ), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ( scope, continuation ) -> AdMobInterstitialShowCoroutineKt.AdMobInterstitialShowCoroutine( service, cb, callback, activity, continuation ) );
        }
        else
        {
            Log.d( "AdsViewModel", "AdMob interstitial not ready, trying Meta backfill" );
            MetaAdService meta = admob.metaService;
            // getClass() throws NullPointerException if metaService is null.
            meta.getClass();
            // interstitialCallback acts as a one-show slot. If it is taken, this caller gets
            // Boolean.TRUE at once, so adShowing is cleared, music resumes and onComplete runs
            // with no ad shown.
            if( meta.interstitialCallback != null )
            {
                Log.w( "MetaService", "Interstitial show already in flight; passing this caller through" );
                callback.invoke( Boolean.TRUE );
            }
            else
            {
                // The slot is claimed before either branch below, so a call arriving meanwhile
                // takes the pass-through path above.
                meta.interstitialCallback = callback;
                if( meta.interstitialAd == null )
                {
                    Log.w( "MetaService", "No Meta interstitial loaded; nothing to show" );
                    // With no ad loaded, control goes to invokeInterstitialCallback right after
                    // the slot is filled.
                    meta.invokeInterstitialCallback();
                }
                else
                {
                    // Unlike the AdMob path, only the service is passed here; the completion
                    // callback sits in its interstitialCallback field.
                    BuildersKt.launch( CoroutineScopeKt.CoroutineScope( Dispatchers.getMain() ), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ( scope, continuation ) -> MetaShowInterstitialCoroutineKt.MetaShowInterstitialCoroutine( meta, continuation ) );
                }
            }
        }
        return Unit.INSTANCE;
    }
}
