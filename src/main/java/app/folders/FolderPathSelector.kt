/*
 * Returns a folder's path, which both folder list builders feed to their mappers.
 */
package app.folders

class FolderPathSelector : (FolderInfo) -> Any? {
    override fun invoke(input: FolderInfo): Any {
        return input.path
    }
}
