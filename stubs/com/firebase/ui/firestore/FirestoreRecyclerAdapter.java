/*
 * Stand-in for FirebaseUI's FirestoreRecyclerAdapter, which no registry here serves: between
 * startListening() and stopListening() it holds every document of the options' collection, mapped
 * to the model class, one row each.
 */
package com.firebase.ui.firestore;

import android.support.v7.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.List;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestoreRecyclerOptions<T> options;
    private final List<T> models = new ArrayList<>();

    public FirestoreRecyclerAdapter(FirestoreRecyclerOptions<T> options) {
        this.options = options;
    }

    /**
     * Reads all documents synchronously and only once, whereas FirebaseUI fills the list
     * asynchronously from a live snapshot listener.
     */
    public void startListening() {
        models.clear();
        for (DocumentSnapshot document : options.query.getDocuments()) {
            models.add(document.toObject(options.modelClass));
        }
        notifyDataSetChanged();
    }

    public void stopListening() {
        models.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, models.get(position));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
