package com.ixvoto.sabeo.customComponents;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list whose adapter puts a header row before each of its sections.
 */
public class HeaderListView extends RecyclerView {

    public HeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Brings the first section's header back into view after the rows changed.
     */
    public void resetFirstHeader() {
        scrollToPosition(0);
    }
}
