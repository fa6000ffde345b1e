package app.datastore

import android.content.Context
import android.os.Parcel
import android.os.RemoteException
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import app.appset.AppSetApiClient
import app.appset.AppSetCallbackStub
import app.appset.AppSetGmsClient
import app.appset.AppSetServiceProxy
import app.appsetparams.AppSetRequestParams
import app.flags.FlagSupplier
import app.image.Scale
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.measurement.B4_2
import com.google.android.gms.internal.measurement.E4_2
import com.google.android.gms.internal.measurement.R4_2
import com.google.android.gms.internal.measurement.S4_2
import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.math.max
import kotlin.math.min

/**
 * Ratio by which a source of the original size is scaled to the target size: the larger of the
 * width and height ratios for [Scale.FILL], the smaller one for [Scale.FIT].
 */
fun scaleFactor(
    originalWidth: Int,
    originalHeight: Int,
    targetWidth: Int,
    targetHeight: Int,
    scale: Scale
): Double {
    // With an original width or height of 0 the division gives Infinity or NaN rather than
    // throwing, e.g. 100 / 0 becomes Infinity.
    val widthScale = targetWidth.toDouble() / originalWidth
    val heightScale = targetHeight.toDouble() / originalHeight
    return when (scale) {
        // FILL covers the target and may crop: a 200x100 source into 100x100 gives max(0.5, 1.0) =
        // 1.0.
        Scale.FILL -> max(widthScale, heightScale)
        // FIT keeps the whole source inside the target: the same 200x100 into 100x100 gives
        // min(0.5, 1.0) = 0.5.
        Scale.FIT -> min(widthScale, heightScale)
    }
}

fun throwInvalidApplier(): Nothing {
    throw IllegalStateException("Invalid applier")
}

/**
 * Creates a [DataStoreDelegate] for use with the `by` delegate syntax on a [Context].
 *
 * Usage:
 * ```
 * val Context.dataStore by createDataStore(name = "settings")
 * ```
 *
 * @param name File name used to store the DataStore preferences file.
 * @param corruptionHandler Optional handler used when the stored file cannot be read.
 */
fun createDataStore(
    name: String,
    corruptionHandler: ReplaceFileCorruptionHandler<Preferences>? = null
): DataStoreDelegate = DataStoreDelegate(
    name = name,
    corruptionHandler = corruptionHandler,
    produceMigrations = NoOpMigrations,
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
)

fun getLongProperty(name: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    // A SecurityException is treated as an unset property, so the default is used instead of
    // failing.
    val prop = try {
        System.getProperty(name)
    } catch (e: SecurityException) {
        // system property is not accessible
        null
    }

    val longValue = if (prop != null) {
        // A value that is set but is not a number throws IllegalStateException; only an absent
        // property falls back to the default.
        val longValue = prop.toLongOrNull()
            ?: error("System property '$name' has unrecognized value '$prop'")
        // The range is inclusive at both ends; a value outside it throws rather than being
        // clamped.
        if (longValue !in minValue..maxValue) {
            error("System property '$name' should be in range $minValue..$maxValue, but is '$longValue'")
        }
        longValue
    } else {
        defaultValue
    }
    return longValue
}

/**
 * The Long bounds hold Int limits, so the final toInt() cannot truncate.
 */
fun getIntProperty(name: String, defaultValue: Int, minValue: Int = 1, maxValue: Int = Int.MAX_VALUE): Int =
    getLongProperty(name, defaultValue.toLong(), minValue.toLong(), maxValue.toLong()).toInt()

/** Reads this Long as an unsigned 64-bit number and converts it to a Double. */
fun Long.unsignedToDouble(): Double =
    (this ushr 11).toDouble() * 2048 + (this and 0x7FFL)

/**
 * Returns the capacity to grow to from [current] so that at least [minimum] elements fit:
 * one and a half times [current] plus one, or the next power of two when that is too small,
 * capped at [Int.MAX_VALUE] on overflow.
 */
fun growCapacity(current: Int, minimum: Int): Int {
    // A negative minimum means the caller's size computation overflowed Int.
    require(minimum >= 0) { "cannot store more than Integer.MAX_VALUE elements" }
    if (minimum <= current) return current
    // Grows by half plus one, e.g. 10 becomes 16 and 0 becomes 1.
    val newCapacity = current + (current shr 1) + 1
    val exactCapacity = if (newCapacity < minimum) {
        // Rounds minimum up to a power of two, e.g. current 10, minimum 40 gives highestOneBit(39)
        // shl 1 = 64.
        Integer.highestOneBit(minimum - 1) shl 1
    } else {
        newCapacity
    }
    // The shift or the 1.5x step can overflow to a negative number; that case is capped at
    // Int.MAX_VALUE.
    return if (exactCapacity < 0) Int.MAX_VALUE else exactCapacity
}

/**
 * A [RemoteCall] that asks the app set service for its ID, and a [FlagSupplier] that reads the
 * measurement flag chosen by [kind].
 */
class ServiceCall(val kind: Int) : RemoteCall<AppSetGmsClient, TaskCompletionSource<Any>>, FlagSupplier {

    /**
     * The client is not read; this always builds the instance with kind 5.
     */
    constructor(client: AppSetApiClient) : this(5)

    @Throws(RemoteException::class)
    override fun accept(client: AppSetGmsClient, completionSource: TaskCompletionSource<Any>) {
        val service = client.getService() as AppSetServiceProxy
        val params = AppSetRequestParams(null, null)
        val callback = AppSetCallbackStub(completionSource)
        val data = Parcel.obtain()
        // The token, the leading 1 before the params and the transaction code 1 form the wire
        // layout the remote service reads; reordering these writes changes the request.
        data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService")
        data.writeInt(1)
        params.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            service.remote.transact(1, data, reply, 0)
            // Rethrows any exception the remote side wrote into the reply.
            reply.readException()
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    /**
     * Kinds 7 and 8 pick specific flags; every other kind falls through to the integer flag.
     */
    override fun get(): Any = when (kind) {
        7 -> (S4_2.s.get() as R4_2).zza()
        8 -> (B4_2.s.get() as E4_2).h()
        else -> (B4_2.s.get() as E4_2).I().toInt()
    }
}
