package screens;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.about.ActivityEnvironment;
import app.about.LicensesFragment;
import app.about.NavClickListener;
import app.loader.Loader;
import app.media.MediaItem;
import app.util.Result;

import browse.BrowsePage;

import collection.CollectionTypes;
import collection.TrackCollection;

import com.galratec.musicplayer.library.viewholder.AnimatedViewHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import library.ContentRegistry;
import library.LibraryController;
import library.LibraryEnvironment;

import media.MediaCursor;

import nav.Router;

import player.PlayerClient;

import ui.PageItem;
import ui.Presenter;

/**
 * A library tab: the page lists one collection type, the tracks tab the library's tracks in play
 * order and the others the type's collections sorted by name. The rows are queried on the first
 * bind, when the tab registers with the library's ContentRegistry, and closed once the loader is
 * done with them when the presenter is destroyed. A tap on a track plays it as part of its collection; a tap on a collection opens
 * its tracks as a page through the side bar's Router, until back.
 */
public abstract class CollectionScreen extends Presenter<LibraryEnvironment> {
    public final int type;
    public final Uri uri;
    public final String column;
    public MediaCursor<PageItem<MediaItem>> rows;
    public Router router;
    public ContentObserver observer;

    public CollectionScreen(Presenter<?> parent, int type) {
        super(parent);
        this.type = type;
        // Both are derived once from type. The tracks tab queries through TrackCollection, but
        // still uses uri for the observer and row Uris.
        this.uri = CollectionTypes.listUri(type);
        this.column = CollectionTypes.nameColumn(type);
    }

    @Override
    public void onBind(View view, LibraryEnvironment env) {
        // Null rows means first bind, so this setup runs once per presenter. Later binds only add
        // a list if the page has none.
        if (rows == null) {
            LicensesFragment main = env.host.drawer.owner;
            router = main.sideBarPresenter.navigator;
            rows = query();
            // Reload reads the list again at once; a change MediaStore reports marks it for the
            // update the next resume runs (DeferredAction kind 4).
            LibraryController library = main.mapPresenter.controller;
            ContentRegistry.Entry entry = new ContentRegistry.Entry(type, this::reload);
            library.model.add(entry);
            // The observer only marks the entry on the host handler, so a burst of MediaStore
            // changes leaves one mark for the next resume.
            observer = new ContentObserver(env.host.handler) {
                @Override
                public void onChange(boolean selfChange) {
                    library.updates.needUpdate.put(entry, Boolean.TRUE);
                }
            };
            // true also reports changes to any item Uri under uri.
            env.host.activity.getContentResolver().registerContentObserver(uri, true, observer);
        }
        ViewGroup page = (ViewGroup) view;
        // A page that already holds a list keeps it, so rebinding never stacks lists.
        if (page.getChildCount() == 0) {
            list(page, adapter());
        }
    }

    @Override
    public void onDestroy() {
        // Only a bound presenter registered anything. The close runs on ROW_LOADER, so row reads
        // already queued there finish first.
        if (rows != null) {
            ROW_LOADER.execute(rows::close);
            env.host.activity.getContentResolver().unregisterContentObserver(observer);
        }
    }

    /**
     * The rows, _id then name: the library's tracks in play order for the tracks tab, else the
     * type's collections by name.
     */
    public final MediaCursor<PageItem<MediaItem>> query() {
        ContentResolver resolver = env.host.activity.getContentResolver();
        // A null cursor from the resolver becomes an empty cursor in rows().
        Cursor cursor = type == CollectionTypes.TRACKS
                ? new TrackCollection(type, 0L, 0).queryTracks(resolver)
                : resolver.query(uri, new String[]{"_id", column}, null, null, column);
        return rows(cursor, uri);
    }

    /** The tab's list as a browse page at position 0: a track plays, a collection opens. */
    public final RowsAdapter adapter() {
        BrowsePage page = new BrowsePage(router, 0);
        // Tracks play from collection id 0 at the tapped index; other types open the tapped
        // collection.
        return new RowsAdapter(rows, page, type == CollectionTypes.TRACKS
                ? v -> play(env.host, type, 0L, page.selected, selectedId(page))
                : v -> open(page, v));
    }

    /** Reads the list again; the old rows close once the loader is done with them. */
    public final void reload() {
        // RowsAdapter holds its cursor, so a new adapter is set. Child 0 is the tab's own list,
        // since opened track lists are added after it. The old cursor closes behind any read still
        // queued on ROW_LOADER.
        MediaCursor<PageItem<MediaItem>> old = rows;
        rows = query();
        ((RecyclerView) ((ViewGroup) view).getChildAt(0)).setAdapter(adapter());
        ROW_LOADER.execute(old::close);
    }

