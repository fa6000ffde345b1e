/*
 * Lets callers address disk cache entries by any string key, which is hashed with SHA-256 before
 * every lookup or edit on the wrapped DiskLruCache. Reads return a CacheSnapshot and writes go
 * through a CacheEditor, and each can turn into the other while holding the cache's lock. Data is
 * stored at entry index 0 and metadata at index 1.
 */
package app.cache.disk

import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path
import kotlin.coroutines.CoroutineContext

class DiskCache(
    maxSize: Long,
    private val fileSystem: FileSystem,
    directory: Path,
    cleanupContext: CoroutineContext,
) : Cache {

    private val diskLruCache = DiskLruCache(maxSize, fileSystem, directory, cleanupContext)

    override fun get(key: String): Cache.Snapshot? {
        // The hex form of the SHA-256 digest is always 64 lowercase characters, whatever
        // characters or length the key has.
        val keyHash = key.encodeUtf8().sha256().hex()
        return diskLruCache[keyHash]?.let { CacheSnapshot(it) }
    }

    override fun edit(key: String): CacheEditor? {
        val keyHash = key.encodeUtf8().sha256().hex()
        return diskLruCache.edit(keyHash)?.let { CacheEditor(it) }
    }

    override fun getDirectory(): FileSystem {
        return fileSystem
    }

    class CacheEditor(val editor: DiskLruCache.Editor) {

        fun getSnapshot(): CacheSnapshot? {
            // Holding the cache lock across the commit and the re-read means no other edit can run
            // between them, so the snapshot returned is the one just written.
            val snapshot = synchronized(editor.diskLruCache) {
                editor.complete(true)
                editor.diskLruCache[editor.entry.key]
            }
            return snapshot?.let { CacheSnapshot(it) }
        }

        fun newSink(): Path {
            return editor.newSink(0)
        }
    }

    class CacheSnapshot(val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {

        override fun getData(): Path {
            check(!snapshot.closed) { "snapshot is closed" }
            return snapshot.entry.newSources[0]
        }

        override fun openEditor(): CacheEditor? {
            // The snapshot is closed and the editor opened under one lock, so no other editor can
            // claim the entry in between.
            val editor = synchronized(snapshot.diskLruCache) {
                snapshot.close()
                snapshot.diskLruCache.edit(snapshot.entry.key)
            }
            return editor?.let { CacheEditor(it) }
        }

        override fun close() {
            snapshot.close()
        }

        override fun getMetadata(): Path {
            check(!snapshot.closed) { "snapshot is closed" }
            return snapshot.entry.newSources[1]
        }
    }
}
