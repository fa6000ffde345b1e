/*
 * Runs the first-launch flow: a header, a pager of three pages and a button row, ending in one
 * system request for the permissions that requiredPermissions picks by Android version. The button
 * row depends on the current page: Skip and Next before the permission page, a single Allow on it.
 * The result callback calls onFinish without reading the grants. JvmName fixes the Java class name
 * of these top-level functions.
 */
@file:JvmName("PermissionScreenKt")

package app.permissions.ui

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.onboarding.HorizontalPagerContent
import app.onboarding.OnboardingComposables
import app.onboarding.OnboardingPage
import com.brisania.musicplayer.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

/** The permissions the app asks for: the audio files, and notifications from Android 13. */
fun requiredPermissions(): Array<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // From API 33 audio needs READ_MEDIA_AUDIO instead of the storage permission, and
        // notifications need a runtime grant.
        arrayOf(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
    } else {
        // Before API 33 one storage permission covers reading the audio files.
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

/**
 * Intro pages, then the permission page; Skip jumps to the permission page, Allow asks for the
 * permissions and, whatever the answer, finishes the onboarding.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnboardingScreen(onFinish: () -> Unit) {
    // Remembered so the list survives recomposition; the last page is the permission page and
    // carries the first required permission, READ_MEDIA_AUDIO from Android 13.
    val pages = remember {
        arrayListOf<OnboardingPage?>(
            OnboardingPage(R.drawable.ic_app_logo, R.string.onboarding_welcome_title, R.string.onboarding_welcome_text),
            OnboardingPage(R.drawable.ic_baseline_music_note_24, R.string.onboarding_library_title, R.string.onboarding_library_text),
            OnboardingPage(
                R.drawable.ic_baseline_security_24,
                R.string.onboarding_permission_title,
                R.string.onboarding_permission_text,
                isPermissionPage = true,
                permission = requiredPermissions().first()
            )
        )
    }
    // The pager state starts on page 0.
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()
    // The launcher for the multi-permission contract; its result lambda receives the grant map but
    // does not read it.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        onFinish()
    }
    // Recomputed from currentPage on each recomposition; a null entry counts as not the permission
    // page.
    val onPermissionPage = pages[pagerState.currentPage]?.isPermissionPage == true

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
    ) {
        MusicHeader()
        // weight(1f) gives the pager all the height left between the header and the button row.
        HorizontalPager(count = pages.size, state = pagerState, modifier = Modifier.weight(1f)) { page ->
            HorizontalPagerContent(pages, pagerState, page)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 1 dp spacer lets SpaceBetween push Allow to the right edge.
            if (onPermissionPage) {
                Spacer(modifier = Modifier.width(1.dp))
                // Requests the whole array, not just the page's single permission, so
                // notifications are asked for too from Android 13.
                Button(onClick = { launcher.launch(requiredPermissions()) }) {
                    Text(text = stringResource(R.string.onboarding_allow))
                }
            } else {
                // Skip looks up the permission page's index on each tap, which is 2 with the
                // current list.
                TextButton(
                    onClick = {
                        val permissionPage = pages.indexOfFirst { it?.isPermissionPage == true }
                        scope.launch { pagerState.animateScrollToPage(permissionPage) }
                    },
                    content = OnboardingComposables.skipButtonLambda
                )
                // Next shows only before the permission page, which is last, so currentPage + 1
                // stays in range: from page 0 or 1 it reaches at most 2.
                Button(
                    onClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
                    content = OnboardingComposables.nextButtonLambda
                )
            }
        }
    }
}

/** The app's logo and name at the top of the onboarding. */
@Composable
fun MusicHeader() {
    // A 32 dp logo, a 12 dp gap and the bold app name in one padded row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_app_logo),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = stringResource(R.string.app_name),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold
        )
    }
}
