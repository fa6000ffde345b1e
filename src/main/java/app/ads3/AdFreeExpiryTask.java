/*
 * When run after its deadline, ends an ad-free period by publishing false to
 * AdTriggerManager.adFreeState and resetting the deadline.
 */
package app.ads3;

import kotlinx.coroutines.flow.MutableStateFlow;

import logging.AppLogger;

public final class AdFreeExpiryTask implements Runnable
{
    @Override
    public final void run()
    {
        // A deadline of 0 or less means no period is pending, so nothing changes; otherwise the
        // wall-clock time must have reached it.
        if( AdTriggerManager.adFreeUntilMillis > 0 && System.currentTimeMillis() >= AdTriggerManager.adFreeUntilMillis )
        {
            MutableStateFlow stateFlow = AdTriggerManager.adFreeState;
            Boolean bool = Boolean.FALSE;
            stateFlow.getClass();
            stateFlow.setValue( bool );
            AdTriggerManager.adFreeUntilMillis = 0L;
            AppLogger.Logger.INSTANCE.setTag( "AdTriggerManager" );
            AppLogger.Logger.INSTANCE.log( "Ad-free period expired" );
        }
    }
}
