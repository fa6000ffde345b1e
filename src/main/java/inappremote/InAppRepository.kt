package inappremote

import android.content.Context
import app.ads.db.AppInfoDao
import com.brisania.basic_library.inappads.model.AppInfoDb
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fetches the promo apps, caches them with their icons in inappadscompose.db and falls back to the
 * cache when the fetch fails. The graph also passes the application context, which nothing here needs.
 */
class InAppRepository(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val appInfoDao: AppInfoDao,
    private val inAppApi: InAppApi,
) {
    suspend fun getApps(): Result<List<AppInfoDb>> = withContext(Dispatchers.IO) {
        try {
            // execute() blocks; the whole body runs on Dispatchers.IO for that reason.
            val response = inAppApi.getApps().execute()
            val apps = response.body()?.apps
            // A non-2xx reply or a missing apps list throws IllegalStateException and falls
            // through to the cache.
            if (!response.isSuccessful || apps == null) error("API error: ${response.code()}")
            val rows = apps.map { app ->
                // An icon that cannot be downloaded is stored as null.
                val icon = app.app_icon_url?.let { url -> runCatching { URL(url).readBytes() }.getOrNull() }
                AppInfoDb(
                    null, app.app_id, app.active, app.app_category, app.app_icon_url, app.app_link,
                    app.app_name, app.created, app.description, app.developer_name, app.downloads,
                    app.package_name, app.ratings, app.version_code, icon
                )
            }
            // The cache is replaced only after the whole list is mapped. Icon failures do not
            // abort the mapping because they become null.
            appInfoDao.replaceAll(rows)
            // Returns the rows read back from the table, not the mapped list.
            Result.success(appInfoDao.getInfoItems())
        } catch (e: Exception) {
            Timber.tag("InAppRepository").w(e, "Fetch failed; using the cached apps")
            val cached = appInfoDao.getInfoItems()
            // An empty cache turns the failure into Result.failure carrying the original
            // exception.
            if (cached.isNotEmpty()) Result.success(cached) else Result.failure(e)
        }
    }
}
