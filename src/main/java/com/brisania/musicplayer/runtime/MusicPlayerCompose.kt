/*
 * Creates the application's dependency graph and serves it to Hilt through
 * GeneratedComponentManagerHolder, then runs app-wide startup in onCreate. The graph is built by
 * the manager's lambda from the context module and five module instances; onCreate makes sure
 * FirebaseApp exists, puts the crash handler in front of the previous default one, injects this
 * application once and only then calls super.onCreate, registers app-open ads and schedules
 * engagement notifications.
 */
package com.brisania.musicplayer.runtime

import android.app.Application
import app.di.ApplicationComponent
import app.ads3.AdsBootstrap
import app.di.CrashReportingHandler
import com.brisania.musicplayer.engagement.EngagementNotificationManager
import app.di.MusicPlayerComposeInjector
import com.google.firebase.FirebaseApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder
import databasemodule.DatabaseModule
import databasemodule.RoomModule
import helpermodule.HelperModule
import repositorymodule.RepositoryModule
import sharedmodule.SharedModule

/**
 * The Application. It owns the singleton graph (ApplicationComponent) and hands it to Hilt's
 * runtime, which reaches it from activities, services and hiltViewModel().
 */
class MusicPlayerCompose : Application(), GeneratedComponentManagerHolder {

    private var injected = false

    /**
     * The lambda is only a factory; the manager calls it when the component is first requested.
     */
    private val componentManager = ApplicationComponentManager {
        ApplicationComponent(
            ApplicationContextModule(this),
            DatabaseModule(),
            SharedModule(),
            RoomModule(),
            RepositoryModule(),
            HelperModule()
        )
    }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // Firebase's init provider normally runs first; the graph needs FirebaseApp either way.
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this)
        // The current default handler is handed to the new one before the new one is installed.
        Thread.setDefaultUncaughtExceptionHandler(CrashReportingHandler(Thread.getDefaultUncaughtExceptionHandler()))
        // Guards against injecting twice if onCreate runs again on this object.
        if (!injected) {
            injected = true
            (generatedComponent() as MusicPlayerComposeInjector).injectMusicPlayerCompose(this)
        }
        super.onCreate()
        AdsBootstrap.registerAppOpenAds(this)
        EngagementNotificationManager.schedule(this)
    }

    companion object {
        @JvmField
        val marker: Int = 0
    }
}
