package expanded;

import android.view.View;
import android.view.ViewGroup;

import app.about.ActivityEnvironment;
import ui.Presenter;

/**
 * The expanding pane under the library (expandingLayout). When the layout has no separate
 * expanded pane, an expanded view covers the library and collapse() gives the room back.
 */
public final class ExpandedViewPresenter extends Presenter<ActivityEnvironment> {
    public final boolean noExpandedPane;
    public boolean expanded;

    public ExpandedViewPresenter(Presenter<?> parent, boolean noExpandedPane) {
        super(parent);
        this.noExpandedPane = noExpandedPane;
    }

    @Override
    public final void onBind(View view, ActivityEnvironment env) {
        expanded = false;
    }

    public final void collapse() {
        expanded = false;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }
}
