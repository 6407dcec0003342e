// Stand-in for Google's UMP consent SDK (com.google.android.ump): the ConsentInformation interface and its update listeners.
package consentinfo;

public interface ConsentInfo {
    /** OnConsentInfoUpdateSuccessListener */
    interface LoadListener {
        void onConsentFormLoaded();
    }

    /** OnConsentInfoUpdateFailureListener */
    interface LoadFailureListener {
        void onFormConsentLoadFailure(FormError error);
    }
}
