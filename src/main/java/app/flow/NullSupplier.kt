/*
 * A function object that always returns null, shared as NULL_SUPPLIER.
 */
package app.flow

class NullSupplier : () -> Any? {
    override fun invoke(): Any? = null
}

@JvmField
val NULL_SUPPLIER = NullSupplier()
