package app.media;

/**
 * Names a list of the media library by its content type, as MediaIndex.query takes it.
 */
public final class ContentInfo {
    /**
     * Passed unchanged to MediaIndex.query as its content type.
     */
    public final int contentType;

    public ContentInfo(int contentType) {
        this.contentType = contentType;
    }
}
