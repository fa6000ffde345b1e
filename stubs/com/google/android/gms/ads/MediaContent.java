// Stand-in for the unserved Google Mobile Ads SDK: a native ad's media (stand-in ads have none).
package com.google.android.gms.ads;

public interface MediaContent {}
