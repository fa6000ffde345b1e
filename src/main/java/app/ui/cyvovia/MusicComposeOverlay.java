package app.ui.cyvovia;

import app.runtime.Composer;

import app.compose.ComposeUtils;

import com.brisania.musicplayer.feature.cyvovia.CyvoviaKt;

import app.events.AnalyticsEvent;

import app.functions.Function2;

/**
 * Recompose lambda for CyvoviaOverlay, holding the changed bits captured at creation.
 */
public final class MusicComposeOverlay implements Function2 {
    public final int changedBits;

    public MusicComposeOverlay(int changedBits) {
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The incoming changed value is ignored; bit 0 is forced on the captured bits.
        CyvoviaKt.CyvoviaOverlay(composer, ComposeUtils.updateChangedFlags(this.changedBits | 1));
        return AnalyticsEvent.INSTANCE;
    }
}
