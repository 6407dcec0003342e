package rating;

/**
 * What the rating prompt decides on: how many times the app has been started.
 */
public final class RatingSettings {
    /**
     * The stored count, including this launch when it was counted.
     */
    public final int launches;

    public RatingSettings(int launches) {
        this.launches = launches;
    }
}
