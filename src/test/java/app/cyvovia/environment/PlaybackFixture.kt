package app.cyvovia.environment

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.ads3.AdTriggerManager
import app.datastore2.AppDatastore
import app.model.MediaItem
import app.repository.AlbumRepository
import com.brisania.musicplayer.data.datasource.local.db.CyvoviaDatabase
import com.brisania.musicplayer.feature.cyvovia.CyvoviaViewModel
import com.brisania.musicplayer.feature.cyvovia.PlayerHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import datasource.LocalDatasource
import java.io.File
import java.io.RandomAccessFile
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import options.PlaybackMode
import options.SortSongOption
import org.robolectric.Shadows.shadowOf

/** Engine, view model and an in-memory library for the playback tests. */
class PlaybackFixture {
    val context: Context = ApplicationProvider.getApplicationContext()
    val db: CyvoviaDatabase = Room.inMemoryDatabaseBuilder(context, CyvoviaDatabase::class.java)
        .allowMainThreadQueries().build()
    val repository = AlbumRepository(LocalDatasource(db.getSongDao(), db.getPlaylistDao()))
    val datastore = AppDatastore(context)

    init {
        // A new ad session, as in a fresh process: songs played by earlier tests in this JVM must
        // not make the engine's song counter show an interstitial over a stale activity.
        AdTriggerManager.songCount = 0
        AdTriggerManager.sessionStartMillis = System.currentTimeMillis()
        // The engine reports the library size to Analytics, which needs the default FirebaseApp.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(
                context,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build()
            )
        }
    }

    val environment: CyvoviaEnvironmentImpl by lazy {
        CyvoviaDatabase.instance = db
        CyvoviaEnvironmentImpl(Dispatchers.IO, context, datastore, repository)
    }
    val viewModel: CyvoviaViewModel by lazy { CyvoviaViewModel(context, environment) }
    val controller: PlayerHolder by lazy { PlayerHolder(viewModel) }

    /** Stores songs in song_table and waits until the view model publishes all of them. */
    fun library(vararg songs: MediaItem) {
        runBlocking {
            datastore.setSortSongOption(SortSongOption.TITLE)
            repository.dataSource.songDao.insertSongs(songs.toList())
        }
        waitUntil { viewModel.uiState.value.songs.size == songs.size && environment.player != null }
    }

    fun close() {
        // The DataStore outlives the test in this JVM: put the sort order and repeat mode back to their defaults.
        runBlocking {
            datastore.setSortSongOption(SortSongOption.DATE_ADDED)
            datastore.setPlaybackMode(PlaybackMode.All)
        }
        environment.release()
        idle()
        db.close()
        CyvoviaDatabase.instance = null
    }

    /**
     * Runs the main looper, advancing Robolectric's clock in 1 ms steps (the player's own thread
     * schedules its work by that clock), until [condition] holds. Small steps keep the songs from
     * playing to their end while a loaded machine waits on the other threads.
     */
    fun waitUntil(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not reached" }
            Thread.sleep(2)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A 16-bit mono PCM WAV of [millis] of silence, written to the cache dir. */
    fun wav(name: String, millis: Int): File {
        val rate = 8_000
        val samples = rate * millis / 1000
        val file = File(context.cacheDir, "$name.wav")
        RandomAccessFile(file, "rw").use { out ->
            fun int(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
            fun short(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
            out.setLength(0)
            out.writeBytes("RIFF"); int(36 + samples * 2); out.writeBytes("WAVE")
            out.writeBytes("fmt "); int(16); short(1); short(1); int(rate); int(rate * 2); short(2); short(16)
            out.writeBytes("data"); int(samples * 2)
            out.write(ByteArray(samples * 2))
        }
        return file
    }

    fun song(id: Long, title: String, file: File, durationMs: Long = 1_000) = MediaItem(
        id, "$title.wav", title, "Artist $id", "$id", "Album $id", "$id", durationMs,
        "content://media/external/audio/albumart/$id", Uri.fromFile(file).toString(), id, false,
    )
}

/** MediaStore's audio table as SongLoader queries it: rows of (id, title, size in bytes, duration in ms, folder). */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(projection)
        for ((id, title, size, duration, folder) in rows) {
            cursor.addRow(projection!!.map<String, Any?> { column ->
                when (column) {
                    MediaStore.Audio.Media._ID -> id
                    MediaStore.Audio.Media.DISPLAY_NAME -> "$title.mp3"
                    MediaStore.Audio.Media.TITLE -> title
                    MediaStore.Audio.Media.ARTIST -> "Artist"
                    MediaStore.Audio.Media.ARTIST_ID -> "1"
                    MediaStore.Audio.Media.ALBUM -> "Album"
                    MediaStore.Audio.Media.ALBUM_ID -> "1"
                    MediaStore.Audio.Media.DURATION -> duration
                    MediaStore.Audio.Media.DATE_ADDED -> id
                    MediaStore.Audio.Media.SIZE -> size
                    @Suppress("DEPRECATION") MediaStore.Audio.Media.DATA -> "$folder/$title.mp3"
                    else -> null
                }
            }.toTypedArray())
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    data class Row(val id: Long, val title: String, val size: Int, val duration: Long, val folder: String = "/storage/emulated/0/Music")

    companion object {
        val rows = mutableListOf<Row>()
    }
}
