// Stand-in for an internal job of the Google Mobile Ads SDK (play-services-ads).
package jobs;

public interface Job {
    void execute();
}
