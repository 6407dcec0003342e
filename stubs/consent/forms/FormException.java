// Stand-in for Google's UMP consent SDK (com.google.android.ump): its internal exception carrying a FormError code.
package consent.forms;

import consentinfo.FormError;

public class FormException extends Exception {
    public final int code;

    public FormException(String message, int code) {
        super(message);
        this.code = code;
    }

    public FormError toError() {
        return new FormError(code, getMessage());
    }
}
