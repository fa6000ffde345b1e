/*
 * A marker interface that adds no members to Flow, and MutableStateValue extends it.
 */
package app.flow

import kotlinx.coroutines.flow.Flow

interface ReadableFlow<T> : Flow<T>
