/*
 * Sets up a screen from three child presenters: a LibraryPresenter in the fragment container, an
 * ExpandedViewPresenter on the expanding layout, and a MainScreen side bar on the navigation view,
 * each bound to the same environment. It also makes itself the drawer's owner and attaches toolbar
 * actions to the library controller. dismissPanels reads the presenters onBind creates, so it
 * needs onBind to have run first.
 */
package app.about;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ui.Presenter;
import browser.ToolbarActions;
import expanded.ExpandedViewPresenter;
import library.LibraryController;
import library.LibraryPresenter;
import nav.PageArgs;
import privacy.ConsentFormController;

import com.galratec.musicplayer.R;

import java.util.Objects;

public final class LicensesFragment extends Presenter{
	
	public LicensesFragment(Presenter parent){
		super(parent);
	}
	
    public LibraryPresenter mapPresenter;
    public MainScreen sideBarPresenter;
    public ExpandedViewPresenter expandedPresenter;

    @Override
    public final void onBind(View view, Object env0) {
		ActivityEnvironment env = (ActivityEnvironment) env0;
        mapPresenter = new LibraryPresenter(this);
        
        mapPresenter.bind(view.findViewById(R.id.libraryFragmentContainer), env);
        LibraryController m = mapPresenter.controller;
        // The controller must exist once bind has returned; the toolbar actions below depend on
        // it.
        Objects.requireNonNull(m);

        View expandedPane;
        // A failed lookup counts as no pane, and ExpandedViewPresenter is told whether the pane is
        // missing.
        try {
	        expandedPane = view.findViewById(2131230935);
        } catch (Throwable e) {
	        e.printStackTrace();
	        expandedPane = null;
        }
        expandedPresenter = new ExpandedViewPresenter(this, expandedPane == null);
        expandedPresenter.bind(view.findViewById(R.id.expandingLayout), env);

        sideBarPresenter = new MainScreen(this);
        sideBarPresenter.bind(view.findViewById(R.id.navView), new PageArgs(env));
		
        env.drawer.owner = this;
        Toolbar bar = env.drawer.toolbar;
		m.toolbarActions = new ToolbarActions(bar, m, m.model);
    }

    /**
     * Collapses the expanded view if it is open and dismisses the side bar's consent form if one
     * is set.
     */
    public final void dismissPanels() {
        if (expandedPresenter.expanded) {
            expandedPresenter.collapse();
        }
        ConsentFormController sideBarPres = sideBarPresenter.consentForm;
        if(sideBarPres != null)
            sideBarPres.dismiss();
    }
}
