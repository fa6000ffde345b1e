/*
 * Generic marker interface over T that declares no members.
 */
package encoding.events;

public interface Transformer<T> {
}
