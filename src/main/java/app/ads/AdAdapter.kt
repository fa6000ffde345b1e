/*
 * Holds one untyped delegate whose required type depends on the method called, so a delegate of
 * the wrong type fails with a ClassCastException at the cast.
 */
package app.ads

import android.app.Application
import app.ads.db.AppInfoDaoImpl
import com.google.android.gms.internal.ads.yO
import java.util.LinkedHashSet
import l4.a0_2
import l4.g_2
import u8.E_2

class AdAdapter(var delegate: Any? =null): a0_2, yO {



    /**
     * p1 must be a System.currentTimeMillis start time, since the recorded duration is now minus
     * p1.
     */
    override fun b(p0: Int, p1: Long) {
        (delegate as RewardedAdCallback).recorder.record(p0, System.currentTimeMillis() - p1)
    }

    override fun a(p0: String?, p1: Int, p2: Long) {
        (delegate as RewardedAdCallback).recorder.recordWithMessage(p1, System.currentTimeMillis() - p2, null, null, p0)
    }

    override fun zza_3(): Any =	g_2((delegate as AppInfoDaoImpl).db as Application)

    @Synchronized
    fun removeRoute(route: E_2) {
        (delegate as LinkedHashSet<E_2>).remove(route)
    }
}
