/*
 * Lists recent searches: each row shows the quoted keyword and the location name, hiding whichever
 * is absent, and a tap hands that SearchData to the callback. The adapter keeps the list it was
 * given and redraws everything on setItems.
 */
package com.ixvoto.sabeo.ui.dashboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvoto.sabeo.R;
import com.ixvoto.sabeo.app.common.ui.ButterKnifeHolder;
import com.ixvoto.sabeo.preferences.data.SearchData;

import java.util.List;
import java.util.Locale;

class RecentSearchesAdapter extends RecyclerView.Adapter<RecentSearchesAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Held by reference, not copied; outside changes show only after a notify call such as
     * setItems.
     */
    private List<SearchData> items;
    private AdapterCallback callback;

    RecentSearchesAdapter(@NonNull Context context,
                          @NonNull List<SearchData> items,
                          @NonNull AdapterCallback callback) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.callback = callback;
    }

    public void setItems(@NonNull List<SearchData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecentSearchesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecentSearchesAdapter.ViewHolder(R.layout.list_item_recent_search, inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecentSearchesAdapter.ViewHolder holder, int position) {
        SearchData searchItem = items.get(position);
        // An empty keyword hides the view, and a null keyword would throw here; the text is
        // quoted, so cook shows as "cook".
        holder.keyword.setVisibility(searchItem.getKeyword().isEmpty() ? View.GONE : View.VISIBLE);
        holder.keyword.setText(String.format(Locale.US, "\"%s\"", searchItem.getKeyword()));

        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it last showed.
        if (searchItem.getLocation() != null) {
            holder.location.setText(searchItem.getLocation().getName());
            holder.location.setVisibility(View.VISIBLE);
        } else {
            holder.location.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, capturing this position's item, so a recycled row
        // never reports an old search.
        holder.keyword.getRootView().setOnClickListener(view -> callback.onItemClick(searchItem));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Its fields are filled by RecentSearchesAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends ButterKnifeHolder {
        @BindView(R.id.itemKeyword)
        TextView keyword;

        @BindView(R.id.itemLocation)
        TextView location;

        ViewHolder(final int layoutResId,
                   @NonNull final LayoutInflater layoutInflater,
                   final ViewGroup parent) {
            super(layoutResId, layoutInflater, parent);
        }
    }

    interface AdapterCallback {
        void onItemClick(SearchData searchData);
    }
}
