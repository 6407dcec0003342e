/*
 * On each get(), a factory builds a new ConsentInfoProvider from the Application and ConsentStore
 * its two providers return; the casts fail if they return other types.
 */
package consent.forms;

import android.app.Application;

public final class ApplicationProvider implements Factory {
    public final Provider applicationProvider;
    public final Provider configProvider;
    public ApplicationProvider(InstanceProvider applicationProvider, SingletonProvider configProvider) {
        this.applicationProvider = applicationProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final ConsentInfoProvider get() {
        Application app = (Application) applicationProvider.get();
        ConsentStore cfg = (ConsentStore) configProvider.get();
        return new ConsentInfoProvider(app, cfg);
    }
}
