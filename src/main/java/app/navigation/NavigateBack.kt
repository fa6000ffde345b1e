/*
 * Supplies a back action that pops the given controller's back stack.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController

/**
 * Keyed on navController, so recompositions reuse one lambda.
 */
@Composable
fun rememberNavigateBack(navController: NavController): () -> Unit =
    remember(navController) { { navController.popBackStack() } }
