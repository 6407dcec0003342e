// Stand-in for Google's UMP consent SDK (com.google.android.ump): ConsentRequestParameters as the SDK's internals name it.
package consent;

public class RequestParameters {
    public boolean tagForUnderAgeOfConsent;
}
