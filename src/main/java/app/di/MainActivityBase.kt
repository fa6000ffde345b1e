package app.di

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Hilt's activity base for MainActivity: it reaches the activity component through the
 * Application's graph, injects the activity once its context is available and makes
 * hiltViewModel()/viewModels() use the graph's view model factory.
 */
abstract class MainActivityBase : ComponentActivity(), GeneratedComponentManagerHolder {

    @JvmField
    var injected = false

    /**
     * Lazy, so the manager is built on first use rather than while the activity is being
     * constructed.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        // Registered in init so the listener is in place before the activity's context becomes
        // available.
        addOnContextAvailableListener(MainActivityInjectCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only when the Application implements GeneratedComponentManager, that is, when it
        // carries the Hilt graph.
        if (application is GeneratedComponentManager<*>) componentManager.initSavedStateHandleHolders()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with initSavedStateHandleHolders in onCreate.
        componentManager.clearSavedStateHandleHolders()
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
