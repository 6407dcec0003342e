// Stand-in for Google's UMP consent SDK (com.google.android.ump): the providers the consent form is built from (context, main handler, main executor,
// store, form loader).
package consent.forms;

import android.content.Context;

public final class FormComponents {
    public final Provider formFactory;
    public final Provider dependencyA;
    public final Provider dependencyB;
    public final Provider dependencyC;
    public final Provider formProvider;

    public FormComponents(Context context, ConsentStore store, ConsentFormLoader loader) {
        this.formFactory = new InstanceProvider(context);
        this.dependencyA = new InstanceProvider(MainThread.handler);
        this.dependencyB = new InstanceProvider(loader.executor);
        this.dependencyC = new InstanceProvider(store);
        this.formProvider = new InstanceProvider(loader);
    }
}
