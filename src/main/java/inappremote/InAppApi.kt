package inappremote

import com.brisania.basic_library.inappads.model.AppsInfoList
import retrofit2.Call
import retrofit2.http.GET

interface InAppApi {

    /** The developer's other apps; the base URL is read.php/ itself. */
    @GET(".")
    fun getApps(): Call<AppsInfoList>

    companion object {
        /** System property musicplayer.api.base (e.g. http://127.0.0.1:8080/) points a run at another host. */
        val BASE_URL: String
            get() = System.getProperty("musicplayer.api.base", "https://api.example/") + "android_api/read.php/"
    }
}
