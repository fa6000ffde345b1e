/*
 * Immutable event holding a non-null payload, a priority and optional product data, with no code
 * and no event context. Its equals accepts any EventBase that has a null code and matching fields.
 * Its hashCode mixes the same three fields, so equal events hash alike.
 */
package encoding.events;

public final class TransportEvent<T> extends EventBase<T> {

    public final T payload;
    public final Priority priority;
    public final ProductData productData;

    public TransportEvent(Object payload, Priority priority, ProductData productData) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        // Unchecked cast: the payload is stored as T without a runtime check, so a wrong type only
        // shows up where the value is later read as T.
        this.payload = (T) payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public Integer getCode() {
        return null;
    }

    @Override
    public T getPayload() {
        return payload;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public EventContext getProductData() {
        return productData;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof EventBase) {
            EventBase event = (EventBase) obj;
            if (event.getCode() == null
                    && payload.equals(event.getPayload())
                    && priority.equals(event.getPriority())) {
                ProductData productData = this.productData;
                // Null product data matches only another event whose product data is also null.
                if (productData == null) {
                    if (event.getProductData() == null) {
                        return true;
                    }
                } else if (productData.equals(event.getProductData())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and lets the int overflow wrap; null product data
        // contributes 0.
        int h = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode()) * 1000003;
        return (h ^ (productData == null ? 0 : productData.hashCode())) * 1000003;
    }

    @Override
    public String toString() {
        return "Event{code="
                + ((Object) null)
                + ", payload="
                + payload
                + ", priority="
                + priority
                + ", productData="
                + productData
                + ", eventContext="
                + ((Object) null)
                + "}";
    }
}
