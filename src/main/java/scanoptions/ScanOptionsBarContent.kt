package scanoptions

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

@Composable
fun ScanOptionsBarContent(navController: NavController) {
        // The stored click action is reused unless navController changed or nothing was stored
        // yet.
        val onClick = remember(navController) { BackClickAction(navController) }
        IconButton(onClick = onClick, content = ScanOptionsComposables.backIconContent)
}
