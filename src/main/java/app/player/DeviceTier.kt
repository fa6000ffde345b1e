/*
 * Three device classes whose ordinals order them LOW, MEDIUM, HIGH.
 */
package app.player

enum class DeviceTier {
    LOW,
    MEDIUM,
    HIGH
}
