/*
 * Function0 callback that, when invoked, pops the navigation back stack and then dispatches a
 * SetSortSongOption action carrying the sort option captured at construction.
 */
package sortsheet.factories;

import androidx.navigation.NavController;

import com.brisania.musicplayer.feature.sort_sheet.SortSheetAction;
import com.brisania.musicplayer.feature.sort_sheet.SortSheetViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import options.SortSongOption;

/**
 * Dispatches SetSortSongOption carrying the captured SortSongOption, after first calling dao.n() on
 * every invocation.
 */
public final class SortSheetAlbumAction implements Function0 {

   public final NavController dao;
    public final SortSheetViewModel viewModel;
    public final SortSongOption sortOrder;

    public SortSheetAlbumAction(
               NavController dao,
               SortSheetViewModel viewModel,
               SortSongOption sortOrder2
       ) {
            this.dao = dao;
            this.viewModel = viewModel;
            this.sortOrder = sortOrder2;

    }

    @Override
    public final Object invoke() {
        // Popping comes first, so if dispatch throws, the navigation change has already taken
        // place.
        dao.popBackStack();

        SortSheetAction.SetSortSongOption action = new SortSheetAction.SetSortSongOption(
                sortOrder);
        viewModel.dispatch(action);
        // Returns Unit to meet the Function0 contract; callers receive no result.
        return Unit.INSTANCE;
    }
}
