/*
 * Two choices, artists or albums, and no other values.
 */
package app.ui.components

enum class CheckedState {
    ARTISTS,
    ALBUMS
}
