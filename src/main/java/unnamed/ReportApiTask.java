package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Posts one offline report log file (payload is its path) to the log api, gzip compressed; the
 * body is the file's lines, one event each.
 */
public class ReportApiTask extends ApiRequest {
    public final String payload;

    public ReportApiTask(RequestContext listener, String payload) {
        super(listener);
        this.payload = payload;
        request = new RequestParams("");
        request.host = ServerConfig.getInstance().log;
        request.method = "POST";
        request.compressBody = true;
        request.put("file", OfflineReportLogger.getInstance().stripLogName(payload));
        hasBody = true;
        apiName = "postLogApi";
    }

    @Override
    public void writeBody(OutputStream out) throws ApiException {
        File file = new File(payload);
        byte[] content = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < content.length) {
                int n = in.read(content, read, content.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } catch (IOException e) {
            throw new ApiException(TaskErrorCodes.WRITE_POST_CONTENT_NOT_IMPLEMENTED);
        }
        writeGzip(out, content);
    }

    /** Only the response's code matters, which ApiRequest keeps in response. */
    @Override
    public void handleResponse(JSONObject json) {
    }
}
