package com.ixvoto.sabeo.ui.favourites;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.common.ui.ButterKnifeHolder;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.preferences.data.SearchData;
import com.ixvoto.sabeo.server.data.Alert;
import com.ixvoto.sabeo.server.data.Job;

import java.util.List;
import java.util.Locale;

/**
 * Lists the saved jobs, then the saved searches, each section under its header when it has rows.
 */
public class FavouritesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_JOB = 1;
    private static final int TYPE_SEARCH = 2;

    private final Context context;
    private final LayoutInflater inflater;
    private final AdapterCallback callback;
    private final SearchPreferences searchPreferences;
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
    }

    public void setItems(@NonNull List<Job> jobs, @NonNull List<SearchData> searches) {
        this.jobs = jobs;
        this.searches = searches;
        notifyDataSetChanged();
    }

    private int jobRows() {
        return jobs.isEmpty() ? 0 : jobs.size() + 1;
    }

    @Override
    public int getItemCount() {
        return jobRows() + (searches.isEmpty() ? 0 : searches.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == jobRows()) {
            return TYPE_HEADER;
        }
        return position < jobRows() ? TYPE_JOB : TYPE_SEARCH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_JOB:
                return new JobHolder(R.layout.li_job, inflater, parent);
            case TYPE_SEARCH:
                return new SearchHolder(R.layout.li_saved_search, inflater, parent);
            default:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.li_header, parent, false)) {};
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JobHolder) {
            bindJob((JobHolder) holder, jobs.get(position - 1));
        } else if (holder instanceof SearchHolder) {
            bindSearch((SearchHolder) holder, searches.get(position - jobRows() - 1));
        } else {
            ((TextView) holder.itemView).setText(position < jobRows() ? R.string.saved_jobs : R.string.saved_searches);
        }
    }

    private void bindJob(JobHolder holder, Job job) {
        holder.jobTitle.setText(job.getTitle());
        holder.location.setText(job.getLocation());
        holder.salary.setText(job.getSalary().intValue() == 0
                ? context.getString(R.string.negotiable) : Integer.toString(job.getSalary().intValue()));
        holder.commitment.setText(job.getCategory());
        holder.description.setText(job.getDescShort());
        // The star of a saved job removes it from the favourites and its row from the list.
        holder.btnFavorite.setSelected(true);
        holder.btnFavorite.setOnClickListener(view -> {
            jobs.remove(job);
            notifyDataSetChanged();
            callback.onJobItemDelete(job);
        });
        holder.itemView.setOnClickListener(view -> callback.onJobItemClick(job));
    }

    private void bindSearch(SearchHolder holder, SearchData search) {
        holder.keyword.setVisibility(search.getKeyword() == null || search.getKeyword().isEmpty() ? View.GONE : View.VISIBLE);
        holder.keyword.setText(String.format(Locale.US, "\"%s\"", search.getKeyword()));
        String locationName = search.getLocation() == null ? null : search.getLocation().getName();
        holder.location.setText(locationName == null ? context.getString(R.string.all_locations) : locationName);
        holder.sentJobs.setText(context.getString(R.string.sent_jobs, search.getSentJobs()));
        holder.alert.setChecked(searchPreferences.isAlertSaved(new Alert(search.getKeyword(), search.getLocation())));
        holder.alert.setOnClickListener(view -> callback.onAlertClick(search));
        holder.delete.setOnClickListener(view -> callback.onSearchItemDelete(search));
        holder.itemView.setOnClickListener(view -> callback.onSearchItemClick(search));
    }

    static class JobHolder extends ButterKnifeHolder {
        @BindView(R.id.textJobTitle)
        TextView jobTitle;
        @BindView(R.id.textLocation)
        TextView location;
        @BindView(R.id.textSalary)
        TextView salary;
        @BindView(R.id.textCommitment)
        TextView commitment;
        @BindView(R.id.textDescription)
        TextView description;
        @BindView(R.id.btnFavorite)
        ImageButton btnFavorite;

        JobHolder(int layoutResId, @NonNull LayoutInflater layoutInflater, ViewGroup parent) {
            super(layoutResId, layoutInflater, parent);
        }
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

    public interface AdapterCallback {
        void onJobItemClick(Job job);

        void onJobItemDelete(Job job);

        void onSearchItemClick(SearchData search);

        void onSearchItemDelete(SearchData search);

        void onAlertClick(SearchData search);
    }
}
