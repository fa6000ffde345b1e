/*
 * Supplies a u_2 for a given name, payload encoding and settings.
 */
package encoding.events;

import l3.u_2;

public interface TransportFactory {
    u_2 getTransport(
            String name,
            Encoding payloadEncoding,
            TransportSettings settings
    );
}
