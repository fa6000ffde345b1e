/*
 * Passes a list to a MediaParser as the value of its expose-caption-formats parameter.
 */
package app.mediaparser;

import android.media.MediaParser;

import java.util.ArrayList;

public final class MediaParserConfig {
    public static void setExposeCaptionFormats(final MediaParser mediaParser, final ArrayList list) {
        // The list is handed over unchanged under that parameter's string key.
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", list);
    }
}
