/*
 * Provides a callable action that makes the system bars transparent and picks light or dark icons
 * from the luminance of the given color.
 */
package app.ui.cyvovia

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import com.google.accompanist.systemuicontroller.SystemUiController as AndroidSystemUiController

public class SystemBarsColorAction(
    private val systemBarsController: AndroidSystemUiController,
    private val color: Color,
) : Function0<Unit> {

    override fun invoke() {
        val background = Color.Transparent
        // For example, white with luminance 1.0 gives true, and black with 0.0 gives false. A
        // luminance of exactly 0.5 also gives false.
        val isLightBackground = color.luminance() > 0.5f
        // Dark icons are used when the given color is light
        systemBarsController.setSystemBarsColor(background, isLightBackground)
    }


}
