/*
 * Restart body that re-calls SheetTitle with the title, style and Modifier captured at
 * construction. The Integer argument is not read.
 */
package app.ui.sheet;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TitleContent implements Function2<Composer, Integer, Unit> {
    public final String title;
    public final PlayerSheetStyle style;
    public final androidx.compose.ui.Modifier modifier;
    public final int $changed;

    public TitleContent(String title, PlayerSheetStyle style,
                        androidx.compose.ui.Modifier modifier, int $changed) {
        this.title = title;
        this.style = style;
        this.modifier = modifier;
        this.$changed = $changed;
    }

    @Override // Function2
    public Unit invoke(Composer p1, Integer p2) {
        Composer composer = p1;
        // Bit 0 is ORed in to mark the re-run as forced. The normalised mask goes to SheetTitle
        // along with the three stored values in their stored order.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        String title = this.title;
        PlayerSheetStyle style = this.style;
        androidx.compose.ui.Modifier modifier = this.modifier;
        com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.SheetTitle(title, style, modifier, composer, $changed);
        return Unit.INSTANCE;
    }
}
