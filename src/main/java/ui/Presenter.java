package ui;

import android.view.View;

import java.util.ArrayList;

/**
 * A piece of screen bound to a view and an environment. Each presenter registers with its parent,
 * so destroying the parent destroys its children first.
 */
public abstract class Presenter<E> {
    public final Presenter<?> parent;
    public final ArrayList<Presenter<?>> children = new ArrayList<>();
    public View view;
    public E env;

    public Presenter(Presenter<?> parent) {
        this.parent = parent;
        if (parent != null) {
            // The child joins its parent's list as soon as it is constructed, before any bind.
            parent.children.add(this);
        }
    }

    /**
     * Binds this presenter to a view and an environment; called again on a rebind.
     */
    public final void bind(View view, E env) {
        this.view = view;
        this.env = env;
        // onBind runs after view and env are set, so it can read them. It runs again on every
        // rebind.
        onBind(view, env);
    }

    public abstract void onBind(View view, E env);

    /**
     * Destroys the children, then this presenter.
     */
    public final void destroy() {
        // Children are destroyed before this presenter. The list is then cleared, so a second
        // destroy finds no children.
        for (Presenter<?> child : children) {
            child.destroy();
        }
        children.clear();
        onDestroy();
    }

    /** Releases what onBind made; presenters holding nothing keep this default. */
    public void onDestroy() {
    }
}
