/*
 * Stand-in for Cloud Firestore's collection reference: see FirebaseFirestore.
 */
package com.google.firebase.firestore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(path, documentPath);
    }

    /** Every document of the collection, in the file's order; the list adapter's query. */
    public List<DocumentSnapshot> getDocuments() {
        JSONObject collection = FirebaseFirestore.read(path);
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (Iterator<String> ids = collection.keys(); ids.hasNext(); ) {
            documents.add(new DocumentSnapshot(collection.optJSONObject(ids.next())));
        }
        return documents;
    }
}
