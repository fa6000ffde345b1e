package options

import com.brisania.musicplayer.R

/** The two scan filters, in the order the scan-options list shows them (ordinal 0 and 1). */
enum class ScanOptionsToggle(val title: Int) {
    /**
     * Ordinal 0 is stored by setFirstOption, ordinal 1 by setSecondOption.
     */
    SKIP_SMALLER_THAN_100_KB(R.string.skip_tracks_smaller_than_100_kb),
    SKIP_SHORTER_THAN_60_SECONDS(R.string.skip_tracks_shorter_than_60_seconds),
}
