package gate

import android.content.Context
import app.ads3.RewardedAds
import com.brisania.musicplayer.R

/** A feature shown behind a rewarded ad (ContentGate); watching the ad unlocks it for the session. */
enum class GateKey(val iconRes: Int, val titleRes: Int, val messageRes: Int) : RewardedAds.Callback {
    EQUALIZER(R.drawable.equalizer, R.string.gate_equalizer_title, R.string.gate_equalizer_message),
    LYRICS(R.drawable.ic_baseline_lyrics_24, R.string.gate_lyrics_title, R.string.gate_lyrics_message);

    /**
     * The unlock lives only in memory, so it lasts until the process ends; context is unused.
     */
    override fun onRewardEarned(context: Context) {
        UnlockedKeys.unlock(this)
    }
}
