// Stand-in for Google's UMP consent SDK (com.google.android.ump): shows a loaded form.
package consent.forms;

import callbacks.FormErrorCallback;

public final class ConsentFormComponent {
    public final ConsentForm form;
    public final FormRequest request;

    public ConsentFormComponent(ConsentForm form, FormRequest request) {
        this.form = form;
        this.request = request;
    }

    public void show(FormDisplayCallback onLoaded, FormErrorCallback onError) {
        if (form == null) {
            onError.invoke(new FormException("No available form can be built.", 3).toError());
            return;
        }
        onLoaded.onLoaded(form);
    }
}
