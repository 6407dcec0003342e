// Stand-in for Google's UMP consent SDK (com.google.android.ump): ConsentRequestParameters.
package consentinfo;

public final class RequestParameters extends consent.RequestParameters {
}
