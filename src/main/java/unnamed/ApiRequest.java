/*
 * Base for HTTP API calls: execute opens an instrumented HttpURLConnection to the request's URL,
 * optionally posts a body from writeBody, decodes gzip or deflate replies and passes the text to
 * readResponse. readResponse trims the text to its outermost braces, parses JSON, hands it to the
 * subclass's handleResponse and stores an ApiResponse, starting a background re-login when the
 * code is 33. Failures and non-200 statuses are retried by calling execute again until retriesLeft
 * runs out, while reportError and reportLatency log mapped or sampled api_report events.
 * waitForSlot and waitForCompletion hand the request to TaskDispatcher instead of running it
 * inline.
 */
package unnamed;

import android.content.ContentValues;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.renteto.ParticleApplication;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * abstract class for all Api requests
 *
 */
public abstract class ApiRequest extends ApiTask {
    /**
     * Supplies URL and method, receives retry=1 on the last attempt and carries compressBody;
     * GetPushRequest and ListRequest set it in their constructors, and execute dereferences it
     * without a null check.
     */
    public RequestParams request = null;
    /**
     * Null until execute or readResponse assigns it; ensureResponse replaces null with a -9999
     * code so later code sees an object.
     */
    public ApiResponse response = null;
    /**
     * Only consulted for non-GET methods; when true, execute switches to POST and calls writeBody,
     * which then has to be overridden.
     */
    public boolean hasBody = false;
    /**
     * Default true; only then does readResponse parse JSON, call handleResponse and build
     * response.
     */
    public boolean parseJson = true;

    public boolean isPaused = false;

    // for measuring latency
    public static Random random = new Random(System.currentTimeMillis());
    /**
     * Names the API in every analytics event; the names getLogApi, postLogApi and
     * qa-offline-log-api suppress reportError events.
     */
    public String apiName = "unknown";
    /**
     * Both come from SystemClock.elapsedRealtime; startTime is reset before each connection
     * attempt and endTime after reading finishes, so a retry restarts the measurement.
     */
    public long startTime = 0;
    public long endTime = 0;

    /**
     * With the default 2, execute makes at most two attempts: entry decrements to 1, the retry
     * decrements to 0, and a further call throws ApiException(3) before connecting.
     */
    public int retriesLeft = 2; // number of retries left if request fails.

    public ApiRequest(RequestContext context) {
        super(context);
    }

    /**
     * Connection timeout in milliseconds used by execute; an override changes only this, while the
     * read timeout stays fixed at 8 s.
     */
    public int getConnectTimeout() {
        return 4000;
    }

    /**
     * Called by readResponse before the code is normalized and before response is reassigned, so
     * during the call the field still holds its previous value.
     */
    public abstract void handleResponse(JSONObject json);

    /**
     * The default throw lands in execute's generic catch, which retries and finally fails with
     * code 800.
     */
    public void writeBody(OutputStream os) throws ApiException {
        throw new ApiException(TaskErrorCodes.WRITE_POST_CONTENT_NOT_IMPLEMENTED);
    }

    /**
     * Hook run just before the final ApiException, both when attempts run out and when there is no
     * network.
     */
    public void onRequestFailed() {
        // to be implemented in subclasses
    }

