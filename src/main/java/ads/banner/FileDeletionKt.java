package ads.banner;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;

/** Deletes a file and everything below it; returns whether all of it is gone. */
public abstract class FileDeletionKt extends FileUtils {

  public static final boolean deleteRecursively(File file) {
    Intrinsics.checkNotNullParameter(file, "<this>");

    Iterator<File> iterator = FileUtils.walkBottomUp(file).iterator();
    boolean result = true;
    while (iterator.hasNext()) {
      File it = iterator.next();
      result = (it.delete() || !it.exists()) && result;
    }

    return result;
  }
}
