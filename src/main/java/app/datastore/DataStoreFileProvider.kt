package app.datastore

import android.content.Context
import java.io.File

/**
 * Resolves the concrete [File] where the DataStore for [holder] should store its preferences.
 *
 * The file lives under `<filesDir>/datastore/<holder.name>.preferences_pb`.
 */
class DataStoreFileProvider(
    val context: Context,
    val holder: DataStoreDelegate
) : () -> File {
    /**
     * The application context is used, so the path does not depend on which Context made the
     * provider, and the same name always gives the same file.
     */
    override fun invoke(): File = File(
        context.applicationContext.filesDir,
        "datastore/${holder.name}${FILE_SUFFIX}"
    )

    companion object {
        private const val FILE_SUFFIX = ".preferences_pb"
    }
}
