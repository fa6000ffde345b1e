/*
 * Keeps two untyped fields whose meaning depends on how the object was built. When built by
 * acquire, they hold a FileChannel and the exclusive FileLock on generatefid.lock in the app's
 * files directory, which release gives back. When built with kind 5, channel is a plain monitor
 * and lockInfo a LinkedHashMap from p_2 to v_2. In that mode, getOrCreate, remove,
 * removeByWorkSpecId and contains touch the map only while holding that monitor. The e override
 * instead treats channel as an Ah.
 */
package app.process.lock

import F2.p_2
import I3.c_2
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.ads.Ah
import com.google.android.gms.internal.ads.JN
import com.google.android.gms.internal.ads.Jb
import com.google.android.gms.internal.ads.rl
import x2.v_2
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException

class CrossProcessLock : c_2 {

    /**
     * Typed Any so it can hold a FileChannel, a bare monitor object or a JN, depending on the
     * constructor used.
     */
    @JvmField
    var channel: Any? = null

    @JvmField
    var lockInfo: Any? = null

    // Kind 5 builds a monitor object and an empty work registry; any other kind wraps a new JN in a Jb
    constructor(kind: Int) {
        when (kind) {
            5 -> {
                channel = Any()
                lockInfo = LinkedHashMap<p_2, v_2>()
            }
            else -> {
                val holder = JN()
                channel = holder
                lockInfo = Jb(5, holder)
            }
        }
    }

    constructor(channel: Any?, lockInfo: Any?) {
        this.channel = channel
        this.lockInfo = lockInfo
    }

    constructor()

    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(key: p_2): v_2 = synchronized(channel!!) {
        (lockInfo as LinkedHashMap<p_2, v_2>).getOrPut(key) { v_2(key) }
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(key: p_2): v_2? = synchronized(channel!!) {
        (lockInfo as LinkedHashMap<p_2, v_2>).remove(key)
    }

    fun removeByWorkSpecId(workSpecId: String): List<v_2> = synchronized(channel!!) {
        @Suppress("UNCHECKED_CAST")
        val map = lockInfo as LinkedHashMap<p_2, v_2>
        // filterKeys copies the matches into a new map, so removing them from the live map next
        // does not disturb that copy.
        val matching = map.filterKeys { it.a == workSpecId }
        map.keys.removeAll(matching.keys)
        // Returns the removed entries, or an empty list when no key's a equals workSpecId.
        matching.values.toList()
    }

    @Suppress("UNCHECKED_CAST")
    fun contains(key: p_2): Boolean = synchronized(channel!!) {
        (lockInfo as LinkedHashMap<p_2, v_2>).containsKey(key)
    }

    override fun e(listener: w3.b_2) {
        // A RemoteException from the call is caught and passed to rl.e, so it never reaches the
        // caller.
        try { (channel as Ah).r(listener.a()) } catch (e: RemoteException) { rl.e("", e) }
    }

    fun release() {
        // Releases the lock before closing its channel; an IOException is logged and not rethrown.
        try {
            (lockInfo as FileLock).release()
            (channel as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    companion object {
        @JvmStatic
        fun acquire(context: Context): CrossProcessLock? {
            var channel: FileChannel? = null
            var lockInfo: FileLock? = null
            try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(lockFile, "rw").channel
                // FileChannel.lock blocks until this process holds an exclusive lock on the whole
                // file, which other processes also respect.
                lockInfo = channel.lock()
                return CrossProcessLock(channel, lockInfo)
            } catch (e: IOException) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            } catch (e: Error) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            } catch (e: OverlappingFileLockException) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            }
            // Reached only after a caught failure: undoes whatever was opened, ignores close
            // errors, and returns null so the caller goes on without the lock.
            try { lockInfo?.release() } catch (_: IOException) {}
            try { channel?.close() } catch (_: IOException) {}
            return null
        }
    }
}
