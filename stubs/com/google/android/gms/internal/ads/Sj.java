// Stand-in for an internal class of Google's SDKs (named in play-services-ads' internal package; the UMP consent SDK
// request builder uses it): the screen info model (width and height in dp, density, cutout rectangles).
package com.google.android.gms.internal.ads;

import java.util.List;

public class Sj {
    public int f;
    public int g;
    public double h;
    public List<?> i;
}
