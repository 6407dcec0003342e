package app.about;

/**
 * Type of ToolbarHolder.navigationState, which nothing reads or writes; the toolbar's navigation
 * mode itself is kept in ToolbarHolder.drawerOpen and pendingAction.
 */
public final class NavigationState {
}
