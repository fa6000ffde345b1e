/*
 * Tests device registration against a MockWebServer that answers a rejection and then an
 * acceptance. A system property points the API at the server before Retrofit is built. The
 * repository is called twice, and the test checks the Result of each call, the stored version, and
 * the JSON body of the accepted request.
 */
package app.device

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.device.DeviceApi
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeviceRepositoryTest {
    /**
     * A new server is created for each test and shut down in tearDown.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        // Clears the override so that later tests see no leftover base address.
        System.clearProperty("musicplayer.api.base")
    }

    @Test
    fun registrationPostsTheDeviceFieldsAndStoresTheVersionOnlyOnStatus1() {
        server.enqueue(MockResponse().setBody("""{"response":"no","status":0,"message":"rejected"}"""))
        server.enqueue(MockResponse().setBody("""{"response":"ok","status":1,"message":"added"}"""))
        server.start()
        // The property is set before the Retrofit builder on the next line reads
        // DeviceApi.BASE_URL.
        System.setProperty("musicplayer.api.base", server.url("/").toString())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val api = Retrofit.Builder().baseUrl(DeviceApi.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build().create(DeviceApi::class.java)
        val repository = DeviceRepository(api, context)
        // Opens the same preferences file and key that the asserts read the stored app version
        // from.
        val stored = context.getSharedPreferences("APP_VERSION_STORED", Context.MODE_PRIVATE)

        // A status 0 reply gives a failed Result and stores no version.
        assertTrue(runBlocking { repository.sendDeviceInfo("fcm-token-1") }.isFailure)
        assertNull(stored.getString("APP_VERSION_STORED", null))

        // A status 1 reply returns the body and stores getAppVersion().
        assertEquals(1, runBlocking { repository.sendDeviceInfo("fcm-token-1") }.getOrNull()?.status)
        assertEquals(repository.getAppVersion(), stored.getString("APP_VERSION_STORED", null))

        // Skips the rejected first request, so the checks below read the accepted second one.
        server.takeRequest()
        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/appinstalls/deviceadd.php", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals("fcm-token-1", body["fcmtoken"].asString)
        assertEquals(context.packageName, body["pkgname"].asString)
        assertEquals(repository.getAppVersion(), body["appver"].asString)
        // Only the prefix is fixed; the API level after it depends on the Robolectric SDK.
        assertTrue(body["androidver"].asString.startsWith("Android API "))
        // These values depend on the device, so the test checks only that they are present.
        assertTrue(body.has("appname") && body.has("brand"))
    }
}
