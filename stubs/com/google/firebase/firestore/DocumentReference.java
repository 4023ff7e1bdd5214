/*
 * Stand-in for Cloud Firestore's document reference: see FirebaseFirestore.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final String collectionPath;
    private final String id;

    DocumentReference(String collectionPath, String id) {
        this.collectionPath = collectionPath;
        this.id = id;
    }

    /**
     * Completes with the stored document; a missing one gives a snapshot with no fields. An
     * unreadable database file fails the task, as the real client does when it cannot reach it.
     */
    public Task<DocumentSnapshot> get() {
        try {
            // The task is already complete when returned, whereas the real client completes it
            // asynchronously later.
            return Tasks.forResult(new DocumentSnapshot(FirebaseFirestore.read(collectionPath).optJSONObject(id)));
        } catch (IllegalStateException e) {
            return Tasks.forException(e);
        }
    }
}
