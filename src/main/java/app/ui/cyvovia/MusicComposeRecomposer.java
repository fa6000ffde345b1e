package app.ui.cyvovia;

import app.runtime.Composer;

import app.compose.ComposeUtils;

import com.brisania.musicplayer.feature.cyvovia.CyvoviaKt;

import app.events.AnalyticsEvent;

import app.functions.Function2;

/**
 * Recompose lambda for FirstPlayRewardDialog, holding the state and changed bits captured at
 * creation.
 */
public final class MusicComposeRecomposer implements Function2 {
    public final PlayerState state;
    public final int changedBits;

    public MusicComposeRecomposer(PlayerState state, int changedBits) {
        this.state = state;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The incoming changed value is ignored; bit 0 is forced on the captured bits.
        int changed = ComposeUtils.updateChangedFlags(this.changedBits | 1);
        CyvoviaKt.FirstPlayRewardDialog(this.state, composer, changed);
        return AnalyticsEvent.INSTANCE;
    }
}