    @Override
    public void execute() throws ApiException, TaskException {
        // A request that has used up its attempts fails with code 3 without touching the network.
        if (retriesLeft < 1) {
            throw new ApiException(3);
        }

        retriesLeft--;

        URL url;
        HttpURLConnection urlConnection = null;
        boolean retryAfterStatus = false;
        if (ParticleAppUtils.isNetworkConnected()) {
            // retriesLeft is now 0 only on the final attempt, so e.g. the second call of a default
            // request carries retry=1.
            if (retriesLeft < 1) {
                request.putInt("retry", 1); // add request parameter for last retry
            }
            try {
                // Only spaces are escaped; other characters in the URL must already be encoded.
                String urlStr = request.getUrl().replace(" ", "%20");
                url = new URL(urlStr);
            }
            catch (MalformedURLException ex) {
                ex.printStackTrace();
                throw new ApiException(TaskErrorCodes.URL_FORMAT_ERROR);
            }
            startTime = SystemClock.elapsedRealtime();
            try {
                // The connection is wrapped by Firebase Performance instrumentation before any
                // property is set.
                urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                urlConnection.setConnectTimeout(getConnectTimeout());
                urlConnection.setReadTimeout(8 * 1000);
                // Advertising both encodings is why the 200 branch below checks Content-Encoding
                // and picks a gzip or inflater stream.
                urlConnection.addRequestProperty("Accept-Encoding", "gzip, deflate");

                // set cookie in request header if available
                String cookie = AppSettingsManager.getInstance().cookie;
                if (cookie != null) {
                    urlConnection.setRequestProperty("Cookie", cookie);
                }

                BufferedInputStream in;
                // getInputStream both sends the request and opens the reply; for a status of 400
                // or above HttpURLConnection throws here, so those replies take the exception path
                // rather than the status branch.
                if (request.method.equalsIgnoreCase("GET")) {
                    in = new BufferedInputStream(urlConnection.getInputStream());
                }
                else {
                    if (hasBody) {
                        urlConnection.setDoInput(true);
                        urlConnection.setDoOutput(true);
                        urlConnection.setRequestMethod("POST");
                        urlConnection.setUseCaches(false);
                        // Redirects are not followed for POST, so a 3xx reply reaches the non-200
                        // branch and is retried.
                        urlConnection.setInstanceFollowRedirects(false);
                        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        if (request.compressBody) {
                            // Only the header is set here; writeBody must do the compressing
                            // itself, for example via writeGzip.
                            urlConnection.setRequestProperty("Content-Encoding", "gzip");
                        }
                        OutputStream out = new BufferedOutputStream(urlConnection.getOutputStream());
                        // Flushing and closing before getInputStream sends the whole body before
                        // the reply is read.
                        writeBody(out);
                        out.flush();
                        out.close();
                    }

                    in = new BufferedInputStream(urlConnection.getInputStream());
                }

                int status = urlConnection.getResponseCode();
                // Any other status that gets this far, such as 204 or an unfollowed redirect, is
                // stored in response and reported as 702; with attempts left the retry runs after
                // finally disconnects this connection.
                if (status != HttpURLConnection.HTTP_OK) {
                    response = new ApiResponse(status, urlConnection.getResponseMessage(), null);
                    reportError(null, status);
                    if (retriesLeft > 0) {
                        // retry.
                        retryAfterStatus = true;
                    }
                }
                else {
                    // Matched case-insensitively; an unknown encoding or none is read as plain
                    // text.
                    String encoding = urlConnection.getHeaderField("Content-Encoding");
                    if (encoding != null) {
                        if (encoding.equalsIgnoreCase("gzip")) {
                            InputStream unzipped = new GZIPInputStream(in);
                            readResponse(unzipped);
                        }
                        else if (encoding.equalsIgnoreCase("deflate")) {
                            readResponse(new InflaterInputStream(in));
                        }
                        else {
                            readResponse(in);
                        }
                    }
                    else {
                        readResponse(in);
                    }

                    // Only reached after a successful read, since readResponse throws on failure.
                    reportLatency();
                }
            }
            catch (Exception ex) {
                // FeedRequest is the exception type readResponse raises for read and parse
                // failures; its stack trace is not printed here.
                if (!(ex instanceof FeedRequest)) {
                    ex.printStackTrace();
                }
                int errCode = 800;
                // Only these three kinds go through reportError; any other exception, such as the
                // IOException for an error status, keeps the generic code 800 and logs nothing.
                if (ex instanceof FeedRequest || ex instanceof ConnectTimeoutException ||
                        ex instanceof UnknownHostException) {
                    errCode = reportError(ex, -1);
                }

                // The retry runs inside the catch, so this attempt's connection is disconnected
                // only after the nested execute returns, and a nested failure propagates out of
                // this call.
                if (retriesLeft > 0) {
                    // retry.
                    execute();
                }
                else {
                    onRequestFailed();
                    throw new ApiException(errCode);
                }
            }
            finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            // When the last attempt gets a non-200 status no retry is set, so execute returns
            // normally with response holding that status.
            if (retryAfterStatus) {
                execute();
            }
        }
        else {
            // no network connection
            retriesLeft = 0;
            // Without a connection nothing is retried: retriesLeft is cleared so a later execute
            // fails at the entry guard, and a latency of -1 is logged before code 3 is thrown.
            onRequestFailed();

            ContentValues cv = new ContentValues();
            cv.put("api", apiName);
            cv.put("latency", "-1");
            ParticleAppUtils.logEventWithValues("api_report", "api call", cv);

            throw new ApiException(3);
        }
    }

