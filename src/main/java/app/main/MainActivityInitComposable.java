/*
 * Compose function object that MainActivity runs as its content, drawing ThemedContent for the
 * activity it holds.
 */
package app.main;

import androidx.compose.runtime.Composer;

import app.di.ThemedContent;

import com.brisania.musicplayer.runtime.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The activity's setContent body: the themed root with the permission states and MainContent.
 */
public final class MainActivityInitComposable implements Function2<Composer, Integer, Unit> {
    public final MainActivity activity;

    public MainActivityInitComposable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changed) {
        // When the low two bits of changed are 2 and the composer reports it may skip, the whole
        // group is skipped; otherwise ThemedContent is drawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A new ThemedContent is built for each run that is not skipped.
            new ThemedContent(this.activity).invoke(composer, 0);
        }
        // Unit satisfies Function2's result type.
        return Unit.INSTANCE;
    }
}
