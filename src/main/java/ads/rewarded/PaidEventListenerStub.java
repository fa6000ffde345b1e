package ads.rewarded;

import adapi.PaidEventListener;

public final class PaidEventListenerStub extends ParcelableStub {
    public final PaidEventListener listener;
    public PaidEventListenerStub(PaidEventListener callback) {
        // The descriptor string must match the IOnPaidEventListener interface name on the other
        // side of the binder.
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
        this.listener = callback;
    }

    @Override
    public final boolean hasNoListener() { return this.listener == null; }
    @Override
    public final void handlePaidEvent(final PaidEventData eventData) {
        // A null listener drops the event; hasNoListener reports the same condition.
        if (this.listener != null) {
            int type = eventData.type;
            // Only amount and currency are forwarded; the event type read on the line before is
            // not passed on.
            this.listener.onPaidEvent(new com.google.android.gms.internal.ads.k1_2(eventData.amount, eventData.currency));
        }
    }
}
