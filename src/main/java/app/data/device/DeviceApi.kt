/*
 * Declares a Retrofit endpoint that POSTs a Device as UTF-8 JSON to deviceadd.php and yields a
 * call for a DeviceResponse.
 */
package app.data.device

import com.brisania.basic_library.devicerepo.data.Device
import com.brisania.basic_library.devicerepo.data.DeviceResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface DeviceApi {

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("deviceadd.php")
    fun addDevice(@Body device: Device): Call<DeviceResponse>

    /**
     * BASE_URL is recomputed on each read and always ends in appinstalls/, so the relative
     * deviceadd.php path resolves beneath it.
     */
    companion object {
        /** System property musicplayer.api.base (e.g. http://127.0.0.1:8080/) points a run at another host. */
        val BASE_URL: String
            get() = System.getProperty("musicplayer.api.base", "https://api.example/") + "appinstalls/"
    }
}
