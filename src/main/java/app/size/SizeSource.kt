/*
 * Reports a count and yields values of type T as a Sequence.
 */
package app.size

interface SizeSource<T> {
    fun getCount():Int
    fun getSize(): Sequence<T>
}
