package app.ads.db

interface AppInfoDao {
    /**
     * Implementations must return the concrete ArrayList type, not just a List.
     */
    fun getInfoItems(): ArrayList<AppInfo>
}
