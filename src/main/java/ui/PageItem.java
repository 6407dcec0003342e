package ui;

/**
 * One item listed on a browse page: its title and the thing it stands for.
 */
public final class PageItem<T> {
    public final String title;
    public final T item;

    /**
     * Neither field is checked, so title or item may be null.
     */
    public PageItem(String title, T item) {
        this.title = title;
        this.item = item;
    }
}
