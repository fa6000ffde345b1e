/*
 * Creates the app-open ad manager from the activity's application each time it is invoked.
 */
package app.di

import app.ads3.AppOpenAdManager
import com.brisania.musicplayer.runtime.MainActivity

class ApplicationSupplier(val activity: MainActivity) : Function0<Any> {
  override operator fun invoke(): Any {
    return AppOpenAdManager(activity.application)
  }
}
