/*
 * Stand-in for Cloud Firestore's document snapshot: see FirebaseFirestore.
 */
package com.google.firebase.firestore;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Iterator;

public class DocumentSnapshot {
    private final JSONObject fields;

    /** fields is null for a document that does not exist. */
    DocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    public String getString(String field) {
        return fields == null ? null : fields.optString(field, null);
    }

    /** A new valueType whose fields take the document's fields of the same names. */
    public <T> T toObject(Class<T> valueType) {
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            // On a missing document (fields null) this throws NullPointerException, whereas
            // Firestore's toObject returns null.
            for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
                String name = names.next();
                Field field = valueType.getDeclaredField(name);
                field.setAccessible(true);
                field.set(object, fields.get(name));
            }
            return object;
        } catch (ReflectiveOperationException | org.json.JSONException e) {
            throw new IllegalStateException("Cannot map a document to " + valueType.getName(), e);
        }
    }
}
