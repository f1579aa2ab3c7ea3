// Stand-in for the Play services credentials api client: no credentials client is ever built in this build.
package com.google.android.gms.internal.auth_api;

import com.google.android.gms.common.api.Api;

public abstract class zzr implements Api.Client {
}
