/*
 * Adapts media3 bundle conversion and an ID3 frame predicate to the app's BundleMapper: fromBundle
 * rebuilds via DeviceInfo.a, apply turns any Bundleable into a Bundle, and companion helpers read
 * a binder from a parcel or check a value for null.
 */
package ads.rewarded

import android.os.Bundle
import android.os.Parcel
import androidx.media3.common.Bundleable
import androidx.media3.common.DeviceInfo
import androidx.media3.extractor.metadata.id3.Id3Decoder
import binder.ParcelService
import kotlin.jvm.internal.Intrinsics
import mapping.BundleMapper

class BundleCreatorAdapter : Bundleable.Creator<Bundleable>, BundleMapper, Id3Decoder.FramePredicate {
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return Id3Decoder.a(majorVersion, id0, id1, id2, id3)
    }

    override fun fromBundle(bundle: Bundle?): Bundleable? {
        // A null bundle throws NullPointerException here, before DeviceInfo.a runs.
        return DeviceInfo.a(bundle!!)
    }

    override fun apply(input: Any?): Any? {
        // Input that is not a Bundleable throws ClassCastException.
        return (input as Bundleable).toBundle()
    }

    companion object {
        // Reads the binder from the parcel, wraps it and recycles the parcel.
        @JvmStatic
        fun readService(parcel: Parcel): ParcelService? {
            val service = ParcelService.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return service
        }

        @JvmStatic
        fun newCheckedBuilder(value: String?, expression: String): StringBuilder {
            // Throws when value is null, with expression in the message; value never reaches the
            // returned empty builder.
            Intrinsics.checkNotNullExpressionValue(value, expression)
            return StringBuilder()
        }
    }
}
