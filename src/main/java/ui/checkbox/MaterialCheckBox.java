/*
 * Checkbox that can tint its button from theme colors. setUseMaterialThemeColors applies or clears
 * a ColorStateList that is built lazily from three resolved theme colors and cached in tintList.
 * onAttachedToWindow applies it again when the option is on and no tint is set.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import app.compat.CompatCheckBox;
import app.widget.WidgetHelper;

public final class MaterialCheckBox extends CompatCheckBox {

    // Enabled/disabled combined with checked/unchecked, in the order of the tint colors below.
    public static final int[][] STATE_SETS = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList tintList;
    public boolean useMaterialTheme;

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once and reused, so the theme colors are not resolved again, even
        // after the option is turned off and back on.
        if (tintList == null) {
            int[] tintColors = new int[4];

            int colorControlActivated = WidgetHelper.resolveThemeColor(2130968842, this);
            int colorSurface = WidgetHelper.resolveThemeColor(2130968861, this);
            int colorControlNormal = WidgetHelper.resolveThemeColor(2130968884, this);

            // These indices line up with the rows of STATE_SETS. ColorStateList picks the first
            // matching row, so an enabled, checked box gets entry 0 at alpha 1.0. Entries 2 and 3
            // use identical arguments, so a disabled box looks the same checked or unchecked.
            tintColors[0] = WidgetHelper.withAlpha(1.0F, colorControlNormal, colorControlActivated);
            tintColors[1] = WidgetHelper.withAlpha(0.54F, colorControlNormal, colorSurface);
            tintColors[2] = WidgetHelper.withAlpha(0.38F, colorControlNormal, colorSurface);
            tintColors[3] = WidgetHelper.withAlpha(0.38F, colorControlNormal, colorSurface);

            tintList = new ColorStateList(STATE_SETS, tintColors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit button tint set before attach is kept. useMaterialTheme starts false, so
        // nothing happens here unless the setter was called.
        if (useMaterialTheme && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialTheme = useMaterialThemeColors;

        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
