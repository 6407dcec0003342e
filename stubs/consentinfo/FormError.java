// Stand-in for Google's UMP consent SDK (com.google.android.ump): FormError, an error code and its message.
package consentinfo;

public final class FormError {
    public final int exceptionCode;
    public final String exceptionDescription;

    public FormError(int code, String description) {
        this.exceptionCode = code;
        this.exceptionDescription = description;
    }
}
