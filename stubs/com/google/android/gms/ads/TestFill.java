// Stand-in for the unserved Google Mobile Ads SDK: the test hook that lets the next loads fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import java.util.ArrayDeque;

/**
 * Every load of the stand-in reports no fill: the load callback's onAdFailedToLoad (or the AdLoader's
 * AdListener.onAdFailedToLoad) gets {@link #noFill()}, posted on the main looper.
 * <p>
 * A test's own call queues one fill for the next load of that format: {@link #interstitial()},
 * {@link #appOpen()}, {@link #rewarded(String, int)}, {@link #nativeAd(String, String, String, String)}
 * (one per AdLoader.loadAd). A filled full-screen ad's show() posts onAdShowedFullScreenContent and
 * onAdImpression, then (rewarded) OnUserEarnedRewardListener with the queued RewardItem, then
 * onAdDismissedFullScreenContent. {@link #reset()} drops fills not yet taken.
 */
public final class TestFill {
    private static int interstitials;
    private static int appOpens;
    private static final ArrayDeque<RewardItem> rewards = new ArrayDeque<>();
    private static final ArrayDeque<NativeAd> nativeAds = new ArrayDeque<>();

    private TestFill() {}

    /** The next InterstitialAd.load fills. */
    @VisibleForTesting
    public static synchronized void interstitial() {
        interstitials++;
    }

    /** The next AppOpenAd.load fills. */
    @VisibleForTesting
    public static synchronized void appOpen() {
        appOpens++;
    }

    /** The next RewardedAd.load fills; showing that ad earns this reward. */
    @VisibleForTesting
    public static synchronized void rewarded(@NonNull String type, int amount) {
        rewards.add(new RewardItem() {
            @Override
            public int getAmount() {
                return amount;
            }

            @NonNull
            @Override
            public String getType() {
                return type;
            }
        });
    }

    /** The next AdLoader.loadAd delivers this native ad (returned, so the test can hold it). */
    @VisibleForTesting
    @NonNull
    public static synchronized NativeAd nativeAd(@Nullable String headline, @Nullable String body,
            @Nullable String callToAction, @Nullable String advertiser) {
        NativeAd ad = new FilledNativeAd(headline, body, callToAction, advertiser);
        nativeAds.add(ad);
        return ad;
    }

    @VisibleForTesting
    public static synchronized void reset() {
        interstitials = 0;
        appOpens = 0;
        rewards.clear();
        nativeAds.clear();
    }

    public static synchronized boolean takeInterstitial() {
        if (interstitials == 0) return false;
        interstitials--;
        return true;
    }

    public static synchronized boolean takeAppOpen() {
        if (appOpens == 0) return false;
        appOpens--;
        return true;
    }

    @Nullable
    public static synchronized RewardItem takeRewarded() {
        return rewards.poll();
    }

    @Nullable
    public static synchronized NativeAd takeNativeAd() {
        return nativeAds.poll();
    }

    @NonNull
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill", MobileAds.ERROR_DOMAIN);
    }

    /** Shows a filled full-screen ad: showed and impression, then the reward if any, then dismissed. */
    public static void show(@Nullable FullScreenContentCallback callback, boolean alreadyShown, @Nullable Runnable reward) {
        if (alreadyShown) {
            if (callback != null) {
                onMain(() -> callback.onAdFailedToShowFullScreenContent(new AdError(
                        AdRequest.ERROR_CODE_INTERNAL_ERROR, "The ad has already been shown.", MobileAds.ERROR_DOMAIN)));
            }
            return;
        }
        if (callback != null) {
            onMain(() -> {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            });
        }
        if (reward != null) onMain(reward);
        // Posted at once, not when a user closes the ad as in the SDK; all run on the main looper
        // in posting order.
        if (callback != null) onMain(callback::onAdDismissedFullScreenContent);
    }

    public static void onMain(@NonNull Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static final class FilledNativeAd extends NativeAd {
        private final String headline;
        private final String body;
        private final String callToAction;
        private final String advertiser;

        FilledNativeAd(String headline, String body, String callToAction, String advertiser) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
            this.advertiser = advertiser;
        }

        @Nullable
        @Override
        public String getHeadline() {
            return headline;
        }

        @Nullable
        @Override
        public String getBody() {
            return body;
        }

        @Nullable
        @Override
        public String getCallToAction() {
            return callToAction;
        }

        @Nullable
        @Override
        public String getAdvertiser() {
            return advertiser;
        }

        @Nullable
        @Override
        public String getPrice() {
            return null;
        }

        @Nullable
        @Override
        public Double getStarRating() {
            return null;
        }

        @Nullable
        @Override
        public Image getIcon() {
            return null;
        }

        @Nullable
        @Override
        public MediaContent getMediaContent() {
            return null;
        }

        @Override
        public void setOnPaidEventListener(@Nullable OnPaidEventListener listener) {}

        @Override
        public void destroy() {}
    }
}
