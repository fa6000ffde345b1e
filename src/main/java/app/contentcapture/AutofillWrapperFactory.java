/*
 * Static holder classes that each wrap one View call available only on newer Android versions.
 * getAutofillWrapper packs a view's AutofillId into an AnalyticsListener2, whose owner field
 * carries it to callers such as ContentCaptureHelper.
 */
package app.contentcapture;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

public final class AutofillWrapperFactory {
    public static final class ViewSessionApi {
        public static ContentCaptureSession getContentCaptureSession(
                View view) {
            return view
                    .getContentCaptureSession();
        }
    }

    public static final class ViewAutofillApi {
        public static AutofillId getAutofillId(
                View view) {
            return view
                    .getAutofillId();
        }
    }

    public static final class ViewImportanceApi {
        public static void setImportantForContentCapture(
                View view,
                int mode) {
            view
                    .setImportantForContentCapture(mode);
        }
    }

    /**
     * Returns null below API 26, where View.getAutofillId does not exist.
     */
    public static AnalyticsListener2 getAutofillWrapper(View view) {
        if (Build.VERSION.SDK_INT >= 26) {
            AutofillId autofillId =
                    ViewAutofillApi
                            .getAutofillId(view);

            return new AnalyticsListener2(
                    autofillId);
        }
        return null;
    }
}
