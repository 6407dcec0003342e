// Stand-in for Google's UMP consent SDK (com.google.android.ump): a factory of the loaded form.
package consent.forms;

public final class FormFactory implements Factory {
    public final int kind;
    public final ConsentForm form;

    public FormFactory(int kind, ConsentForm form) {
        this.kind = kind;
        this.form = form;
    }

    @Override
    public ConsentForm get() {
        return form;
    }
}
