/*
 * Shows a scrolling list of items from the Firestore collection named in the "window" intent
 * extra, which each category fragment sets to its own key, such as "bathroom". onCreate builds a
 * FirestoreRecyclerAdapter that turns every document into an Allcatengine and binds its name and
 * photo into a FriendsHolder row. The adapter must exist before onStart, where it starts listening
 * for live query results, and onStop stops it.
 */
package com.lordano.aakash.dvminteriordesign;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Picasso;

public class Allcat extends AppCompatActivity {
    RecyclerView recyclerView;
    private FirestoreRecyclerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcat);
        recyclerView = findViewById(R.id.alldvm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The extra is used directly as the collection path, so the starting intent must carry a
        // "window" string.
        CollectionReference categoryRef = FirebaseFirestore.getInstance().collection(getIntent().getExtras().getString("window"));
        FirestoreRecyclerOptions<Allcatengine> options = new FirestoreRecyclerOptions.Builder<Allcatengine>()
                .setQuery(categoryRef, Allcatengine.class)
                .build();
            // Rows are inflated from list_item and reused, with each bind filling in one
            // document's model.
            adapter = new FirestoreRecyclerAdapter<Allcatengine, FriendsHolder>(options) {
                @NonNull
                @Override
                public FriendsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.list_item, parent, false);

                    return new FriendsHolder(view);
                }

                @Override
                protected void onBindViewHolder(@NonNull FriendsHolder holder, int position, @NonNull final Allcatengine model) {
                    holder.name.setText(model.getName());
                    // Holders are recycled, so the spinner is shown again on every bind in case an
                    // earlier bind hid it.
                    holder.spinner.setVisibility(View.VISIBLE);
                    // Picasso loads the photo URL asynchronously into the row image, and the
                    // callback hides the spinner only once the image is drawn.
                    Picasso.with(Allcat.this).load(model.getPhotourl()).into(holder.photo, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            holder.spinner.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
            };
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);
    }
    /**
     * Looks up the row's text, image and spinner views once per inflated row, so binding only sets
     * their values.
     */
    public class FriendsHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView photo;
        View mView;
        ProgressBar spinner;
        FriendsHolder(View itemView) {
            super(itemView);
            mView=itemView;
            spinner=mView.findViewById(R.id.progressBar2);
            photo=mView.findViewById(R.id.vatimage);
            name=mView.findViewById(R.id.listname);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // Query results reach the list only between startListening and stopListening, which
        // matches the activity's visible lifetime.
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        adapter.stopListening();
    }
}
