/*
 * Passes the two skip settings to the environment's refreshSongs whenever either of them changes,
 * logging each pair of values and any failure.
 */
package app.cyvovia.environment

import kotlinx.coroutines.coroutineScope
import logging.AppLogger
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged as toFlow

internal class SkipSettingsSync(
    private val environment: CyvoviaEnvironment
) {
    suspend fun run() = coroutineScope {
        // distinctUntilChanged on each flow drops a re-emitted unchanged value, so it starts no
        // refresh unless the other setting changed.
        environment.settingsRepository.skipSmallTracksFlow
            .toFlow()
            .combine(environment.settingsRepository.skipShortTracksFlow.toFlow()) { kb, sec -> kb to sec }
            .collect { (kbSkipped, secSkipped) ->
                AppLogger.logger.tag("CyvoviaEnv").debug("Datastore values: kbSkipped=$kbSkipped, secSkipped=$secSkipped")
                AppLogger.logger.tag("CyvoviaEnv").debug("About to call refreshSong...")
                // A refresh that throws is logged and not rethrown, so collection goes on and
                // later setting changes still trigger refreshes.
                try {
                    environment.refreshSongs(kbSkipped, secSkipped)
                    AppLogger.logger.tag("CyvoviaEnv").debug("refreshSong completed successfully")
                } catch (exception: Exception) {
                    AppLogger.logger.tag("CyvoviaEnv").error(exception, "refreshSong failed")
                }
            }
    }
}
