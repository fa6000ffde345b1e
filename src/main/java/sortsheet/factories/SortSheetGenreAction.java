/*
 * Function0 callback that, when invoked, pops the navigation back stack and then dispatches a
 * SetSortArtistOption action carrying the sort option captured at construction.
 */
package sortsheet.factories;

import androidx.navigation.NavController;

import com.brisania.musicplayer.feature.sort_sheet.SortSheetAction;
import com.brisania.musicplayer.feature.sort_sheet.SortSheetViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import options.SortArtistOption;

/**
 * Dispatches SetSortArtistOption carrying the captured SortArtistOption, after first calling
 * dao.n() on every invocation.
 */
public final class SortSheetGenreAction implements Function0 {

    public final NavController dao;
    public final SortSheetViewModel viewModel;
    public final SortArtistOption sortOrder;

    public SortSheetGenreAction(
            NavController dao,
            SortSheetViewModel viewModel,
            SortArtistOption sortOrder
    ) {
        this.dao = dao;
        this.viewModel = viewModel;
        this.sortOrder = sortOrder;
    }

    @Override
    public final Object invoke() {
        // Popping comes first, so if dispatch throws, the navigation change has already taken
        // place.
        dao.popBackStack();
        SortSheetAction.SetSortArtistOption action = new SortSheetAction.SetSortArtistOption(
                sortOrder);
        viewModel.dispatch(action);
        // Returns Unit to meet the Function0 contract; callers receive no result.
        return Unit.INSTANCE;
    }
}
