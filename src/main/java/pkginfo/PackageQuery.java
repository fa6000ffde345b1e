/*
 * Answers package-manager questions through a stored Context. It looks up package and application
 * info by name, and tells whether the current binder caller is an instant app.
 */
package pkginfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import b4.InstantAppChecks;

public final class PackageQuery
{
    public final Context context;

    public PackageQuery( Context context )
    {
        this.context = context;
    }

    /**
     * Takes flags first, the reverse of PackageManager's order; an unknown name throws
     * NameNotFoundException.
     */
    public final PackageInfo findPackageInfo( int flags, String name ) throws PackageManager.NameNotFoundException
    {
        return this.context.getPackageManager().getPackageInfo( name, flags );
    }

    public final ApplicationInfo findApplicationInfo( int flags, String name ) throws PackageManager.NameNotFoundException
    {
        return this.context.getPackageManager().getApplicationInfo( name, flags );
    }

    public final boolean isCallerInstantApp()
    {
        // Outside a binder call, or when the app calls itself, the calling uid equals this
        // process's uid, so the check is handed to FlowUtils.
        if( Binder.getCallingUid() == Process.myUid() )
        {
            return FlowUtils.isInstantApp( this.context );
        }
        if( InstantAppChecks.isSupported() )
        {
            String nameForUid = this.context.getPackageManager().getNameForUid( Binder.getCallingUid() );
            // getNameForUid can return null for an unknown uid; that case falls through to false.
            if( nameForUid != null )
                return this.context.getPackageManager().isInstantApp( nameForUid );
        }
        return false;
    }
}
