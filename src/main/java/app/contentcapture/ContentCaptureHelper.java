/*
 * Pairs a content capture session with its host view and wraps ContentCaptureSession and
 * ViewStructure calls in static holder classes. createAutofillId builds the id of a virtual child:
 * it gets the host view's AutofillId through AutofillWrapperFactory and asks the session for a
 * child id from that parent and the virtual id. The session is stored as Object and cast back
 * where it is used.
 */
package app.contentcapture;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.List;
import java.util.Objects;

public final class ContentCaptureHelper {
    /**
     * Typed as Object but always set from a ContentCaptureSession by the constructor, so the cast
     * in createAutofillId holds.
     */
    public final Object session;
    public final View view;

    public ContentCaptureHelper(
            ContentCaptureSession session,
            View view) {
        this.session = session;
        this.view = view;
    }

    public static final class ViewStructureExtrasApi {
        public static Bundle getExtras(
                ViewStructure structure) {
            return structure
                    .getExtras();
        }
    }

    public static final class ContentCaptureSessionApi {
        public static ViewStructure newViewStructure(
                ContentCaptureSession session,
                View view) {
            return session
                    .newViewStructure(view);
        }

        /**
         * Builds the structure for a virtual child, identified by virtualId under the parent's
         * AutofillId, rather than for a real View.
         */
        public static ViewStructure newVirtualViewStructure(
                ContentCaptureSession session,
                AutofillId parentAutofillId,
                long virtualId) {
            return session
                    .newVirtualViewStructure(parentAutofillId, virtualId);
        }

        public static AutofillId newAutofillId(
                ContentCaptureSession session,
                AutofillId parentAutofillId,
                long virtualId) {
            return session
                    .newAutofillId(parentAutofillId, virtualId);
        }

        public static void notifyViewAppeared(
                ContentCaptureSession session,
                ViewStructure structure) {
            session
                    .notifyViewAppeared(structure);
        }

        /**
         * Reports every id in virtualIds, as children of hostAutofillId, gone in one call instead
         * of one call per child.
         */
        public static void notifyViewsDisappeared(
                ContentCaptureSession session,
                AutofillId hostAutofillId,
                long[] virtualIds) {
            session
                    .notifyViewsDisappeared(hostAutofillId, virtualIds);
        }

        public static void notifyViewTextChanged(
                ContentCaptureSession session,
                AutofillId autofillId,
                CharSequence text) {
            session
                    .notifyViewTextChanged(autofillId, text);
        }
    }

    /**
     * Batch form of notifyViewAppeared: reports all structures in the list in one call.
     */
    public static final class ContentCaptureListApi {
        public static void notifyViewsAppeared(
                ContentCaptureSession session,
                List<ViewStructure> structures) {
            session
                    .notifyViewsAppeared(structures);
        }
    }

    public final AutofillId createAutofillId(long
                                                     virtualId) {
        // API 29 is the first level with ContentCaptureSession; below it the method returns null,
        // so callers must handle a null id.
        if (
                Build
                        .VERSION
                        .SDK_INT >= 29) {
            Object contentCaptureSession =
                    session;
            AnalyticsListener2 autofillWrapper =
                    AutofillWrapperFactory
                            .getAutofillWrapper(
                                    view);

            // getAutofillWrapper returns null only below API 26, which this API 29 branch
            // excludes; requireNonNull still makes any null fail here with NullPointerException.
            Objects.requireNonNull(autofillWrapper);

            // The wrapper's owner is the host view's AutofillId and becomes the parent; for
            // example, virtualId 5 yields the id of virtual child 5 under this view.
            return ContentCaptureSessionApi
                    .newAutofillId(
                            (ContentCaptureSession) contentCaptureSession,
                            (AutofillId) autofillWrapper
                                    .owner,
                            virtualId);
        }
        return null;
    }
}
