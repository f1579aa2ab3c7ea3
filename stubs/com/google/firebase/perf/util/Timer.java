// Stand-in for a performance-monitoring library type (not served here): only the members this project calls (none).
package com.google.firebase.perf.util;

public abstract class Timer {
}
