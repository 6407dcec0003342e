// Stand-in for Google's UMP consent SDK (com.google.android.ump): a request to show a form, with its page host.
package consent.forms;

public final class FormRequest {
    public final Provider hostProvider;
    public final FormDependencies dependencies;

    public FormRequest(Provider hostProvider, FormDependencies dependencies) {
        this.hostProvider = hostProvider;
        this.dependencies = dependencies;
    }
}
