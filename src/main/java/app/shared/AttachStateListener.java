package app.shared;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Receives holders as they are attached to or detached from the RecyclerView.
 */
public interface AttachStateListener {

    void onViewAttached(RecyclerView.ViewHolder holder);

    void onViewDetached(RecyclerView.ViewHolder holder);

}
