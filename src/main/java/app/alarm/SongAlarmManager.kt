/*
 * Cancels a pause-player alarm if one is pending. The class builds one broadcast intent for the
 * pause action aimed at MediaPlayerReceiver. cancelTimer looks up a PendingIntent matching it and,
 * if one exists, removes it from AlarmManager and cancels it, logging instead of throwing on any
 * exception.
 */
package app.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import app.player.PlayerAction
import com.brisania.musicplayer.foundation.receiver.MediaPlayerReceiver
import javax.inject.Inject

class SongAlarmManager  @Inject constructor(val context: Context){
    val intent = Intent(PlayerAction.PAUSE.index.toString(), null, context, MediaPlayerReceiver::class.java)
    fun cancelTimer() {
        try {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // FLAG_NO_CREATE makes getBroadcast return null rather than create a PendingIntent
            // when none matches, so calling this with no timer set does nothing.
            val pIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
            if (pIntent != null) {
                am.cancel(pIntent)
                pIntent.cancel()
            }
        } catch (e: Exception) {
            Log.e("SongAlarmManager", "Failed to cancel timer", e)
        }
    }
}
