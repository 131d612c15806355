/*
 * Wraps a File as a Glide SimpleResource, which returns that same File from get.
 */
package ads.banner;

import com.bumptech.glide.load.resource.SimpleResource;
import java.io.File;

public class FileDataSource extends SimpleResource<File> {

    public FileDataSource(File data) {
        super(data);
    }
}
