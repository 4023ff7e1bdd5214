/*
 * Stand-in for Cloud Firestore's client, which no registry here serves. It serves the documents of
 * a JSON database file (collection, then document id, then fields) named by the system property
 * "firestore.db", read anew at each query.
 */
package com.google.firebase.firestore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    /**
     * Needs no initialized FirebaseApp, unlike the real getInstance(), which throws
     * IllegalStateException when the default app is not initialized.
     */
    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /** The documents of one collection by id, empty where the file has no such collection. */
    static JSONObject read(String collectionPath) {
        String file = System.getProperty("firestore.db");
        try {
            JSONObject database = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            JSONObject collection = database.optJSONObject(collectionPath);
            return collection == null ? new JSONObject() : collection;
        } catch (IOException | JSONException | RuntimeException e) {
            throw new IllegalStateException("Cannot read the database file " + file, e);
        }
    }
}
