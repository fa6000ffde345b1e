/*
 * Kotlin action with two behaviours chosen by constructor. Variant 0 toggles the Discover search
 * the same way DiscoverAdsAction does. Variant 1 drives onboarding: it looks for the first
 * permission page, scrolls the pager there in a coroutine, and calls onCompleteTutorial when no
 * such page exists. The Object fields change type with the variant.
 */
package app.discover;

import app.onboarding.OnboardingPage;
import app.onboarding.PageScrollContinuationKt;

import kotlin.collections.CollectionsKt;

import com.brisania.musicplayer.feature.discover.DiscoverViewModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.google.accompanist.pager.PagerState;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DiscoverSearchAction implements Function0 {

    public final int variant;
    /**
     * In variant 1, $viewModel holds the onboarding page list, $state$delegate the coroutine
     * scope, $onSearch the completion callback and $queryState the pager.
     */
    public final Object $viewModel;
    public final Object $state$delegate;
    public final Function0 $onSearch;
    public final Object $queryState;
    public DiscoverSearchAction(Function0 onCompleteTutorial, PagerState pagerController, ArrayList onboardingPages, CoroutineScope coroutineScope) {
        this.variant = 1;
        this.$viewModel = onboardingPages;
        this.$state$delegate = coroutineScope;
        this.$onSearch = onCompleteTutorial;
        this.$queryState = pagerController;
    }
    @Override
    public Object invoke() {
        switch (this.variant) {
            case 0:
                    MutableState state$delegate = (MutableState) this.$state$delegate;
                    // An active search is cleared in full: flag, query text and new-releases list;
                    // otherwise onSearch opens a search.
                    if (DiscoverScreen.isSearchActive(state$delegate)) {
                        state$delegate.setValue(Boolean.FALSE);
                        ((MutableState) this.$queryState).setValue("");
                        DiscoverViewModel viewModel = (DiscoverViewModel) this.$viewModel;
                        java.util.List list = CollectionsKt.emptyList();
                        viewModel.mutableNewReleases.setValue(list);
                    } else {
                        this.$onSearch.invoke();
                    }
                    return Unit.INSTANCE;

            default:
                    // Scroll to the first permission page, or finish when there is none.
                    Iterator iterator = ((ArrayList) this.$viewModel).iterator();
                    // Ends as the number of pages before the first permission page, e.g. [intro,
                    // intro, permission] gives 2, or -1 when no page is one.
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        if (((OnboardingPage) iterator.next()).isPermissionPage) {
                            break;
                        }
                        index++;
                    }
                    if (index >= 0) {
                        PagerState pager = (PagerState) this.$queryState;
                        // index is reassigned in the loop, so the lambda needs this effectively
                        // final copy to capture it.
                        int page = index;
                        // The scroll runs in the captured scope; invoke returns before the pager
                        // finishes moving.
                        BuildersKt.launch((CoroutineScope) this.$state$delegate, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PageScrollContinuationKt.PageScrollContinuation(pager, page, continuation));
                    } else {
                        this.$onSearch.invoke();
                    }
                    return Unit.INSTANCE;
        }
    }
    public DiscoverSearchAction(DiscoverViewModel viewModel, Function0 onSearch, MutableState state$delegate, MutableState queryState$delegate) {
        this.variant = 0;
        this.$viewModel = viewModel;
        this.$onSearch = onSearch;
        this.$state$delegate = state$delegate;
        this.$queryState = queryState$delegate;
    }
}
