/*
 * Base RecyclerView holder that inflates the given layout and binds ButterKnife fields against it
 * while it is being constructed.
 */
package com.ixvoto.sabeo.app.common.ui;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public class ButterKnifeHolder extends RecyclerView.ViewHolder {

    public ButterKnifeHolder(@LayoutRes int layoutResId, @NonNull LayoutInflater layoutInflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent only
        // supplies the layout params.
        super(layoutInflater.inflate(layoutResId, parent, false));
        ButterKnife.bind(this, itemView);
    }
}
