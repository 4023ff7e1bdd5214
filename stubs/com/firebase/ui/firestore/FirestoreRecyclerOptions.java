/*
 * Stand-in for FirebaseUI's FirestoreRecyclerOptions, which no registry here serves: it names the
 * collection a FirestoreRecyclerAdapter lists and the class each document is mapped to.
 */
package com.firebase.ui.firestore;

import com.google.firebase.firestore.CollectionReference;

public class FirestoreRecyclerOptions<T> {
    final CollectionReference query;
    final Class<T> modelClass;

    private FirestoreRecyclerOptions(CollectionReference query, Class<T> modelClass) {
        this.query = query;
        this.modelClass = modelClass;
    }

    public static class Builder<T> {
        private CollectionReference query;
        private Class<T> modelClass;

        /**
         * Takes only a CollectionReference, unlike FirebaseUI, whose setQuery accepts any Query.
         */
        public Builder<T> setQuery(CollectionReference query, Class<T> modelClass) {
            this.query = query;
            this.modelClass = modelClass;
            return this;
        }

        public FirestoreRecyclerOptions<T> build() {
            return new FirestoreRecyclerOptions<>(query, modelClass);
        }
    }
}
