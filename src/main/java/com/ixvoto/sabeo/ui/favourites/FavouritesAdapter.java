/*
 * Merges saved jobs and saved searches into one RecyclerView, each section preceded by a header
 * row only when it has rows. An inner SearchResultAdapter creates and binds the job rows, and this
 * adapter shifts positions into its range; search rows use SearchHolder. Clicks, deletions and
 * alert toggles go up through AdapterCallback; only a saved job's star also edits rows here first.
 */
package com.ixvoto.sabeo.ui.favourites;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.common.ui.ButterKnifeHolder;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Alert;
import com.ixvoto.sabeo.server.data.Job;
import com.ixvoto.sabeo.ui.search.SearchResultAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Lists the saved jobs, then the saved searches, each section under its header when it has rows.
 * The job rows are the search results' rows, in their favourites form.
 */
public class FavouritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SearchResultAdapter.AdapterCallback {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_JOB = 1;
    private static final int TYPE_SEARCH = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final AdapterCallback callback;
    private final SearchPreferences searchPreferences;
    /**
     * Makes and binds the job rows; this adapter is its callback, so its row and star clicks
     * arrive in onItemClick and onFavoriteClick.
     */
    private final SearchResultAdapter jobAdapter;
    private List<Job> jobs;
    private List<SearchData> searches;

    public FavouritesAdapter(@NonNull Context context, @NonNull List<Job> jobs, @NonNull List<SearchData> searches,
                             @NonNull AdapterCallback callback, @NonNull SearchPreferences searchPreferences) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.jobs = jobs;
        this.searches = searches;
        this.callback = callback;
        this.searchPreferences = searchPreferences;
        this.jobAdapter = new SearchResultAdapter(context, jobs, this, searchPreferences,
                SearchResultAdapter.ListType.FAVOURITES);
    }

    public void setItems(@NonNull List<Job> jobs, @NonNull List<SearchData> searches) {
        this.jobs = jobs;
        this.searches = searches;
        // Keeps the inner list in step, because job rows bind from it at position - 1 while row
        // counts come from jobs; skipping this pairs new counts with old rows.
        jobAdapter.setItems(jobs);
        notifyDataSetChanged();
    }

    private int jobRows() {
        // Rows of the jobs section, header included, which is also the searches header's position:
        // 2 jobs give 3, and no jobs give 0.
        return jobs.isEmpty() ? 0 : jobs.size() + 1;
    }

    @Override
    public int getItemCount() {
        // With 2 jobs and 3 searches, 3 + 4 = 7 rows; with both lists empty there are no rows, not
        // even headers.
        return jobRows() + (searches.isEmpty() ? 0 : searches.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == jobRows()) {
            return TYPE_HEADER;
        }
        // With 2 jobs, positions 1 and 2 are jobs, 3 is the searches header, and 4 onward are
        // searches.
        return position < jobRows() ? TYPE_JOB : TYPE_SEARCH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_JOB:
                return jobAdapter.onCreateViewHolder(parent, viewType);
            case TYPE_SEARCH:
                return new SearchHolder(R.layout.li_saved_search, inflater, parent);
            default:
                // Anonymous subclass because RecyclerView.ViewHolder is abstract; li_header's root
                // must be a TextView, since binding casts itemView to one.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.li_header, parent, false)) {};
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes by holder class rather than view type, so job holders must be
        // SearchResultAdapter.ViewHolder instances.
        if (holder instanceof SearchResultAdapter.ViewHolder) {
            jobAdapter.onBindViewHolder((SearchResultAdapter.ViewHolder) holder, position - 1);
        } else if (holder instanceof SearchHolder) {
            // Skips the jobs section and the searches header: with 2 jobs, position 4 is search 0;
            // with none, position 1 is.
            bindSearch((SearchHolder) holder, searches.get(position - jobRows() - 1));
        } else {
            ((TextView) holder.itemView).setText(position < jobRows() ? R.string.saved_jobs : R.string.saved_searches);
        }
    }

    @Override
    public void onItemClick(Job clickedJob) {
        callback.onJobItemClick(clickedJob);
    }

    /**
     * The star of a saved job removes it from the favourites and its row from the list.
     */
    @Override
    public void onFavoriteClick(Job clickedJob) {
        // Refreshes every row, because positions after the removed job, the searches header
        // included, are computed from the section offsets.
        jobAdapter.removeItem(clickedJob);
        notifyDataSetChanged();
        callback.onJobItemDelete(clickedJob);
    }

    private void bindSearch(SearchHolder holder, SearchData search) {
        // Hidden for a null or empty keyword; the text is still set, and reads "null" in quotes
        // when the keyword is null, but is not shown.
        holder.keyword.setVisibility(search.getKeyword() == null || search.getKeyword().isEmpty() ? View.GONE : View.VISIBLE);
        holder.keyword.setText(String.format(Locale.US, "\"%s\"", search.getKeyword()));
        String locationName = search.getLocation() == null ? null : search.getLocation().getName();
        holder.location.setText(locationName == null ? context.getString(R.string.all_locations) : locationName);
        holder.sentJobs.setText(context.getString(R.string.sent_jobs, search.getSentJobs()));
        holder.alert.setChecked(searchPreferences.isAlertSaved(new Alert(search.getKeyword(), search.getLocation())));
        // Listeners are set on every bind, replacing those of the search this recycled row showed
        // before.
        holder.alert.setOnClickListener(view -> callback.onAlertClick(search));
        holder.delete.setOnClickListener(view -> callback.onSearchItemDelete(search));
        holder.itemView.setOnClickListener(view -> callback.onSearchItemClick(search));
    }

    static class SearchHolder extends ButterKnifeHolder {
        @BindView(R.id.itemKeyword)
        TextView keyword;
        @BindView(R.id.itemLocation)
        TextView location;
        @BindView(R.id.itemSentJobs)
        TextView sentJobs;
        @BindView(R.id.itemAlert)
        CheckBox alert;
        @BindView(R.id.itemDelete)
        Button delete;

        SearchHolder(int layoutResId, @NonNull LayoutInflater layoutInflater, ViewGroup parent) {
            super(layoutResId, layoutInflater, parent);
        }
    }

    /**
     * Deleting a search changes no rows here; the screen has to pass new lists to setItems for the
     * row to go.
     */
    public interface AdapterCallback {
        void onJobItemClick(Job job);

        void onJobItemDelete(Job job);

        void onSearchItemClick(SearchData search);

        void onSearchItemDelete(SearchData search);

        void onAlertClick(SearchData search);
    }
}
