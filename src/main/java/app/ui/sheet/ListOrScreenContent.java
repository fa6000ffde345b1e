/*
 * One restart body serves two composables, chosen by kind. Kind 0 re-calls PlaylistSheet with a
 * list, a style and cancel and confirm callbacks. Any other kind re-calls CyvoviaScreen. The four
 * payload fields are typed Object so both shapes fit, and each branch casts them to what its
 * composable expects. The Integer argument is not read.
 */
package app.ui.sheet;

import androidx.compose.runtime.Composer;

import com.brisania.musicplayer.feature.cyvovia.CyvoviaViewModel;
import com.brisania.musicplayer.runtime.MainActivity.PlayerHolder;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.datastore2.AppDatastore;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListOrScreenContent implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final Object items;
    public final Object style;
    public final Object viewModel;
    public final Function callback;
    public final int $changed;

    /**
     * kind is the last constructor parameter even though it is the first field. Callers pass
     * items, style, viewModel, callback and $changed before it, in that order.
     */
    public ListOrScreenContent(Object items, Object style, Object viewModel,
                       Function callback, int $changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.style = style;
        this.viewModel = viewModel;
        this.callback = callback;
        this.$changed = $changed;
    }

    @Override // Function2
    public Unit invoke(Composer p1, Integer p2) {
        // A payload that does not match the branch throws ClassCastException when the scope
        // re-runs, for example a non-List items under kind 0.
        switch (kind) {
            case 0: {
                Composer composer = p1;
                // Bit 0 is ORed in to mark the re-run as forced, and the normalised mask goes on
                // as the composable's $changed.
                int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                List items = (List) this.items;
                PlayerSheetStyle style = (PlayerSheetStyle) this.style;
                // Under kind 0, the field named viewModel holds the cancel Function0 and callback
                // holds the confirm Function1.
                Function0 onCancel = (Function0) this.viewModel;
                Function1 onConfirm = (Function1) this.callback;
                com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.PlaylistSheet(items, style, onCancel, onConfirm, composer, $changed1);
                return Unit.INSTANCE;
            }
            // Any other kind renders CyvoviaScreen from an AppDataStore, a PlayerHolder, a
            // CyvoviaViewModel and c0.a_2 content.
            default: {
                Composer composer = p1;
                int $changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                AppDatastore datastore = (AppDatastore) this.items;
                PlayerHolder player = (PlayerHolder) this.style;
                CyvoviaViewModel viewModel = (CyvoviaViewModel) this.viewModel;
                Function2 content = (Function2) this.callback;
                com.brisania.musicplayer.feature.cyvovia.CyvoviaKt.CyvoviaScreen(datastore, player, viewModel, content, composer, $changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
