/*
 * Static helpers for a WebView app: typed reads and writes of a "settings" preferences store,
 * query and URL building, JSON events pushed into a WebView, parsing of system properties with
 * range checks, routing of errors to a global consumer or the thread's uncaught-exception handler,
 * and small collection, character and number helpers. Each settings accessor fills the shared
 * prefsHolder if it is still null and then reuses it, so all of them read and write the same
 * store.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;

public class WebUtilsKt {
	/**
	 * Receives errors from reportError when set; volatile, so a consumer installed on one thread
	 * is seen by the others.
	 */
	public static volatile Consumer<? super Throwable> errorConsumer;
	/**
	 * Shared settings store, filled on first use by any accessor and kept for later calls.
	 */
	public static AccountPrefs prefsHolder;

	/**
	 * Matching is case sensitive, so "get" counts as neither GET nor HEAD and gives true.
	 */
	public static boolean isNotGetOrHead(String method) {
		return !method.equals("GET") && !method.equals("HEAD");
	}

	public static boolean getBoolean(String key) {
		return getBooleanOr(key, false);
	}
	/**
	 * defVal is returned when the key is absent; it must not be null, since it is unboxed for the
	 * call.
	 */
	public static boolean getBooleanOr(String key, Boolean defVal) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}
		return prefsHolder.prefs.getBoolean(key, defVal);
	}
	public static int getInt(String key) {
		return getIntOr(key, 0);
	}
	public static int getIntOr(String key, int defVal) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}
		return prefsHolder.prefs.getInt(key, defVal);
	}
	public static long getLong(String key) {
		return getLongOr(key, 0L);
	}
	public static long getLongOr(String key, long defVal) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}
		return prefsHolder.prefs.getLong(key, defVal);
	}
	/**
	 * Returns null when the key is absent.
	 */
	public static String getString(String key) {
		return getStringOr(key, null);
	}
	public static String getStringOr(String key, String defVal) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}
		return prefsHolder.prefs.getString(key, defVal);
	}
	/**
	 * Reads a map stored as JSON object text by putStringMap. A missing or empty value gives null,
	 * and text that fails to parse prints the error and also gives null.
	 */
	public static Map<String, String> getStringMap(String key) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}

		String json = prefsHolder.prefs.getString(key, null);
		Map<String, String> map = null;
		if (!TextUtils.isEmpty(json)) {
			try {
				map = JsonUtils.toStringMap(new JSONObject(json));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	public static Set<String> getStringSet(String key) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}
		return prefsHolder.prefs.getStringSet(key, null);
	}

	/**
	 * apply changes the in-memory store at once and writes to disk in the background.
	 */
	public static void removePref(String key) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}
		prefsHolder.prefs.edit().remove(key).apply();
	}

	/**
	 * Joins the encoded path and query, dropping scheme and host; e.g. path /a/b with query x=1
	 * gives /a/b?x=1.
	 */
	public static String buildUrl(Uri parts) {
		String url = parts.getEncodedPath();
		String query = parts.getEncodedQuery();
		if (query != null) {
			url += "?" + query;
		}
		return url;
	}

	/**
	 * Wraps the message's JSON text as the argument to window.NBCallback.subscribeHandler and
	 * evaluates it in the page without waiting for a result.
	 */
	public static void sendToWebView(WebView webView, JSONObject message) {
		StringBuilder script = StringUtils.newBuilder("javascript:window.NBCallback.subscribeHandler(");
		script.append(message.toString());
		script.append(")");
		webView.evaluateJavascript(script.toString(), null);
	}

	// Reads a long system property; returns defaultVal when it is unset and throws on a malformed or out-of-range value.
	public static final long parseLongProperty(String property,
			long defaultVal, long min, long max) {

		// A missing property, or one hidden by a SecurityException, gives null here and leaves
		// defaultVal as the result.
		final String defStr = getSystemProperty(property);

		if (defStr != null) {
			checkRadix(10);
			Long result = null;
			int length = defStr.length();

			// Parses the value in base 10, accumulating negatively so that Long.MIN_VALUE fits.
			parse:
			if (length != 0) {
				int start = 0;
				char firstChar = defStr.charAt(0);
				boolean negative = false;
				// Bound for a positive result, -Long.MAX_VALUE, because digits are gathered as a
				// negative number.
				long limit = -9223372036854775807L;

				// A leading character below '0' can only be a sign; a lone sign or any other such
				// character ends parsing with no result.
				if (firstChar < '0') {
					if (length == 1) {
						break parse;
					}
					if (firstChar == '-') {
						negative = true;
						limit = Long.MIN_VALUE;
					} else if (firstChar != '+') {
						break parse;
					}
					start = 1;
				}

				// Long.MIN_VALUE / 36, the bound used before the real one is computed
				final long limitForMaxRadix = -256204778801521550L;
				long limitBeforeMul = limitForMaxRadix;
				long value = 0;

				for (int i = start; i < length; i++) {
					int digit = Character.digit((int) defStr.charAt(i), 10);
					if (digit < 0) {
						break parse;
					}
					// Falling below limitBeforeMul means value*10 could overflow: the first time,
					// the exact bound limit/10 replaces the coarse one and is checked again; a
					// second crossing stops with no result.
					if (value < limitBeforeMul) {
						if (limitBeforeMul != limitForMaxRadix) {
							break parse;
						}
						limitBeforeMul = limit / 10;
						if (value < limitBeforeMul) {
							break parse;
						}
					}
					value *= 10;
					// Compares before subtracting, so value - digit is never computed when it
					// would pass the limit.
					if (value < limit + digit) {
						break parse;
					}
					value -= digit;
				}

				// Example: "-42" builds 0, -4, -42 and keeps -42; "42" builds the same and negates
				// it to 42.
				result = negative ? value : -value;
			}

			// Empty text, a lone sign, a non-digit or an overflow all leave result null.
			if (result == null) {
				String message = "System property '" + property
						+ "' has unrecognized value '" + defStr + '\'';
				throw new IllegalStateException(message.toString());
			}
			defaultVal = result;
			// Both bounds are inclusive; a value equal to min or max passes.
			if (min > defaultVal || max < defaultVal) {
				String message = "System property '" + property
						+ "' should be in range " + min + ".." + max
						+ ", but is '" + defaultVal + '\'';
				throw new IllegalStateException(message.toString());
			}
		}
		return defaultVal;
	}

	public static final String getSystemProperty(String name) {
		try {
			return System.getProperty(name);
		} catch (SecurityException unused) {
			return null;
		}
	}

	/**
	 * Bit 4 of mask forces min to 1 and bit 8 forces max to Integer.MAX_VALUE; the range check
	 * keeps the result within int bounds, so the cast back to int loses nothing.
	 */
	public static int parseIntPropertyWithDefaults(String name, int defaultVal, int min, int max, int mask, Object unused) {
		if ((mask & 4) != 0) {
			min = 1;
		}
		if ((mask & 8) != 0) {
			max = Integer.MAX_VALUE;
		}

		return (int) parseLongProperty(name, defaultVal, min, max);
	}

	/**
	 * Same mask bits as the int form, with Long.MAX_VALUE as the forced upper bound; e.g. mask 12
	 * parses within 1..Long.MAX_VALUE whatever min and max were passed.
	 */
	public static long parseLongPropertyWithDefaults(String name, long defaultVal, long min, long max, int mask, Object unused) {
		long effectiveMin = (mask & 4) != 0 ? 1L : min;
		long effectiveMax = (mask & 8) != 0 ? Long.MAX_VALUE : max;

		return parseLongProperty(name, defaultVal, effectiveMin, effectiveMax);
	}

	/**
	 * Rethrows VirtualMachineError, ThreadDeath and LinkageError with their own types and returns
	 * normally for anything else, so callers can call it first and then handle the rest.
	 */
	public static void rethrowFatal(Throwable throwable) {
		if (!(throwable instanceof VirtualMachineError)) {
			if (!(throwable instanceof ThreadDeath)) {
				if (!(throwable instanceof LinkageError)) {
					return;
				}

				throw (LinkageError) throwable;
			}

			throw (ThreadDeath) throwable;
		}

		throw (VirtualMachineError) throwable;
	}

	/**
	 * Throws an Error as it is; returns a RuntimeException as it is, or any other Throwable
	 * wrapped in one, for the caller to throw.
	 */
	public static RuntimeException wrapOrThrow(Throwable error) {
		if (error instanceof Error) {
			throw (Error) error;
		}
		if (error instanceof RuntimeException) {
			return (RuntimeException) error;
		}
		return new RuntimeException(error);
	}

	/**
	 * Copies each element the iterator yields, in order, before handing the list to
	 * optimizeReadOnlyList.
	 */
	public static final <T> List<T> toList(ObjectSequence<? extends T> sequence) {
		Intrinsics.checkNotNullParameter(sequence, "$this$toList");
		Intrinsics.checkNotNullParameter(sequence, "$this$toMutableList");
		ArrayList<T> destination = new ArrayList<>();

		Iterator<? extends T> it = sequence.iterator();
		while(it.hasNext()) {
			T element = it.next();
			destination.add(element);
		}
		return CollectionsKt.optimizeReadOnlyList(destination);
	}

	/**
	 * Writes to the store for the given account id, not to the shared settings store.
	 */
	public static void putBooleanIn(String accountId, String key, boolean value) {
		AccountPrefs prefs = AccountPrefs.get(accountId);
		prefs.prefs.edit().putBoolean(key, value).apply();
	}

	public static void putBoolean2(String key, boolean value) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}

		prefsHolder.prefs.edit().putBoolean(key, value).apply();
	}

	public static void putInt2(String key, int value) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}

		prefsHolder.prefs.edit().putInt(key, value).apply();
	}

	public static void putLong(String key, long value) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}
		StringUtils.putLongPref(prefsHolder.prefs, key, value);
	}

	public static void putString(String key, String value) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}
		StringUtils.putStringPref(prefsHolder.prefs, key, value);
	}

	/**
	 * A null or empty map is stored as an empty string, which getStringMap reads back as null. If
	 * an entry fails to go into the JSON object, the error is printed and the entries added before
	 * it are still saved.
	 */
	public static void putStringMap(String key, Map<String, String> value) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}

		AccountPrefs prefs = prefsHolder;
		String json;

		if (value != null && !value.isEmpty()) {
			JSONObject obj = new JSONObject();
			try {
				for (Map.Entry<String, String> entry : value.entrySet()) {
					obj.put(entry.getKey(), entry.getValue());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			json = obj.toString();
		} else {
			json = "";
		}
		StringUtils.putStringPref(prefs.prefs, key, json);
	}

	/**
	 * Converts value with String.valueOf; a null value or empty name appends nothing.
	 */
	public static void appendQueryParam(StringBuilder builder, String name, Object value) {
		if (!TextUtils.isEmpty(name) && value != null) {
			appendEncodedQueryParam(builder, name, String.valueOf(value));
		}
	}

	public static void putStringSet2(String key, Set<String> value) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}
		prefsHolder.prefs.edit().putStringSet(key, value).apply();
	}

	/**
	 * Uses '?' for the first parameter and '&' once the builder holds a '?'; e.g. on "/p" the pair
	 * a and "b c" gives "/p?a=b+c". Empty names or values are skipped, and an encoding failure
	 * appends nothing.
	 */
	public static void appendEncodedQueryParam(StringBuilder builder, String name, String value) {
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
			try {
				String encoded = URLEncoder.encode(value, "utf-8");
				builder.append(builder.indexOf("?") >= 0 ? "&" : "?");
				builder.append(name);
				builder.append("=");
				builder.append(encoded);
			} catch (UnsupportedEncodingException unused) {
			}

		}
	}

	/**
	 * Skips adding a throwable to itself, which Throwable.addSuppressed rejects with
	 * IllegalArgumentException.
	 */
	public static final void addSuppressed(Throwable throwable, Throwable exception) {
		Intrinsics.checkNotNullParameter(throwable, "$this$addSuppressed");
		Intrinsics.checkNotNullParameter(exception, "exception");
		if (throwable != exception) {
			throwable.addSuppressed(exception);
		}
	}
	/**
	 * The list is backed by the array: writes show through in both directions and its size cannot
	 * change.
	 */
	public static final <T> List<T> asFixedList(T[] array) {
		Intrinsics.checkNotNullParameter(array, "$this$asList");
		List<T> identityHashCode = Arrays.asList(array);
		Intrinsics.checkNotNullExpressionValue(identityHashCode, "ArraysUtilJVM.asList(this)");
		return identityHashCode;
	}

	/**
	 * The inner sequence returns the same iterator each time it is asked, so a second walk sees
	 * only what the first left.
	 */
	public static final <T> ObjectSequence<T> asSequence(final Iterator<? extends T> iterator) {
		Intrinsics.checkNotNullParameter(iterator, "$this$asSequence");
		ObjectSequence sequence = new ObjectSequence<T>() {
			@Override
			@SuppressWarnings("unchecked")
			public Iterator<T> iterator() {
				return (Iterator<T>) iterator;
			}
		};
		Intrinsics.checkNotNullParameter(sequence, "$this$constrainOnce");
		return sequence instanceof ConstrainedSequence ? sequence : new ConstrainedSequence(sequence);
	}

	/**
	 * Accepts 2 to 36 inclusive and returns the radix unchanged; anything else throws with the
	 * allowed range in the message.
	 */
	public static final int checkRadix(int radix) {
		if (!(2 <= radix && 36 >= radix)) {
			StringBuilder append = StringUtils.newBuilderWithInt("radix ", radix, " was not in valid range ").append(new IntRange(2, 36));
			String message = append.toString();
			throw new IllegalArgumentException(message.toString());
		}
		return radix;
	}

	/**
	 * Example: in 0..10, 15 gives 10 and -3 gives 0; a minimum above the maximum throws whatever
	 * the value.
	 */
	public static final int coerceInRange(int value, int minimumValue, int maximumValue) {
		if (minimumValue > maximumValue) {
			StringBuilder sb = new StringBuilder();
			sb.append("Cannot coerce value to an empty range: maximum ");
			sb.append(maximumValue);
			sb.append(" is less than minimum ");
			sb.append(minimumValue);
			sb.append('.');
			throw new IllegalArgumentException(sb.toString());
		} else if (value < minimumValue) {
			return minimumValue;
		} else {
			return value > maximumValue ? maximumValue : value;
		}
	}


	/**
	 * Returns the real size for a Collection and the caller's estimate i for any other Iterable,
	 * which is not walked.
	 */
	public static final <T> int collectionSizeOrDefault(Iterable<? extends T> iterable, int i) {
		Intrinsics.checkNotNullParameter(iterable, "$this$collectionSizeOrDefault");
		return iterable instanceof Collection ? ((Collection) iterable).size() : i;
	}

	public static final Object failureOf(Throwable exception) {
		Intrinsics.checkNotNullParameter(exception, "exception");
		return ResultKt.createFailure(exception);
	}

	/**
	 * The lower-case check catches characters whose upper-case forms differ but whose lower-case
	 * forms match.
	 */
	public static final boolean charEquals(char char1, char char2, boolean ignoreCase) {
		if (char1 == char2) {
			return true;
		}
		if (!ignoreCase) {
			return false;
		}
		char upperCase = Character.toUpperCase(char1);
		char upperCase2 = Character.toUpperCase(char2);
		if (upperCase != upperCase2) {
			return Character.toLowerCase(char1) == Character.toLowerCase(char2);
		}
		return true;
	}

	/**
	 * A primitive class is swapped for its wrapper, e.g. int gives Integer.class and void gives
	 * Void.class; any other class comes back unchanged.
	 */
	public static final <T> Class<T> toBoxedClass(KClass<T> classHandle) {
		Class type = ((ClassBasedDeclarationContainer) classHandle).getJClass();
		if (!type.isPrimitive()) {
			return type;
		}
		switch (type.getName()) {
			case "double":
				type = Double.class;
				break;
			case "int":
				type = Integer.class;
				break;
			case "byte":
				type = Byte.class;
				break;
			case "char":
				type = Character.class;
				break;
			case "long":
				type = Long.class;
				break;
			case "void":
				type = Void.class;
				break;
			case "boolean":
				type = Boolean.class;
				break;
			case "float":
				type = Float.class;
				break;
			case "short":
				type = Short.class;
				break;
			default:
				break;
		}
		return type;
	}


	public static final String simpleClassName(Object obj) {
		return obj.getClass().getSimpleName();
	}

	/**
	 * Identity hash in lower-case hex, unaffected by any hashCode override.
	 */
	public static final String hexIdentityHash(Object obj) {
		return Integer.toHexString(System.identityHashCode(obj));
	}

	// Cuts the string to the given width, counting characters above U+00FF as two.
	public static String truncate(String str, int width, boolean ellips) {
		char[] chars = str.toCharArray();
		int i, len;
		// Each character counts at least one, so at most width characters are copied and the
		// buffer cannot overflow.
		char[] charSub = new char[width + 1];

		// Stops at the first character that would push the count past width; e.g. "ab", a CJK
		// character, then "c" at width 3 keeps "ab", and with ellips set returns "ab...".
		for (i = 0, len = 0; i < chars.length; i++) {
			char tmpC = chars[i];
			if (tmpC > 255) {
				len += 2;
			} else {
				len++;
			}
			if (len > width) {
				break;
			}
			charSub[i] = chars[i];
		}
		String ret = new String(charSub, 0, i);
		return i < chars.length && ellips ? ret + "..." : ret;
	}

	/**
	 * A missing key counts as 0, so the first call stores 1; the read and the write are separate
	 * steps.
	 */
	public static void incrementCounter(String key) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}

		int count = prefsHolder.prefs.getInt(key, 0) + 1;

		prefsHolder.prefs.edit().putInt(key, count).apply();
	}

	public static boolean hasPref(String key) {
		if (prefsHolder == null) {
			prefsHolder = AccountPrefs.get("settings");
		}

		return prefsHolder.prefs.contains(key);
	}

	/**
	 * Matches the domain itself or any subdomain; the dot prefix stops "notexample.org" from
	 * matching "example.org".
	 */
	public static boolean isDomainMatch(String host, String domain) {
		if (TextUtils.isEmpty(host)) {
			return false;
		}
		return host.equals(domain) || host.endsWith('.' + domain);
	}

	/**
	 * HTML data URLs are refused before parsing. Otherwise true when the host matches a listed
	 * domain or the configured server root, or when the URL points into the app base directory or
	 * bundled assets; a URL without a host can pass only through those file prefixes.
	 */
	public static boolean isTrustedUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		if (url.startsWith("data:text/html;")) {
			return false;
		}

		Uri uri = Uri.parse(url);
		String host = uri.getHost();

		return isDomainMatch(host, "site-a.example")
				|| isDomainMatch(host, "site-b.example")
				|| isDomainMatch(host, "site-c.example")
				|| isDomainMatch(host, "site-d.example")
				|| isDomainMatch(host, "site-e.example")
				|| isDomainMatch(host, "site-f.example")
				|| isDomainMatch(host, "site-g.example")
				|| isDomainMatch(host, "site-h.example")
				|| isDomainMatch(host, "site-i.example")
				|| isDomainMatch(host, "site-j.example")
				|| isDomainMatch(host, ServerConfig.getInstance().root)
				|| url.startsWith(StringUtils.newBuilder("file://").append(AppDirs.getBaseDir()).toString())
				|| url.startsWith("file:///android_asset/");
	}

	/**
	 * Counts both Java whitespace and Unicode space characters, so a no-break space qualifies.
	 */
	public static final boolean isWhitespaceChar(char c) {
		return Character.isWhitespace(c) || Character.isSpaceChar(c);
	}

	public static final <T> Lazy<T> lazyValue(Function0<? extends T> initializer) {
		Intrinsics.checkNotNullParameter(initializer, "initializer");
		return LazyKt.lazy(initializer);
	}

	public static final <T> List<T> singletonList(T element) {
		List<T> singleton = Collections.singletonList(element);
		Intrinsics.checkNotNullExpressionValue(singleton, "java.util.Collections.singletonList(element)");
		return singleton;
	}

	/**
	 * Shifts a negative remainder up by other; e.g. -7 and 3 give -1 and then 2. An other of zero
	 * throws ArithmeticException.
	 */
	public static final int positiveMod(int value, int other) {
		int rv = value % other;
		return rv < 0 ? rv + other : rv;
	}

	/**
	 * A null error becomes a NullPointerException. BackpressureException, IllegalStateException,
	 * NullPointerException, IllegalArgumentException and ValidationException2 pass through as they
	 * are; anything else is wrapped in UndeliverableException.
	 */
	public static void reportError(Throwable error) {
		Consumer<? super Throwable> c = errorConsumer;
		if (error == null) {
			error = new NullPointerException("onError called with a null Throwable. Null values are generally not allowed in 3.x operators and sources.");
		} else {
			boolean isBug;
			if (!(error instanceof BackpressureException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof ValidationException2)) {
				isBug = false;
			} else {
				isBug = true;
			}

			if (!isBug) {
				error = new UndeliverableException(error);
			}
		}

		// If the consumer itself throws, that failure goes to the uncaught-exception handler and
		// the error is then delivered there too, as when no consumer is set.
		if (c != null) {
			try {
				c.accept(error);
				return;
			} catch (Throwable handlerError) {
				handlerError.printStackTrace();
				Thread thread = Thread.currentThread();
				Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
				handler.uncaughtException(thread, handlerError);
			}
		}

		error.printStackTrace();
		Thread thread = Thread.currentThread();
		Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
		handler.uncaughtException(thread, error);
	}

	/**
	 * Sends nothing when either argument is null; the message names the onShow event and carries
	 * the scene id inside params.
	 */
	public static void notifySceneShown(WebView webView, String sceneId) {
		if (webView != null && sceneId != null) {
			JSONObject msg = StringUtils.newJsonObject("event", "onShow");
			JSONObject params = new JSONObject();
			JsonUtils.putString(params, "scene", sceneId);
			JsonUtils.putJsonObject(msg, "params", params);
			sendToWebView(webView, msg);
		}

	}

	/**
	 * Same shape as notifySceneShown, with the onHide event.
	 */
	public static void notifySceneHidden(WebView webView, String sceneId) {
		if (webView != null && sceneId != null) {
			JSONObject msg = StringUtils.newJsonObject("event", "onHide");
			JSONObject params = new JSONObject();
			JsonUtils.putString(params, "scene", sceneId);
			JsonUtils.putJsonObject(msg, "params", params);
			sendToWebView(webView, msg);
		}

	}

	/**
	 * Sizes a hash table for load factor 0.75: e.g. 10 gives (int)(10/0.75+1) = 14. Negatives come
	 * back unchanged, 0 to 2 get one added, and 2^30 or more gives Integer.MAX_VALUE.
	 */
	public static final int expandCapacity(int expectedSize) {
		return expectedSize < 0 ? expectedSize : (expectedSize < 3 ? expectedSize + 1 : (expectedSize < 1073741824 ? (int) ((float) expectedSize / 0.75F + 1.0F) : Integer.MAX_VALUE));
	}
}
