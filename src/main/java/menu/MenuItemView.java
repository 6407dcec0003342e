package menu;

/**
 * A menu row whose label and visibility a controller can change.
 */
public interface MenuItemView {
    /**
     * Controllers call these to relabel or hide the row without holding its view.
     */
    void setText(CharSequence text);

    void setVisible(boolean visible);
}
