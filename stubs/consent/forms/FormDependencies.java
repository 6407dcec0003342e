// Stand-in for Google's UMP consent SDK (com.google.android.ump): the form page's dependencies.
package consent.forms;

public final class FormDependencies {
    public final Provider contextProvider;
    public final Provider hostProvider;
    public final Provider handlerProvider;
    public final Provider executorProvider;
    public final Object delegate;
    public final Provider loaderProvider;

    public FormDependencies(Provider contextProvider, Provider hostProvider, Provider handlerProvider, Provider executorProvider, Object delegate, Provider loaderProvider) {
        this.contextProvider = contextProvider;
        this.hostProvider = hostProvider;
        this.handlerProvider = handlerProvider;
        this.executorProvider = executorProvider;
        this.delegate = delegate;
        this.loaderProvider = loaderProvider;
    }
}
