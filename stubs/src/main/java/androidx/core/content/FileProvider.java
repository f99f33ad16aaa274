// Stand-in for androidx's FileProvider: content URIs for files under the app's files folder.
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class FileProvider {

    /** The content URI of a file; IllegalArgumentException for a file outside the files folder. */
    public static Uri e(Context context, String authority, File file) {
        String root;
        String path;
        try {
            root = context.getFilesDir().getCanonicalPath();
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
        // There is one fixed root, the files folder, always named files in the uri; androidx reads
        // its roots from the provider's paths XML.
        if (!path.startsWith(root + "/")) {
            throw new IllegalArgumentException("Failed to find configured root that contains " + path);
        }
        return new Uri.Builder().scheme("content").authority(authority)
                .path("files" + path.substring(root.length())).build();
    }
}
