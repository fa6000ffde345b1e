package app.folders

/**
 * Folder information data class
 */
data class FolderInfo(
    val path: String,
    val name: String,
    val songCount: Int
)
