/*
 * Restart body that re-calls PlaybackControls with the PlayerState, style, Modifier and five
 * actions captured at construction, so Compose can re-run the controls with the same arguments.
 * The Integer argument is not read.
 */
package app.ui.sheet;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.cyvovia.PlayerState;

public final class PlayerControlsContent implements Function2<Composer, Integer, Unit> {
    public final PlayerState state;
    public final PlayerSheetStyle style;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onPrevious;
    public final Function0 onPlay;
    public final Function0 onNext;
    public final Function0 onSeekStart;
    public final Function0 onSeekEnd;
    public final int $changed;

    /**
     * All five callbacks are Function0, so the compiler cannot catch a mix-up. They must arrive as
     * previous, play, next, seek start and seek end, which is the order they are forwarded in.
     */
    public PlayerControlsContent(PlayerState state, PlayerSheetStyle style,
                                 androidx.compose.ui.Modifier modifier,
                                 Function0 onPrevious, Function0 onPlay, Function0 onNext,
                                 Function0 onSeekStart, Function0 onSeekEnd, int $changed) {
        this.state = state;
        this.style = style;
        this.modifier = modifier;
        this.onPrevious = onPrevious;
        this.onPlay = onPlay;
        this.onNext = onNext;
        this.onSeekStart = onSeekStart;
        this.onSeekEnd = onSeekEnd;
        this.$changed = $changed;
    }

    @Override // Function2
    public Unit invoke(Composer p1, Integer p2) {
        Composer composer = p1;
        // Bit 0 is ORed in to mark the re-run as forced, and the normalised mask becomes
        // PlaybackControls' $changed argument.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        PlayerState state = this.state;
        PlayerSheetStyle style = this.style;
        androidx.compose.ui.Modifier modifier = this.modifier;
        Function0 onPrevious = this.onPrevious;
        Function0 onPlay = this.onPlay;
        Function0 onNext = this.onNext;
        Function0 onSeekStart = this.onSeekStart;
        Function0 onSeekEnd = this.onSeekEnd;
        com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.PlaybackControls(state, style, modifier, onPrevious, onPlay, onNext, onSeekStart, onSeekEnd, composer, $changed);
        return Unit.INSTANCE;
    }
}
