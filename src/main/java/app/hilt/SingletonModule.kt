/*
 * Declares an empty Dagger module installed in Hilt's application-wide singleton component.
 */
package app.hilt

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class SingletonModule
