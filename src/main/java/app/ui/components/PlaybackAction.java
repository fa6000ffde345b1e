/*
 * Runs one of two click handlers, picked by which constructor built it. One is a play-all handler
 * that may show an interstitial before running NavigationAction. The other clears a flag and
 * resumes any pending playback.
 */
package app.ui.components;

import app.ads3.AdThrottleConfig;
import app.ads3.AdTriggerManager;
import android.app.Activity;
import android.content.Context;
import com.brisania.basic_library.monetizationads.presentation.AdsViewModel;
import com.brisania.musicplayer.runtime.MainActivity;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.player.PlaybackController;
import java.util.List;

public final class PlaybackAction implements Function0 {
    /**
     * 0 for the Context constructor and 1 for the MutableState one; invoke treats any non-zero
     * value like 1.
     */
    public final int kind;

    /**
     * Holds the Context for kind 0 and the flag MutableState for kind 1.
     */
    public final Object context;

    public final PlaybackController player;

    /**
     * Holds the List for kind 0 and the pending MutableState for kind 1.
     */
    public final Object items;

    public PlaybackAction(Context context, PlaybackController player, List items) {
        kind = 0;
        this.context = context; this.player = player; this.items = items;
    }

    public PlaybackAction(PlaybackController player, MutableState flag, MutableState pending) {
        kind = 1;
        this.player = player; this.context = flag; this.items = pending;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // spareCounter is static, so it counts taps across instances. With showEvery 2 and
            // canShowInterstitial true, the first tap runs afterAd at once, and the second resets
            // the counter, records the ad and hands afterAd to showInterstitial instead of calling
            // it. When canShowInterstitial is false, the counter keeps rising and afterAd runs
            // directly.
            case 0: {
                // Every configured number of play-all taps an interstitial is shown before playback starts
                Activity activity = app.util.ActivityUtils.findActivity((Context) context); int shownCount = AdTriggerManager.adsShownCount; MainActivity mainActivity = MainActivity.instance; AdsViewModel adsViewModel = MainActivity.Companion.getInstance().getAdsViewModel(); Function0 afterAd = new NavigationAction(player, 0, (List) items); ++AdTriggerManager.spareCounter; int showEvery = (int) AdThrottleConfig.getLong("pf_show_every_play_all", 2L, 1L, 20L); if (AdTriggerManager.spareCounter >= showEvery && AdTriggerManager.canShowInterstitial()) { AdTriggerManager.spareCounter = 0; AdTriggerManager.recordAdShown(); AdTriggerManager.showInterstitial(afterAd, activity, adsViewModel); } else afterAd.invoke(); return Unit.INSTANCE; }
            // flag is cleared first. If pending holds true, the player plays when it is non-null
            // and pending goes back to false, so a second call does nothing more. A null pending
            // value fails when unboxed.
            default: {
                ((MutableState) context).setValue(Boolean.FALSE); if ((Boolean) ((MutableState) items).getValue()) { if (player != null) player.play(); ((MutableState) items).setValue(Boolean.FALSE); } return Unit.INSTANCE; }
        }
    }
}
