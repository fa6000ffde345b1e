/*
 * Declares the member-injection method for MainActivity, installed in the activity component;
 * MainActivityComponent implements it.
 */
package app.di;

import com.brisania.musicplayer.runtime.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
public interface MainActivityInjector {
    // Assigns the activity's injected fields from the component's bindings.
    void injectMainActivity(MainActivity mainActivity);
}
