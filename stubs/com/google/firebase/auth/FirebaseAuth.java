/** Stand-in for sign-in (FirebaseAuth): anonymous sign-in only, no server. */
package com.google.firebase.auth;

import c.c.b.b.j.j;
import c.c.b.b.j.k;
import c.c.d.k.d0.c0;
import c.c.d.k.o;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The signed-in user, null before sign-in. */
    public o f;

    public static FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** Signs in anonymously as a new user with a fresh id; the task succeeds. */
    public j<Void> c() {
        f = new c0(UUID.randomUUID().toString().replace("-", ""));
        k<Void> source = new k<>();
        source.b(null);
        return source.a;
    }
}
