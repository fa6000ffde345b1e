package app.di

import com.brisania.basic_library.billing.BillingManager
import com.brisania.musicplayer.runtime.MainActivity

// Id 0 creates the billing manager; any other id runs the owner's callback.
class ServiceSupplier(
        val id: Int,
        val owner: Any) :
  Function0<Any> {
  /**
   * The owner is cast according to id. For id 0 it must be a MainActivity, and for any other id it
   * must be a Callback, otherwise a ClassCastException is thrown.
   */
  override operator fun invoke(): Any {
    when (id) {
      0 -> return BillingManager((owner as MainActivity).applicationContext)
      else -> {
        (owner as Callback).trigger()
        // The callback runs first; this value is returned only after trigger() completes without
        // throwing.
        return Unit
      }
    }
  }
}
