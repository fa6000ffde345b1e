/*
 * Restart body that re-calls PlayerSurface with a corner radius, a duration, the PlayerState, the
 * WindowSizeClass held in colors, a Modifier and a dismiss action, all captured at construction.
 * The Integer argument is not read.
 */
package app.ui.sheet;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.cyvovia.PlayerState;
import androidx.compose.material3.windowsizeclass.WindowSizeClass;

public final class PlayerSheetComposable implements Function2<Composer, Integer, Unit> {
    public final float cornerRadius;
    public final long duration;
    public final PlayerState state;
    public final WindowSizeClass colors;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onDismiss;
    public final int $changed;

    /**
     * cornerRadius (a float) and duration (a long) are stored as given and forwarded with no
     * conversion or range check.
     */
    public PlayerSheetComposable(float cornerRadius, long duration, PlayerState state,
                                 WindowSizeClass colors, androidx.compose.ui.Modifier modifier,
                                 Function0 onDismiss, int $changed) {
        this.cornerRadius = cornerRadius;
        this.duration = duration;
        this.state = state;
        this.colors = colors;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.$changed = $changed;
    }

    @Override // Function2
    public Unit invoke(Composer p1, Integer p2) {
        Composer composer = p1;
        // Bit 0 is ORed in to mark the re-run as forced, and the normalised mask becomes
        // PlayerSurface's $changed argument.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        float cornerRadius = this.cornerRadius;
        long duration = this.duration;
        PlayerState state = this.state;
        WindowSizeClass colors = this.colors;
        androidx.compose.ui.Modifier modifier = this.modifier;
        Function0 onDismiss = this.onDismiss;
        com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.PlayerSurface(cornerRadius, duration, state, colors, modifier, onDismiss, composer, $changed);
        return Unit.INSTANCE;
    }
}
