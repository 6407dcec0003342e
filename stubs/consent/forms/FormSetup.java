// Stand-in for Google's UMP consent SDK (com.google.android.ump): makes the component that shows a loaded form.
package consent.forms;

public final class FormSetup implements Factory {
    public final FormFactory formFactory;
    public final FormRequest request;

    public FormSetup(Provider contextProvider, Provider storeProvider, Provider hostProvider, Provider loaderProvider, FormFactory formFactory, FormRequest request) {
        this.formFactory = formFactory;
        this.request = request;
    }

    @Override
    public ConsentFormComponent get() {
        return new ConsentFormComponent(formFactory.get(), request);
    }
}
