// Stand-in for Google's UMP consent SDK (com.google.android.ump): the factory of consent form components.
package consent.forms;

public final class FormComponentFactory {
    public final FormComponents components;

    public FormComponentFactory(FormComponents components) {
        this.components = components;
    }
}
