/*
 * Restart body that re-calls SongCard with the PlayerState, PlaybackController, style and action
 * captured at construction, so Compose can re-run that card with the same arguments. The Integer
 * argument is not read.
 */
package app.ui.sheet;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.player.PlaybackController;
import app.ui.cyvovia.PlayerState;

public final class ControlsRowContent implements Function2<Composer, Integer, Unit> {
    public final PlayerState state;
    public final PlaybackController controller;
    public final PlayerSheetStyle style;
    public final Function0 onAction;
    public final int $changed;

    /**
     * $changed is the caller's changed mask, stored so the re-run starts from the same bits.
     */
    public ControlsRowContent(PlayerState state, PlaybackController controller,
                              PlayerSheetStyle style,
                              Function0 onAction, int $changed) {
        this.state = state;
        this.controller = controller;
        this.style = style;
        this.onAction = onAction;
        this.$changed = $changed;
    }

    @Override // Function2
    public Unit invoke(Composer p1, Integer p2) {
        Composer composer = p1;
        // ORing in 1 sets bit 0, the force bit of Compose's changed mask, before
        // updateChangedFlags normalises it. The result is passed as SongCard's $changed.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        PlayerState state = this.state;
        PlaybackController controller = this.controller;
        PlayerSheetStyle style = this.style;
        Function0 onAction = this.onAction;
        com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.SongCard(state, controller, style, onAction, composer, $changed);
        return Unit.INSTANCE;
    }
}
