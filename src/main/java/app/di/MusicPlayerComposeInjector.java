/*
 * Declares the member-injection method for MusicPlayerCompose in the singleton component;
 * SingletonComponentBase extends it.
 */
package app.di;

import com.brisania.musicplayer.runtime.MusicPlayerCompose;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = MusicPlayerCompose.class)
@GeneratedEntryPoint
public interface MusicPlayerComposeInjector {
    void injectMusicPlayerCompose(MusicPlayerCompose musicPlayerCompose);
}
