// Stand-in for the Google Mobile Ads SDK's version info parcel (play-services-ads).
package support;

public final class VersionInfo {
    public String versionName;
}
