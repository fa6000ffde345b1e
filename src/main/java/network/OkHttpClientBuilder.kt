/*
 * Returns a new OkHttp builder with OkHttp's default settings, ready for further configuration.
 */
package network

import android.content.Context
import okhttp3.OkHttpClient

object OkHttpClientBuilder {
    fun getOkHttpClientBuilder(context: Context): OkHttpClient.Builder = OkHttpClient.Builder()
}
