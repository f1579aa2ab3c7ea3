package unnamed;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Posts one event, payload (JSON text), to the log api as one gzip-compressed line, as
 * ReportApiTask posts a log file's lines.
 */
public class EventUploadRequest extends ApiRequest {
    public String payload;

    public EventUploadRequest(RequestContext listener) {
        super(listener);
        request = new RequestParams("");
        request.host = ServerConfig.getInstance().log;
        request.method = "POST";
        request.compressBody = true;
        hasBody = true;
        apiName = "postLogApi";
    }

    @Override
    public void writeBody(OutputStream out) {
        writeGzip(out, payload.getBytes(StandardCharsets.UTF_8));
    }

    /** Only the response's code matters, which ApiRequest keeps in response. */
    @Override
    public void handleResponse(JSONObject json) {
    }
}
