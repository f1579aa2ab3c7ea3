// Stand-in for Firebase Performance's URL connection instrumentation: no metrics are collected.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
