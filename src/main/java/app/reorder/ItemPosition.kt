/*
 * Identifies a list item by its index and a nullable key; equality compares both.
 */
package app.reorder

data class ItemPosition(val index: Int, val key: Any?)
