// Stand-in for Google's UMP consent SDK (com.google.android.ump): makes the form page host from the context provider.
package consent.forms;

import android.content.Context;

public final class FormSupplier implements Factory {
    public final Provider contextProvider;

    public FormSupplier(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public FormHost get() {
        Context context = (Context) contextProvider.get();
        return new FormHost(context, new ConsentStore(context));
    }
}
