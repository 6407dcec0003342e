// Stand-in for Google's UMP consent SDK (com.google.android.ump): FormException as the consent-form path names it.
package consent.forms;

import consentinfo.FormError;

public final class RequestError extends FormException {
    public RequestError(String message, int code) {
        super(message, code);
    }

    public FormError toFormError() {
        return toError();
    }
}
