/*
 * Shows the kitchen cover image and a button that opens the full kitchen list. onCreateView
 * fetches the "photourl" field of the "Kitchen" document in the "front" collection, has Picasso
 * load it into the cover and hides the spinner after the image is drawn. The button launches
 * Allcat with "window" set to "kitchen", which Allcat then uses as its collection name.
 */
package com.lordano.aakash.dvminteriordesign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ModularKitchen extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_modular_kitchen, container, false);
        // Kept final so the anonymous Firestore and Picasso callbacks can use these views.
        final ImageView cover=view.findViewById(R.id.kimage);
        final ProgressBar spinner=view.findViewById(R.id.progressBar2);
        spinner.setVisibility(View.VISIBLE);
        FirebaseFirestore.getInstance().collection("front").document("Kitchen").get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                // An unsuccessful task and a missing field both leave photourl null.
                String photourl=task.isSuccessful()?task.getResult().getString("photourl"):null;
                // TextUtils.isEmpty covers both null and "", so no load starts and the spinner
                // keeps showing.
                if(!TextUtils.isEmpty(photourl)){
                    Picasso.with(cover.getContext()).load(Uri.parse(photourl)).into(cover, new Callback() {
                        @Override
                        public void onSuccess() {
                            spinner.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });
        Button gotoall=view.findViewById(R.id.Kitchen);
        gotoall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getContext(),Allcat.class);
                // Allcat queries the collection with exactly this name, so the key and the
                // collection must match.
                intent.putExtra("window","kitchen");
                startActivity(intent);
            }
        });
        return view;
    }
}
