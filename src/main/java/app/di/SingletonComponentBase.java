/*
 * Combines, under the singleton scope, the Hilt entry points for the application:
 * MusicPlayerCompose injection, the fragment-context flag and the builders for retained and
 * service components.
 */
package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import wrappers.AppEntryPoints;

@Singleton
public abstract class SingletonComponentBase implements AppEntryPoints.SingletonEntryPoint, MusicPlayerComposeInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {

}
