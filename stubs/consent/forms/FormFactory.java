// Stand-in for Google's UMP consent SDK (com.google.android.ump): a factory of the form the consent flow shows. Like
// loadAndShowConsentFormIfRequired it loads a form of its own, so the loaded privacy-options form stays unshown.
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
        return new ConsentForm(form.store);
    }
}
