package screens;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.loader.Loader;
import app.util.Result;

import com.galratec.musicplayer.library.viewholder.AnimatedViewHolder;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import library.LibraryEnvironment;

import media.MediaCursor;

import ui.Presenter;

/**
 * A library tab: the page lists one MediaStore collection, a row for each name in column, sorted
 * by it. The rows are queried on the first bind and closed when the presenter is destroyed.
 */
public abstract class CollectionScreen extends Presenter<LibraryEnvironment> {
    public final Uri uri;
    public final String column;
    public MediaCursor<String> rows;

    public CollectionScreen(Presenter<?> parent, Uri uri, String column) {
        super(parent);
        this.uri = uri;
        this.column = column;
    }

    @Override
    public void onBind(View view, LibraryEnvironment env) {
        if (rows == null) {
            Cursor cursor = env.host.activity.getContentResolver().query(uri, new String[]{column}, null, null, column);
            rows = new MediaCursor<>(cursor != null ? cursor : new MatrixCursor(new String[]{column}), row -> row.getString(0));
        }
        ViewGroup page = (ViewGroup) view;
        if (page.getChildCount() == 0) {
            RecyclerView list = new RecyclerView(page.getContext());
            list.setLayoutManager(new LinearLayoutManager(page.getContext()));
            list.setAdapter(new RowsAdapter(rows));
            page.addView(list, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    @Override
    public void onDestroy() {
        if (rows != null) {
            rows.close();
        }
    }

    /** Reads the rows' names off the main thread, one at a time. */
    public static final Executor ROW_LOADER = Executors.newSingleThreadExecutor();

    /** One text row per name; a row pulses until its name is read. */
    public static final class RowsAdapter extends RecyclerView.Adapter<AnimatedViewHolder<String>> {
        public final MediaCursor<String> rows;
        public final Handler main = new Handler(Looper.getMainLooper());

        public RowsAdapter(MediaCursor<String> rows) {
            this.rows = rows;
        }

        @Override
        public final int getItemCount() {
            return rows.getCount();
        }

        @Override
        public final AnimatedViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new AnimatedViewHolder<>(row);
        }

        @Override
        public final void onBindViewHolder(AnimatedViewHolder<String> holder, int position) {
            TextView text = (TextView) holder.itemView;
            Loader.Handle<Result<String>> handle = new Loader.Handle<>();
            holder.setHandle(handle);
            text.setText(null);
            AnimatedViewHolder.startPulseAnimation(text);
            ROW_LOADER.execute(() -> {
                handle.result = new Result<>(rows.getItem(position), null);
                // A holder bound again meanwhile keeps pulsing for its newer row.
                main.post(() -> {
                    if (holder.getHandle() == handle) {
                        text.clearAnimation();
                        text.setText(handle.result.value);
                    }
                });
            });
        }
    }
}
