/*
 * Helpers for web templates kept in a WebTemplate folder under the app base directory: building a
 * template's path, checking that it exists and reading a file as UTF-8 text. PANEL_FEATURES lists
 * two fixed feature names.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class WebTemplateKt {
    public static final List<String> PANEL_FEATURES = java.util.Arrays.asList(new String[]{"share_panel", "reader_mode"});

    static {
        // Runs once when the class loads, printing ## [share_panel, reader_mode] # true.
        System.out.println("## " + PANEL_FEATURES + " # true");
    }

    public static final String getTemplateDir() {
        return AppDirs.getBaseDir() + "/WebTemplate";
    }

    public static final String readFile(String path) {
        Checks.checkParameterNotNull(path, "path");
        String content = null;
        try {
            InputStream is = new FileInputStream(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);

            is.close();

            content = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;
    }


    public static final String getTemplatePath(String name) {
        Checks.checkParameterNotNull(name, "name");
        // Example: name index.html gives the base directory followed by /WebTemplate/index.html.
        return getTemplateDir() + "/" + name;
    }

    public static final boolean templateExists(String url) {
        Checks.checkParameterNotNull(url, "name");
        // The url argument is used as a file name under the template folder.
        return new File(getTemplatePath(url)).exists();
    }
}
