// Stand-in for Firebase Analytics, which no reachable registry serves: a type only, as the app only
// declares a field of it.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {

    private FirebaseAnalytics() {
    }
}
