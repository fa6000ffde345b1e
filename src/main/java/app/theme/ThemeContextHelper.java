/*
 * Picks the context a view should inflate with. When the view's style names a theme overlay that
 * the context does not already carry, it wraps the context in a ThemeContextWrapper for that
 * overlay and layers the view's own theme attribute on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import view.ThemeContextWrapper;

public final class ThemeContextHelper {
    /**
     * Order matters: index 0 is read as android:theme and index 1 as the fallback theme.
     */
    public static final int[] themeAttrs = { android.R.attr.theme, 2130969822 };
    public static final int[] styleAttrs = { 2130969410 };

    public static Context resolveThemeContext(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        // Read the theme overlay from the style attribute
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int themeResId = a.getResourceId(0, 0);
        a.recycle();

        // Skipping an identical wrapper keeps the same overlay from being stacked twice when a
        // context is resolved again.
        boolean hasOverlay = context instanceof ThemeContextWrapper
                && ((ThemeContextWrapper) context).themeResId == themeResId;

        if (themeResId != 0 && !hasOverlay) {
            ThemeContextWrapper contextThemeWrapper = new ThemeContextWrapper(context, themeResId);

            // android:theme takes precedence over the second theme attribute
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = a.getResourceId(0, 0);
            int appThemeId = a.getResourceId(1, 0);
            a.recycle();

            int viewThemeId = androidThemeId != 0 ? androidThemeId : appThemeId;
            if (viewThemeId != 0) {
                contextThemeWrapper.getTheme().applyStyle(viewThemeId, true);
            }

            return contextThemeWrapper;
        } else {
            return context;
        }
    }
}
