/*
 * Inflates the given layout using the parent's context and layout params without attaching it,
 * because RecyclerView attaches item views itself.
 */
package app.ui.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(ViewGroup parent, int layout) {
        super(LayoutInflater
                .from(parent.getContext())
                .inflate(layout, parent, false)
        );
    }
}
