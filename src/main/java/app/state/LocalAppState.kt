package app.state

import androidx.compose.runtime.compositionLocalOf
import app.datastore2.AppDatastore

/** The app's datastore as handed to CyvoviaScreen; null without a provider. */
val LocalAppState = compositionLocalOf<AppDatastore?> { null }
