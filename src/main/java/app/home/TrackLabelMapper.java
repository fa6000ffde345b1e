/*
 * Maps a list position to a stable string key: ad slots become "native_ad_" plus the position, and
 * other positions become "song_" plus the audioId of the item at the index that remains once ad
 * slots are discounted.
 */
package app.home;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import app.ads3.NativeAdPlacementKt;

import app.model.MediaItem;

import java.util.List;

public final class TrackLabelMapper implements Function1 {
    public final boolean nativeAd;
    public final List items;

    public TrackLabelMapper(List items, boolean nativeAd) {
        this.nativeAd = nativeAd;
        this.items = items;
    }

    @Override
    public final Object invoke(Object intValue) {
        Integer num =
                (Integer) intValue;
        Number number = num;
        boolean withAds = nativeAd;
        String string;
        if (NativeAdPlacementKt.isAdSlot(num.intValue(), withAds)) {
            string = "native_ad_" + num.intValue();
        } else {
            MediaItem item = (MediaItem) CollectionsKt.getOrNull(
                    items,
                    NativeAdPlacementKt.contentIndexWithoutAds(num.intValue(), withAds));
            // When the adjusted index lies outside the list, getOrNull gives null and the raw
            // position is used, so position 7 past the end yields "song_7".
            string = "song_".concat(String.valueOf(item != null ? Long.valueOf(item.audioId) : number));
        }
        return string;
    }
}
