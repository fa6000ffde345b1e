/*
 * Wraps the injected PlayHistoryDao, exposed as the dao property.
 */
package history

import app.history.PlayHistoryDao
import javax.inject.Inject

class PlayHistoryManager @Inject constructor(
    val dao: PlayHistoryDao
)
