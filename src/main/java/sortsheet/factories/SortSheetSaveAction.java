/*
 * Function2 that calls the SortSheet composable again with the captured SortType and
 * NavController, passing along the composer it receives.
 */
package sortsheet.factories;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.navigation.NavController;

import androidx.compose.runtime.Composer;

import com.brisania.musicplayer.feature.sort_sheet.SortSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import options.SortType;

public final class SortSheetSaveAction implements Function2 {

    public final SortType dao;
    public final NavController database;
    public final int sortType;

    public SortSheetSaveAction(SortType playbackStateFactory, NavController callback, int sortType) {
        this.dao = playbackStateFactory;
        this.database = callback;
        this.sortType = sortType;
    }

    @Override
    public final Object invoke(Object composer, Object intRaw) {
        ((Integer) intRaw).intValue();
        // Bit 0 is set on the captured flags before they are updated; for example, a stored 6
        // becomes 7.
        int changed = RecomposeScopeImplKt.updateChangedFlags(sortType | 1);
        SortSheetKt.SortSheet(dao, database, (Composer) composer, changed);
        return Unit.INSTANCE;
    }
}
