package app.ads.db

import com.brisania.basic_library.inappads.model.AppInfoDb

interface AppInfoDao {
    /**
     * Implementations must return the concrete ArrayList type, not just a List.
     */
    fun getInfoItems(): ArrayList<AppInfoDb>

    /** Replaces the cached apps with these, in one transaction. */
    fun replaceAll(items: List<AppInfoDb>)
}
