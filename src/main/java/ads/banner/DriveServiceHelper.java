package ads.banner;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs the Drive screen's Drive v3 calls off the main thread and hands back gms Tasks. */
public class DriveServiceHelper {
    /** Drive's root URL: the system property drive.root.url, by default Google's. */
    public static final String ROOT_URL = System.getProperty("drive.root.url", Drive.DEFAULT_ROOT_URL);
    private static final String FIELDS = "files(id, name, mimeType, thumbnailLink, webViewLink, webContentLink, size)";
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Drive driveService;

    public DriveServiceHelper(Drive driveService) {
        this.driveService = driveService;
    }

    /** The files and folders at the top of the user's Drive. */
    public Task<FileList> queryFiles() {
        return queryFolder("root");
    }

    /** The files and folders in one folder. */
    public Task<FileList> queryFolder(String folderId) {
        return Tasks.call(executor, () -> driveService.files().list()
                .setQ("'" + folderId + "' in parents and trashed = false")
                .setFields(FIELDS)
                .execute());
    }

    /** Name and text content of a picked document. */
    public Task<Pair<String, String>> openFile(ContentResolver contentResolver, Uri uri) {
        return Tasks.call(executor, () -> {
            String name;
            try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
                if (cursor == null || !cursor.moveToFirst()) {
                    throw new java.io.IOException("Empty cursor returned for file.");
                }
                name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
            StringBuilder content = new StringBuilder();
            try (InputStream is = contentResolver.openInputStream(uri);
                 BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    content.append(line).append('\n');
                }
            }
            return Pair.create(name, content.toString());
        });
    }
}