    /**
     * Opens the page's selected collection on the router (NavClickListener kind 1) and shows the
     * tracks of what it opened over the tab's list; back drops them and the router's entry.
     */
    public final void open(BrowsePage page, View row) {
        new NavClickListener(1, page).onClick(row);
        // The opened entry is read back as the last on the router's stack after the click.
        Router.Entry<?> opened = router.stack.get(router.stack.size() - 1);
        PageItem<MediaItem> item = (PageItem<MediaItem>) opened.value;
        // rows() built the item's Uri as base plus the row _id, so base plus 42 gives 42, the id
        // TrackCollection takes.
        long id = ContentUris.parseId(item.item.source);
        MediaCursor<PageItem<MediaItem>> tracks = rows(new TrackCollection(type, id, 0).queryTracks(env.host.activity.getContentResolver()), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        // One level deeper than the tab's page.
        BrowsePage tracksPage = new BrowsePage(router, page.position + 1);
        ViewGroup tab = (ViewGroup) view;
        View tabList = tab.getChildAt(0);
        RecyclerView list = list(tab, new RowsAdapter(tracks, tracksPage, v -> play(env.host, type, id, tracksPage.selected, selectedId(tracksPage))));
        // The tab's list is hidden rather than removed, so its adapter and scroll position survive
        // until back.
        tabList.setVisibility(View.GONE);
        // Back undoes the steps: it removes the tracks list, shows the tab list, drops the router
        // entry, then closes the track rows on ROW_LOADER.
        env.host.drawer.showPage(item.title, () -> {
            tab.removeView(list);
            tabList.setVisibility(View.VISIBLE);
            router.stack.remove(opened);
            ROW_LOADER.execute(tracks::close);
        });
    }

    /** Adds a full-size list of the adapter's rows to the page. */
    public static RecyclerView list(ViewGroup page, RowsAdapter adapter) {
        RecyclerView list = new RecyclerView(page.getContext());
        list.setLayoutManager(new LinearLayoutManager(page.getContext()));
        list.setAdapter(adapter);
        page.addView(list, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        return list;
    }

    /** Reads each row's _id (column 0) and name (column 1) into an item for its Uri under base. */
    public static MediaCursor<PageItem<MediaItem>> rows(Cursor cursor, Uri base) {
        // A null cursor is replaced by an empty one, so the adapter sees zero rows. Column 0 must
        // be _id and column 1 the name; _id 42 gives base plus 42.
        return new MediaCursor<>(cursor != null ? cursor : new MatrixCursor(new String[]{"_id", "name"}),
                row -> new PageItem<>(row.getString(1), new MediaItem(ContentUris.withAppendedId(base, row.getLong(0)))));
    }

    /** The MediaStore id of the page's selected item. */
    public static long selectedId(BrowsePage page) {
        // Valid only once the selected row has been read. Taps are wired only then, because until
        // then the entry's value is null.
        return ContentUris.parseId(page.selectedEntry().value.item.source);
    }

    /**
     * Plays the track at index of the collection (type and id, as CollectionTypes and
     * TrackCollection take them) on the audio service.
     */
    public static void play(ActivityEnvironment env, int type, long collectionId, int index, long trackId) {
        // The service plays index within type and collectionId, with trackId naming the track
        // expected there.
        env.player().withClient(client -> {
            ((PlayerClient) client).service.updatePlaybackState(true, type, collectionId, index, trackId);
            return null;
        });
    }

    /** Reads the rows' names off the main thread, one at a time. */
    public static final Executor ROW_LOADER = Executors.newSingleThreadExecutor();

    /**
     * One text row per entry of the page; a row pulses until its name is read, then holds its
     * entry, and a tap selects it and runs onTap (a row is not tapped when onTap is null).
     */
    public static final class RowsAdapter extends RecyclerView.Adapter<AnimatedViewHolder<PageItem<MediaItem>>> {
        public final MediaCursor<PageItem<MediaItem>> rows;
        public final BrowsePage page;
        public final View.OnClickListener onTap;
        public final Handler main = new Handler(Looper.getMainLooper());

        public RowsAdapter(MediaCursor<PageItem<MediaItem>> rows, BrowsePage page, View.OnClickListener onTap) {
            this.rows = rows;
            this.page = page;
            this.onTap = onTap;
            // An entry holds null until its row is read.
            for (int i = rows.getCount(); i > 0; i--) {
                // A placeholder per row lets set(position) work in whatever order the reads
                // finish.
                page.entries.add(new Router.Entry<>(null));
            }
        }

        @Override
        public final int getItemCount() {
            return rows.getCount();
        }

        @Override
        public final AnimatedViewHolder<PageItem<MediaItem>> onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new AnimatedViewHolder<>(row);
        }

        @Override
        public final void onBindViewHolder(AnimatedViewHolder<PageItem<MediaItem>> holder, int position) {
            TextView text = (TextView) holder.itemView;
            // A fresh handle per bind; the posted result checks it to tell whether this holder
            // still shows this position.
            Loader.Handle<Result<PageItem<MediaItem>>> handle = new Loader.Handle<>();
            holder.setHandle(handle);
            // Holders are recycled, so the old text and tap are cleared first, or they would show
            // on the new row.
            text.setText(null);
            text.setOnClickListener(null);
            AnimatedViewHolder.startPulseAnimation(text);
            ROW_LOADER.execute(() -> {
                // The cursor read runs off the main thread; the view work is posted back to main.
                handle.result = new Result<>(rows.getItem(position), null);
                // A holder bound again meanwhile keeps pulsing for its newer row.
                main.post(() -> {
                    PageItem<MediaItem> item = handle.result.value;
                    // The entry is stored even when the holder has moved on, so the page still
                    // knows the item.
                    page.entries.set(position, new Router.Entry<>(item));
                    if (holder.getHandle() == handle) {
                        text.clearAnimation();
                        text.setText(item == null ? null : item.title);
                        if (item != null && onTap != null) {
                            // position is captured, so the tap selects the row this holder was
                            // bound for.
                            text.setOnClickListener(v -> {
                                page.selected = position;
                                onTap.onClick(v);
                            });
                        }
                    }
                });
            });
        }
    }
}
