package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's value listener.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError error);
}
