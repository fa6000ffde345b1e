/*
 * Size callback that converts the reported height from pixels to dp with the captured Density and
 * stores it in sizeState.
 */
package app.ui.sheet;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnSizeChanged implements Function1 {
    public final androidx.compose.ui.unit.Density density;
    public final MutableState sizeState;

    public OnSizeChanged(androidx.compose.ui.unit.Density density, MutableState sizeState) {
        this.density = density;
        this.sizeState = sizeState;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        long it = SheetValues.packedSize(obj);
        // lower 32 bits of the packed size
        float heightDp = (int) (it & 0xffffffffL) / this.density.getDensity();
        float dimension = com.brisania.musicplayer.feature.music_player_sheet.MusicPlayerSheetKt.MinDimension;
        // The dp value replaces whatever sizeState held, so readers of that state see the latest
        // height.
        this.sizeState.setValue(SheetValues.dp(heightDp));
        return Unit.INSTANCE;
    }
}
