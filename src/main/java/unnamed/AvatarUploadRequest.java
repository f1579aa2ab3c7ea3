/*
 * Sends the file at path as the body of a POST and keeps the address of the stored image from the
 * answer. imageUrl stays null unless the answer has a result object.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Posts an image file as the signed-in user's avatar; imageUrl is the address the server gives
 * the stored image.
 */
public class AvatarUploadRequest extends ApiRequest {
    public final String path;
    public String imageUrl;

    public AvatarUploadRequest(String path, RequestContext listener) {
        super(listener);
        this.path = path;
        request = new RequestParams("user/upload-avatar");
        request.method = "POST";
        hasBody = true;
        apiName = "upload-avatar";
    }

    @Override
    public void writeBody(OutputStream os) throws ApiException {
        // Copies the file to the request in 8 KB chunks, so the whole image is never held in
        // memory. A missing or unreadable file becomes error code 4, and the stream is closed
        // either way.
        try (InputStream in = new FileInputStream(path)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                os.write(buffer, 0, count);
            }
        } catch (IOException e) {
            throw new ApiException(4);
        }
    }

    @Override
    public void handleResponse(JSONObject json) {
        JSONObject result = json.optJSONObject("result");
        if (result != null) {
            // optString gives an empty string rather than null when profile_url is absent.
            imageUrl = result.optString("profile_url");
        }
    }
}
