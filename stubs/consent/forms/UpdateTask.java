// Stand-in for Google's UMP consent SDK (com.google.android.ump): ConsentInfoRequest as the privacy-options retry names it.
package consent.forms;

import android.app.Activity;

import consent.RequestParameters;
import consentinfo.ConsentInfo;

public final class UpdateTask extends ConsentInfoRequest {
    public UpdateTask(ConsentDispatcher loader, Activity activity, RequestParameters parameters, ConsentInfo.LoadListener onSuccess, ConsentInfo.LoadFailureListener onFailure) {
        super(loader, activity, parameters, onSuccess, onFailure);
    }
}
