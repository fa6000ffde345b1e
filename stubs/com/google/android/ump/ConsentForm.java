// Stand-in for the unserved Google UMP SDK: the consent form's dismissal callback (the stand-in shows no form).
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
