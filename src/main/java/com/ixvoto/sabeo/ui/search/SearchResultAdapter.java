/*
 * Shows jobs as rows in either a search list or a favourites list, chosen by ListType. Each bind
 * fills the row's text, shows the star only for jobs saved in preferences, and reports row clicks
 * to the AdapterCallback. In favourites lists it also reports star clicks. Item ids come from job
 * ids, and setItems and removeItem change the list and then redraw every row.
 */
package com.ixvoto.sabeo.ui.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.common.ui.ButterKnifeHolder;
import com.ixvoto.sabeo.preferences.SearchPreferences;
import com.ixvoto.sabeo.server.data.Job;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private AdapterCallback callback;
    private List<Job> items;
    private Context context;
    private SearchPreferences searchPreferences;
    private ListType listType;

    public SearchResultAdapter(@NonNull Context context, @NonNull List<Job> items,
                               @NonNull AdapterCallback callback, @NonNull SearchPreferences searchPreferences,
                               @NonNull ListType listType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The list is stored as given, not copied, so removeItem changes the caller's list.
        this.items = items;
        this.callback = callback;
        this.searchPreferences = searchPreferences;
        this.listType = listType;
        // Stable ids require job ids to be unique within the list, because getItemId returns them
        // directly.
        setHasStableIds(true);
    }

    public void setItems(@NonNull List<Job> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(R.layout.li_job, inflater, parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Job jobItem = items.get(position);
        String salary;
        // A salary whose intValue is 0 shows the negotiable text, and that includes fractions such
        // as 0.5. Any other value shows only its integer part, so 2500.75 is shown as 2500.
        if (jobItem.getSalary().intValue() == 0) {
            salary = context.getString(R.string.negotiable);
        } else {
            salary = Integer.toString(jobItem.getSalary().intValue());
        }

        holder.jobTitle.setText(jobItem.getTitle());
        // listType is fixed for the life of the adapter, so a recycled holder never switches
        // between these two branches.
        if (listType == ListType.FAVOURITES) {
            holder.btnFavorite.setClickable(true);
            holder.btnFavorite.setOnClickListener(view -> {
                callback.onFavoriteClick(jobItem);
            });
        } else {
            holder.btnFavorite.setClickable(false);
        }
        // Selected is set on every bind, so the star always draws in its selected state.
        // Visibility alone marks the saved jobs.
        holder.btnFavorite.setSelected(true);
        if (searchPreferences.isJobSaved(jobItem.getId())) {
            holder.btnFavorite.setVisibility(View.VISIBLE);
        } else {
            holder.btnFavorite.setVisibility(View.GONE);
        }
        holder.location.setText(jobItem.getLocation());
        holder.salary.setText(salary);
        holder.commitment.setText(jobItem.getCategory());
        holder.description.setText(jobItem.getDescShort());
        holder.jobTitle.getRootView().setOnClickListener(view -> {
            callback.onItemClick(jobItem);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Removes the first element equal to clickedJob and redraws all rows. When nothing matches,
     * the list is unchanged.
     */
    public void removeItem(Job clickedJob) {
        items.remove(clickedJob);
        notifyDataSetChanged();
    }

    public interface AdapterCallback {
        void onItemClick(Job clickedJob);

        void onFavoriteClick(Job clickedJob);
    }

    public enum ListType { FAVOURITES, SEARCH }

    /**
     * These ids must match the lookups in SearchResultAdapter$ViewHolder_ViewBinding and the views
     * in the row layout.
     */
    public class ViewHolder extends ButterKnifeHolder {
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

        ViewHolder(int layoutResId, @NonNull LayoutInflater layoutInflater, ViewGroup parent) {
            super(layoutResId, layoutInflater, parent);
        }
    }
}
