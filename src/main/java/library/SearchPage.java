/*
 * Runs inside a full-screen dialog and binds like any presenter. onBind builds one
 * CollectionScreen per library tab through the tab table's factories, sets up a pager of result
 * lists, and attaches the search box. Each change to the query reruns a LIKE query per collection
 * and swaps in new row cursors, handing the old ones to the row loader to close. onDestroy,
 * reached when the dialog is dismissed, closes the last cursors the same way. The pager's adapter
 * reads both arrays by position, so they keep the tab table's length and order.
 */
package library;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galratec.musicplayer.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.about.ActivityEnvironment;
import app.media.MediaItem;
import app.tabs.TabsController;
import app.ui.views.SearchTabScreen;
import browse.BrowsePage;
import collection.CollectionTypes;
import collection.TrackCollection;
import media.MediaCursor;
import navigation.TabConfigurator;
import screens.CollectionScreen;
import ui.PageItem;
import ui.Presenter;

/**
 * The search tab's screen, opened from the toolbar over the activity: each query looks the text up
 * in the five library collections, one results page a library tab (titled and iconed alike), and
 * the empty button shows when nothing matches. A track found plays as part of the library's tracks.
 */
public final class SearchPage extends Presenter<ActivityEnvironment> implements SearchView.OnQueryTextListener {
    /**
     * Slot i belongs to tab i of TabsController.TABS, in both this array and results.
     */
    public final CollectionScreen[] collections = new CollectionScreen[TabsController.TABS.length];
    /**
     * A slot stays null until the first query; the adapter then binds that page with no adapter at
     * all.
     */
    public final MediaCursor<PageItem<MediaItem>>[] results = new MediaCursor[TabsController.TABS.length];

    public SearchPage() {
        super(null);
    }

    /** Shows a new search screen full size; closing it releases the results. */
    public static SearchPage open(ActivityEnvironment env) {
        SearchPage page = new SearchPage();
        SearchTabScreen screen = new SearchTabScreen(env.activity);
        // The page is bound before the dialog shows it, and dismissing the dialog is the only path
        // that destroys it.
        page.bind(screen.root, env);
        Dialog dialog = new Dialog(env.activity, R.style.AppTheme);
        dialog.setContentView(screen.root);
        dialog.setOnDismissListener(d -> page.destroy());
        dialog.show();
        return page;
    }

    @Override
    public final void onBind(View view, ActivityEnvironment env) {
        for (int i = 0; i < collections.length; i++) {
            collections[i] = (CollectionScreen) TabsController.TABS[i].factory.invoke(this);
        }
        ViewPager2 pager = view.findViewById(2131231001);
        pager.setAdapter(new ResultsAdapter());
        // The tabs are titled and iconed by the same configurator as the library tabs.
        new TabLayoutMediator((TabLayout) view.findViewById(2131231077), pager, new TabConfigurator()).attach();
        SearchView searchView = (SearchView) ((Toolbar) view.findViewById(2131230938)).getMenu().findItem(2131231035).getActionView();
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        // A submit reruns the same search, and returning true marks the event as handled.
        return onQueryTextChange(query);
    }

    /** Runs the query on each collection, names containing the text, sorted by name; tracks are music only. */
    @Override
    public final boolean onQueryTextChange(String text) {
        int found = 0;
        for (int i = 0; i < collections.length; i++) {
            CollectionScreen collection = collections[i];
            // For tracks the selection becomes the music condition followed by " AND " and the
            // name condition; other collections use only the name condition. Typing "ab" binds
            // "%ab%", so names containing ab match, sorted by the name column.
            String selection = (collection.type == CollectionTypes.TRACKS ? TrackCollection.MUSIC + " AND " : "") + collection.column + " LIKE ?";
            // Only the id and the name column are read.
            Cursor cursor = env.activity.getContentResolver().query(collection.uri, new String[]{"_id", collection.column}, selection, new String[]{"%" + text + "%"}, collection.column);
            // The old rows close once the loader is done with them.
            if (results[i] != null) {
                // The method reference binds the old cursor now, so the close still reaches it
                // after the slot is overwritten on the next line.
                CollectionScreen.ROW_LOADER.execute(results[i]::close);
            }
            results[i] = CollectionScreen.rows(cursor, collection.uri);
            // The empty button below shows only when all collections together return zero rows.
            found += results[i].getCount();
        }
        ((ViewPager2) view.findViewById(2131231001)).getAdapter().notifyDataSetChanged();
        view.findViewById(2131230825).setVisibility(found == 0 ? View.VISIBLE : View.GONE);
        return true;
    }

    @Override
    public final void onDestroy() {
        for (MediaCursor<PageItem<MediaItem>> rows : results) {
            if (rows != null) {
                CollectionScreen.ROW_LOADER.execute(rows::close);
            }
        }
    }

    /** One list of results a collection. */
    public final class ResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public final int getItemCount() {
            // One page per collection.
            return collections.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView list = new RecyclerView(parent.getContext());
            list.setLayoutManager(new LinearLayoutManager(parent.getContext()));
            list.setLayoutParams(new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
            return new RecyclerView.ViewHolder(list) {
            };
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A fresh page state per bind holds the selection that the click handler reads.
            BrowsePage page = new BrowsePage(null, 0);
            // Only the tracks page plays on click; the other pages get no listener.
            View.OnClickListener play = collections[position].type != CollectionTypes.TRACKS ? null : v -> {
                long id = CollectionScreen.selectedId(page);
                // The index is looked up by id in the whole tracks collection rather than in the
                // results, so playback continues through the library's track order.
                int index = new TrackCollection(CollectionTypes.TRACKS, 0L, 0).indexOf(env.activity.getContentResolver(), id);
                CollectionScreen.play(env, CollectionTypes.TRACKS, 0L, index, id);
            };
            ((RecyclerView) holder.itemView).setAdapter(results[position] == null ? null : new CollectionScreen.RowsAdapter(results[position], page, play));
        }
    }
}
