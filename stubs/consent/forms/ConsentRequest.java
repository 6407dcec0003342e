// Stand-in for Google's UMP consent SDK (com.google.android.ump): the consent info request model.
package consent.forms;

import com.google.android.gms.internal.ads.Sj;

import java.util.List;
import java.util.Map;

public final class ConsentRequest {
    public String appId;
    public Map<String, String> storedInfos;
    public List<DebugFeature> debugFeatures;
    public boolean restricted;
    public String languageTag;
    public DeviceInfo device;
    public Sj screen;
    public AppInfo app;
    public SdkInfo sdk;
}
