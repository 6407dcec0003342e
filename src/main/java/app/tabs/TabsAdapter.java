package app.tabs;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import library.LibraryEnvironment;

import ui.Presenter;

/**
 * The 5 navigation tabs to display the main UI of the app.
 *
 * @param tabs The data needed to create a tab in the view (image and text). Each entry references
 *  the factory to create the corresponding tab.
 * @param viewPresenter Creating a tab requires the factory lambda to receive an environment scope
 *  object, this one.
 * @param libraryEnvironment Environment passed to each tab presenter when it is bound.
 */
public final class TabsAdapter extends RecyclerView.Adapter {
    /** Environment passed to each tab presenter when it is bound. */
    public final LibraryEnvironment libraryEnvironment;

    /** @see TabsAdapter#TabsAdapter */
    public final TabDescriptor[] tabs;

    /** If we create a tab, later on return the same one. */
    public final Presenter<LibraryEnvironment>[] presenters;

    /** @see TabsAdapter#TabsAdapter */
    public final Presenter<?> viewPresenter;

    /** A RecyclerView ViewHolder to hold a tab. */
    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public TabViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * @param tabs The data needed to create a tab in the view (image and text). Each entry references
     *  the factory to create the corresponding tab.
     * @param viewPresenter Creating a tab requires the factory lambda to receive an environment scope
     *  object, this one.
     * @param libraryEnvironment Environment passed to each tab presenter when it is bound.
     */
    public TabsAdapter(
            TabDescriptor[] tabs,
            Presenter<?> viewPresenter,
            LibraryEnvironment libraryEnvironment
    ) {
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(viewPresenter, "viewPresenter");
        Intrinsics.checkNotNullParameter(libraryEnvironment, "libraryEnvironment");
        this.tabs = tabs;
        this.viewPresenter = viewPresenter;
        this.libraryEnvironment = libraryEnvironment;
        // One slot per tab, filled lazily on first bind, so each tab's presenter is created at
        // most once per adapter.
        this.presenters = new Presenter[tabs.length];
    }

    @Override
    public final int getItemCount() {
        // Same as tabs.length, since the array is sized from it.
        return presenters.length;
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position has its own view type, so a holder is never recycled into a different tab.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TabViewHolder tabViewHolder = (TabViewHolder) holder;
        Presenter<LibraryEnvironment>[] presenters = this.presenters;
        // Created on first bind only; later binds reuse the cached presenter and keep its state.
        if (presenters[i] == null) {
            TabDescriptor tabDescriptor = this.tabs[i];
            tabDescriptor.getClass();
            Presenter<?> viewPresenter = this.viewPresenter;
            Intrinsics.checkNotNullParameter(viewPresenter, "cleanupTasksRegister");
            presenters[i] = (Presenter) tabDescriptor.factory.invoke(viewPresenter);
        }
        Presenter<LibraryEnvironment> presenter = presenters[i];
        Intrinsics.checkNotNull(presenter);
        // Binding happens on every bind, including rebinding a cached presenter to a fresh view.
        presenter.bind(tabViewHolder.itemView, this.libraryEnvironment);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(2131427383, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        TabViewHolder tabViewHolder = new TabViewHolder(view);
        // The holder keeps its own reference to the view, and onBindViewHolder binds presenters to
        // it.
        tabViewHolder.itemView = view;
        return tabViewHolder;
    }
}
