/*
 * Describes one onboarding page by resource ids, with optional Lottie and permission settings.
 */
package app.onboarding

data class OnboardingPage(
    val iconRes: Int,
    val titleRes: Int,
    val descriptionRes: Int,
    val useLottie: Boolean = false,
    @JvmField val isPermissionPage: Boolean = false,
    val permission: String? = null
)
