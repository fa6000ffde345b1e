/*
 * Function0 with two unrelated actions, picked by the constructor that built it: the Context
 * constructor sets kind 0 and the CoroutineScope constructor sets kind 1. The receiver and payload
 * fields hold different types for each kind and are cast in invoke. Kind 0 hides a visible state
 * and passes a shared reward state to AdTriggerManager.showRewardedAd. Kind 1 launches
 * DeletePlaylistCoroutine in the given scope.
 */
package app.ui.cyvovia;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util.ActivityUtils;

import app.ads3.AdTriggerManager;
import app.discover.DiscoverToastAction;
import app.player.PlaybackController;
import app.ui.playlist2.DeletePlaylistCoroutine;

import android.app.Activity;
import android.content.Context;

import com.brisania.basic_library.monetizationads.presentation.AdsViewModel;
import com.brisania.musicplayer.runtime.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import androidx.navigation.NavController;



public final class AdsAndPlayCallback implements Function0 {
    public final int kind;
    public final Object receiver;
    public final MutableState visibleState;
    public final Object payload;
    public final PlaybackController playbackController;

    /**
     * For kind 0, payload must be the MutableState that both reward callbacks share.
     */
    public AdsAndPlayCallback(MutableState visibleState, MutableState payload, Context receiver, PlaybackController playbackController) {
        this.kind = 0;
        this.receiver = receiver;
        this.visibleState = visibleState;
        this.payload = payload;
        this.playbackController = playbackController;
    }

    @Override
    public final Object invoke() {
        Object receiver = this.receiver;
        Object payload = this.payload;
        PlaybackController playbackController = this.playbackController;
        MutableState uiState = this.visibleState;
        switch (this.kind) {
            case 0: {
                // The visible state is cleared before the ad call, so the UI hides whatever
                // showRewardedAd does afterwards.
                uiState.setValue(Boolean.FALSE);
                Context context = (Context) receiver;
                Activity activity = ActivityUtils.findActivity(context);
                int shownCount = AdTriggerManager.adsShownCount;
                MainActivity currentActivity = MainActivity.current;
                AdsViewModel adsViewModel = MainActivity.Companion.getInstance().getAdsViewModel();
                MutableState rewardState;
                // DiscoverToastAction and AdFreeExpiryTask receive the same payload state, and
                // AdFreeExpiryTask plays and clears it only while it is true.
                AdTriggerManager.showRewardedAd(1, new DiscoverToastAction(context, 1, rewardState = (MutableState) payload), new AdFreeExpiryTask(playbackController, rewardState), activity, adsViewModel);
                return Unit.INSTANCE;
            }
            default: {
                DeletePlaylistCoroutine coroutine = new DeletePlaylistCoroutine(playbackController, (NavController) payload, uiState);
                // launch returns at once; the coroutine runs in the caller's scope with default
                // start, and its Job is not kept here.
                BuildersKt.launch((CoroutineScope) receiver, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
                return Unit.INSTANCE;
            }
        }
    }

    public AdsAndPlayCallback(CoroutineScope receiver, PlaybackController playbackController, NavController payload, MutableState visibleState) {
        this.kind = 1;
        this.receiver = receiver;
        this.playbackController = playbackController;
        this.payload = payload;
        this.visibleState = visibleState;
    }
}
