/*
 * HTTP callback that unzips a successful response body into the template path for dirPath. Only
 * after extraction does it store value under key, so a failed unzip never records the key. onError
 * and unsuccessful responses do nothing beyond parameter checks.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloadCallback implements HttpCallback {

  public final String key;
  public final String value;

  public FileDownloadCallback(String dirPath, String key, String value) {
    this.dirPath = dirPath;
    this.key = key;
    this.value = value;
  }

  public final String dirPath;

  @Override
  public void onError(Call call, IOException e) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(e, "e");
  }

  @Override
  public void onResponse(Call call, Response response) {
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");

    if (response.isSuccessful()) {
      try {
        ResponseBody body = response.body();
        // A null body throws here, and the catch below handles it like any extraction failure.
        Intrinsics.checkNotNull(body);
        ParticleAppUtils.unzipStream(body.byteStream(), WebTemplateKt.getTemplatePath(this.dirPath));
        WebUtilsKt.putString(this.key, this.value);
      } catch (Throwable th) {
        File file = new File(WebTemplateKt.getTemplatePath(this.dirPath));
        if (file.exists()) {
          File[] listFiles = file.listFiles();
          // listFiles can return null, for example when the path is not a directory, so deletion
          // is skipped in that case.
          if (listFiles != null) {
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
              ParticleAppUtils.deleteRecursively(listFiles[i]);
            }
          }
        }
        CrashReporter.getInstance().recordException(th);
      }
    }
  }
}
