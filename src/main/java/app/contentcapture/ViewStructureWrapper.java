/*
 * Holds one ViewStructure and groups static pass-through setters that fill in a structure for
 * autofill or content capture: text, content description, text style, dimensions and class name.
 * Each setter forwards its arguments unchanged to the ViewStructure method of the same name.
 */
package app.contentcapture;

import android.view.ViewStructure;

public final class ViewStructureWrapper {
    public final ViewStructure structure;

    public ViewStructureWrapper(ViewStructure structure) {
        this.structure = structure;
    }

    public static final class ViewStructureSetterApi {
        public static void setText(
                ViewStructure structure,
                CharSequence text) {
            structure
                    .setText(text);
        }

        public static void setContentDescription(
                ViewStructure structure,
                CharSequence contentDescription) {
            structure
                    .setContentDescription(contentDescription);
        }

        /**
         * size is the text size in pixels, the colors are ARGB ints, and style combines
         * ViewStructure TEXT_STYLE flags.
         */
        public static void setTextStyle(
                ViewStructure structure,
                float size,
                int fgColor,
                int bgColor,
                int style) {
            structure
                    .setTextStyle(size, fgColor, bgColor, style);
        }

        /**
         * left and top are in pixels relative to the parent's edges, scrollX and scrollY are the
         * view's scroll offsets, and width and height its size.
         */
        public static void setDimens(
                ViewStructure structure,
                int left,
                int top,
                int scrollX,
                int scrollY,
                int width,
                int height) {
            structure
                    .setDimens(left, top, scrollX, scrollY, width, height);
        }

        public static void setClassName(
                ViewStructure structure,
                String className) {
            structure
                    .setClassName(
                            className);
        }
    }
}
