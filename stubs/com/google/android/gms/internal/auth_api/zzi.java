// Stand-in for the Play services credentials api implementation: the app only creates it.
package com.google.android.gms.internal.auth_api;

public class zzi {
}
