package app.device;

/**
 * Device and app details sent with a transport log request; every getter may return null.
 */
public abstract class ClientInfo {

    /**
     * The Integer is boxed so an unknown SDK version can be null. Callers must check every value
     * before use.
     */
    public abstract Integer getSdkVersion();

    public abstract String getModel();

    public abstract String getHardware();

    public abstract String getDevice();

    public abstract String getProduct();

    public abstract String getOsBuild();

    public abstract String getManufacturer();

    public abstract String getFingerprint();

    public abstract String getLocale();

    public abstract String getCountry();

    public abstract String getMccMnc();

    public abstract String getApplicationBuild();
}
