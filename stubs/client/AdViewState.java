// Stand-in for the Google Mobile Ads SDK's ad view state (play-services-ads): the loaded ad's
// controller, null until something loads.
package client;

public class AdViewState {
    public AdController controller;
}
