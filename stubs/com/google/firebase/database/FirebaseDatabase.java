package com.google.firebase.database;

import com.google.gson.JsonObject;

/**
 * Stand-in for Firebase Realtime Database: one in-memory JSON tree per process, reached through
 * references by path. Nothing is sent over the network.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    final JsonObject root = new JsonObject();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
