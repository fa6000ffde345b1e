/*
 * Holds a b_2 provider of k5.a_2 together with a raw HashMap of entries that starts empty.
 */
package provider.cache;

import android.content.Context;

import java.util.HashMap;

import z5.b_2;

public final class CacheRegistry {

    public final b_2<k5.a_2> provider;
    public final HashMap entries = new HashMap();

    public CacheRegistry(Context context, b_2<k5.a_2> provider) {

        this.provider = provider;
    }
}
