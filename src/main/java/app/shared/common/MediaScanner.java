/*
 * load picks the extension list for the requested type and walks shared storage depth-first from
 * its root, adding a LocalPhoto for each matching file. The walk runs on the calling thread and
 * visits every readable folder, so it can take long on a full storage.
 */
package app.shared.common;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/** Lists the images or videos in this device's shared storage by walking its folders. */
public final class MediaScanner {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".mkv", ".webm", ".3gp", ".mov", ".avi"};

    private MediaScanner() {
    }

    public static ArrayList<LocalPhoto> load(MediaType type) {
        ArrayList<LocalPhoto> result = new ArrayList<>();
        scan(Environment.getExternalStorageDirectory(), type == MediaType.IMAGE ? IMAGE_EXTENSIONS : VIDEO_EXTENSIONS, result);
        return result;
    }

    private static void scan(File folder, String[] extensions, ArrayList<LocalPhoto> result) {
        // listFiles gives null for an unreadable folder, which quietly ends that branch.
        File[] files = folder != null ? folder.listFiles() : null;
        if (files == null) return;
        for (File file : files) {
            // Names starting with a dot are skipped, files and whole folders alike.
            if (file.getName().startsWith(".")) continue;
            if (file.isDirectory()) {
                scan(file, extensions, result);
            } else {
                // Lower-casing with Locale.US makes the match case-blind the same way under every
                // device locale, so IMG_1.JPG matches .jpg.
                String name = file.getName().toLowerCase(Locale.US);
                for (String extension : extensions) {
                    if (name.endsWith(extension)) {
                        result.add(new LocalPhoto(file.getName(), file.getAbsolutePath()));
                        break;
                    }
                }
            }
        }
    }
}
