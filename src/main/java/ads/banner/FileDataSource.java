package ads.banner;

import java.io.File;

/**
 * Wraps a File in SimpleResource and adds no behaviour.
 */
public class FileDataSource extends SimpleResource<File> {

    public FileDataSource(File data) {
        super(data);
    }
}
