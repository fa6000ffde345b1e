/*
 * Collects app and device details, posts them through DeviceApi, and stores the current version
 * string in shared preferences only when the response reports status 1. sendDeviceInfo runs the
 * blocking network call on the IO dispatcher and turns every outcome, whether a returned error or
 * a thrown exception, into a Result.
 */
package app.device

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.data.device.DeviceApi
import com.brisania.basic_library.devicerepo.data.Device
import com.brisania.basic_library.devicerepo.data.DeviceResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class DeviceRepository @Inject constructor(
    private val getDataService: DeviceApi,
    val context: Context
) {
    companion object {
        /**
         * Writes the version under the key APP_VERSION_STORED in a preference file of the same
         * name; apply commits the write asynchronously.
         */
        fun saveAppVersion(deviceRepository: DeviceRepository) {
            val sharedPreferences: SharedPreferences =
                deviceRepository.context.getSharedPreferences("APP_VERSION_STORED", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("APP_VERSION_STORED", deviceRepository.getAppVersion())
            editor.apply()
        }
    }

    /**
     * Returns "v " plus the manifest version name, for example "v 2.3" for versionName 2.3, and
     * falls back to "v 1.0.0" only when the package lookup throws.
     */
    fun getAppVersion(): String {
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val versionName = packageInfo.versionName
            return "v $versionName"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return "v 1.0.0"
    }

    suspend fun sendDeviceInfo(fcmToken: String): Result<DeviceResponse?> =
        withContext(Dispatchers.IO) {
            try {
                val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
                val packageName = context.packageName
                val appVersion = getAppVersion()
                val deviceId = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                val apiVersion = "Android API ${Build.VERSION.SDK_INT}"
                val deviceMake = Build.MANUFACTURER

                val device = Device(
                    appname = appName,
                    pkgname = packageName,
                    appver = appVersion,
                    fcmtoken = fcmToken,
                    androidid = deviceId,
                    androidver = apiVersion,
                    brand = deviceMake
                )

                // execute blocks the calling thread, which is why the whole block runs on
                // Dispatchers.IO.
                val result = getDataService.addDevice(device).execute()

                val deviceResponse = result.body()

                // Success needs both an HTTP 2xx and a body whose status is 1; a 200 whose status
                // is 0, or whose body is empty, becomes a failure carrying the error body text.
                if (result.isSuccessful && deviceResponse?.status == 1) {
                    saveAppVersion(this@DeviceRepository)
                    Result.success(deviceResponse)
                } else Result.failure(Exception("API error: ${result.errorBody()?.string()}"))
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
}