    @Override
    public void ensureResponse() {
       // Guarantees a non-null response before the base class runs, with -9999 standing for no
       // reply at all.
       if (response == null) {
           response = new ApiResponse(-9999, null, null);
       }
       super.ensureResponse();
    }

    /**
     * Tries to enqueue the request, retrying up to 3 times.
     */
    public void waitForSlot() {
        // Up to four enqueue attempts, 10 ms apart; the final result is discarded, so the caller
        // cannot tell whether the request was accepted, and an interrupt only cuts one sleep
        // short.
        boolean result = TaskDispatcher.getInstance().enqueueTask(this);
        int retries = 3;
        while (!result && retries > 0) {
            try {
                Thread.sleep(10); // sleep 10ms
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            result = TaskDispatcher.getInstance().enqueueTask(this);
            retries--;
        }
    }

    /**
     * Tries to post the request to a worker, retrying up to 3 times.
     */
    public void waitForCompletion() {
        // Same loop as waitForSlot but through postToWorker: four tries in all, at most about 30
        // ms of sleeping, result discarded.
        boolean result = TaskDispatcher.getInstance().postToWorker(this);
        int retries = 3;
        while (!result && retries > 0) {
            try {
                Thread.sleep(10); // sleep 10ms
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
            result = TaskDispatcher.getInstance().postToWorker(this);
            retries--;
        }
    }

    /**
     * The whole payload is compressed in memory, then written to out in one call. An IOException
     * is printed and rethrown unchecked.
     */
    public void writeGzip(OutputStream out, byte[] payload) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(baos);
            gos.write(payload);
            // Closing the gzip stream before toByteArray writes its trailer; reading the buffer
            // first would give an incomplete gzip stream.
            gos.close();
            byte[] written = baos.toByteArray();
            baos.close();
            out.write(written);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    public void readResponse(InputStream in) throws FeedRequest {
        // This local builder shadows the response field, which is assigned only after JSON
        // parsing.
        StringBuilder response = new StringBuilder();
        try {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            // Decoded as UTF-8 in 2048-char chunks until read returns -1.
            char[] buffer = new char[2048];
            int charRead;

            do {
                charRead = reader.read(buffer);
                if (charRead > 0) {
                    response.append(buffer, 0, charRead);
                }
            }
            while (charRead > -1);

            in.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
            // I/O errors map to error code 4, which reportError reports as 704.
            throw new FeedRequest(4);
        }
        catch (Throwable ex) {
            ex.printStackTrace();
            // For any other throwable a partial body of at least 10 characters is kept and
            // processed; shorter text fails as READ_RESPONSE_FAILED.
            if (response.length() < 10) {
                throw new FeedRequest(TaskErrorCodes.READ_RESPONSE_FAILED);
            }
        }
        endTime = SystemClock.elapsedRealtime();

        String data = response.toString();
        // An empty body counts as a read failure, so it goes through execute's retry handling.
        if (TextUtils.isEmpty(data) && request != null) {
            throw new FeedRequest(TaskErrorCodes.READ_RESPONSE_FAILED);
        }

        if (parseJson) {
            JSONObject jdata;

            try {
                // Keeps the text from the first '{' through the last '}', so abc{"code":0}xyz
                // parses as {"code":0}; with no '{', indexOf gives -1, substring throws and the
                // result is JSON_PARSE_FAILED.
                data = data.substring(data.indexOf("{"), data.lastIndexOf("}") + 1);
                jdata = new JSONObject(data);
            }
            catch (StringIndexOutOfBoundsException ex) {
                ex.printStackTrace();
                throw new FeedRequest(TaskErrorCodes.JSON_PARSE_FAILED);
            }
            catch (Exception ex) {
                ex.printStackTrace();
                throw new FeedRequest(TaskErrorCodes.JSON_PARSE_FAILED);
            }

            String status = JsonUtils.optString(jdata, "status");
            // code defaults to -1 when absent.
            int code = JsonUtils.optInt(jdata, "code", -1);
            String message = JsonUtils.optString(jdata, "reason");

            handleResponse(jdata);

            // Either a zero code or a status of success counts as success; e.g.
            // {"status":"success","code":5} is stored with code 0.
            if (code == 0 || "success".equalsIgnoreCase(status)) {
                code = 0;
            }

            // Codes of -1 and up, including a missing code, use the explicit code and reason; e.g.
            // code -5 goes to the ApiResponse(JSONObject) constructor instead.
            if (code >= -1) {
                this.response = new ApiResponse(code, message, jdata);
            }
            else {
                this.response = new ApiResponse(jdata);
            }

            // code 33 triggers a background re-login
            if (this.response != null && this.response.code == 33) {
                // Login requests themselves are excluded, so a failing re-login does not start
                // another one.
                if (this instanceof AuthErrorEvent) {
                    // it's an auth job, do not process
                    return;
                }

                // Allow a background login at most once every 30 minutes.
                final long MIN_LOGIN_INTERVAL = 30 * 60 * 1000;

                // The application object is the lock all requests share, so checking sentFlag and
                // the timestamp and updating them happen as one step.
                synchronized (ParticleApplication.instance) {
                    // Only one login request is sent for concurrent api requests.
                    if (AppState.sentFlag) {
                        // already sent a login request, do nothing
                        return;
                    }

                    long lastLoginBackgroundTime = WebUtilsKt.getLong("last_login_background_time");
                    long currentTime = System.currentTimeMillis();
                    // Example: a previous background login 10 minutes ago returns here, one 31
                    // minutes ago proceeds.
                    if ((currentTime - lastLoginBackgroundTime) < MIN_LOGIN_INTERVAL) {
                        return;
                    }
                    else {
                        WebUtilsKt.putLong("last_login_background_time", currentTime);
                        // The timestamp and flag are set before any login is built; of the
                        // branches below only the no-username one clears the flag again.
                        AppState.sentFlag = true;
                    }
                }
                // The stored account type picks the route: 0 and 1 log in with the username, 2
                // reuses a third-party token, and anything else sends the login-again broadcast.
                UserProfile settings = AppSettingsManager.getInstance().getConfigStore();
                int accountType = settings.accountType;
                switch (accountType) {
                    case 0:
                    case 1: {
                        if (settings.username != null) {
                            // With stored credits, they are sent as the password together with
                            // username, appid and deviceID.
                            if (settings.credits != null) {
                                String username = settings.username;
                                String password = settings.credits;
                                AuthErrorEvent e = new AuthErrorEvent(LoginStateHelper.LOGIN_LISTENER);
                                if (username != null && password != null) {
                                    e.username = username;
                                    e.request.params.put("username", username);
                                    e.password = password;
                                    e.request.params.put("password", password);
                                    e.request.params.put("appid", "YOUR_APP_ID");
                                    e.request.params.put("deviceID", OfflineReportLogger.getInstance().reportName);
                                }
                                e.waitForSlot();
                            }
                            else {
                                // Without credits, only usernames starting with HG_ or hg_ log in
                                // silently, using a password derived from the name.
                                if (settings.username.startsWith("HG_") || settings.username.startsWith("hg_")) {
                                    String username = settings.username;
                                    AuthErrorEvent e = new AuthErrorEvent(LoginStateHelper.LOGIN_LISTENER);
                                    // HG_abc keeps its case, while hg_abc and HG_a@b are
                                    // lowercased; the password is always derived from the
                                    // lowercased form and the original name.
                                    if (username.startsWith("HG_") && !username.contains("@")) {
                                        e.username = username;
                                    }
                                    else {
                                        e.username = username.toLowerCase();
                                    }
                                    e.request.params.put("username", e.username);
                                    String pw = PasswordEncryptor.encrypt(username.toLowerCase(), username);
                                    e.password = pw;
                                    e.request.params.put("password", pw);
                                    e.request.params.put("deviceID", OfflineReportLogger.getInstance().reportName);
                                    e.waitForSlot();
                                }
                                else {
                                    LoginStateHelper.sendLoginAgainBroadcast();
                                }
                            }
                        }
                        else {
                            // No username means no login goes out, so sentFlag is released for the
                            // next code 33.
                            AppState.sentFlag = false;
                        }
                        break;
                    }
                    case 2:
                    {
                        if (!TextUtils.isEmpty(settings.token) && !TextUtils.isEmpty(settings.thirdUid)) {
                            // 2,592,000 seconds, kept when thirdExpire is null or not a number,
                            // since parseLong throws in both cases.
                            long expirationSeconds = 30 * 24 * 60 * 60; // default: 30 days
                            try {
                                expirationSeconds = Long.parseLong(settings.thirdExpire);
                            } catch (Exception ex) { /* do nothing */ }
                            LoginSuccessEvent event = new LoginSuccessEvent(LoginStateHelper.LOGIN_LISTENER);
                            event.setLoginParams(settings.thirdUid, settings.token, expirationSeconds,
                                    settings.thirdPartyType, false, settings.thirdPartyExtra, false);
                            event.waitForSlot();
                        }
                        else {
                            LoginStateHelper.sendLoginAgainBroadcast();
                        }
                        break;
                    }
                    default: {
                        LoginStateHelper.sendLoginAgainBroadcast();
                        break;
                    }
                }
            }
        }
        else {
            // With parseJson off, reading always ends here and reaches execute as
            // NON_JSON_RESPONSE_ERROR.
            try {
                throw new ApiException(TaskErrorCodes.WRITE_POST_CONTENT_NOT_IMPLEMENTED);
            }
            catch (ApiException ex) {
                throw new FeedRequest(TaskErrorCodes.NON_JSON_RESPONSE_ERROR);
            }
        }
    }

    public final void reportLatency() {
        // nextInt(100) == 3 holds for one of 100 equally likely values, so about 1% of successful
        // calls are logged.
        if (random.nextInt(100) == 3) {
            long end = endTime;
            // endTime stays 0 until a read completes, so a request that never finished reading is
            // skipped.
            if (end > 0) {
                long duration = end - startTime;
                ContentValues cv = new ContentValues();
                cv.put("api", apiName);
                cv.put("latency", String.valueOf(duration));
                // Sampled successes are always logged with response 200, not the server's code.
                cv.put("response", String.valueOf(200));
                ParticleAppUtils.logEventWithValues("api_report", "api call", cv);
            }
        }
    }

    /**
     * Returns the mapped error code for execute to throw and logs an event only for codes below
     * 800; e.g. HTTP 404 gives 702, an UnknownHostException 700, and a FeedRequest with code 4
     * gives 704.
     */
    public final int reportError(Exception ex, int responseCode) {
        // log apis are not reported
        if (TextUtils.equals(apiName, "getLogApi") || TextUtils.equals(apiName, "postLogApi")
            || TextUtils.equals(apiName, "qa-offline-log-api")) {
            // Log APIs get the generic 800 and no event, so their failures generate no api_report
            // traffic of their own.
            return 800;
        }
        ContentValues cv = new ContentValues();
        cv.put("api", apiName);
        cv.put("host", request.getUrl());
        // Latency runs from the current attempt's startTime up to now, including any partial read.
        cv.put("latency", String.valueOf(SystemClock.elapsedRealtime() - startTime));
        int reportedCode = 800;
        // A positive responseCode wins over ex; execute passes -1 with exceptions and the status
        // with null otherwise.
        if (responseCode > 0) {
            // execute only calls this with non-200 statuses, so from there the result is 702.
            if (responseCode == 200) {
                reportedCode = 703;
                cv.put("response", "703");
            }
            else {
                reportedCode = 702;
                cv.put("response", "702");
            }
        }
        else if (ex != null) {
            if (ex instanceof UnknownHostException) {
                reportedCode = 700;
                cv.put("response", "700");
            }
            else if (ex instanceof ConnectTimeoutException) {
                reportedCode = 701;
                cv.put("response", "701");
            }
            else if (ex instanceof FeedRequest) {
                // Other FeedRequest codes, such as parse failures, stay at 800 and are not logged,
                // although the exception name is still added.
                if (((FeedRequest)ex).errorCode == 4) {
                    reportedCode = 704;
                    cv.put("response", "704");
                }
            }
            cv.put("exception", ex.getClass().getSimpleName());
        }

        // Codes 700 to 704 are logged; 800 is returned without an event.
        if (reportedCode < 800) {
            ParticleAppUtils.logEventWithValues("api_report", "api call", cv);
        }
        return reportedCode;
    }
}
