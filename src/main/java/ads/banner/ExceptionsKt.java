/*
 * Static helpers on throwables. One attaches a suppressed exception through the reporter held in
 * ThrowableReporter.implementation. The other renders a full stack trace as a string.
 */
package ads.banner;

import kotlin.jvm.internal.Intrinsics;
import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class ExceptionsKt {
   public static final void addSuppressedSafely(Throwable throwable, Throwable exception) {
      Intrinsics.checkNotNullParameter(throwable, "<this>");
      Intrinsics.checkNotNullParameter(exception, "exception");
      // A throwable cannot suppress itself, and Throwable.addSuppressed rejects that case, so
      // passing the same object twice is silently skipped.
      if(throwable != exception) {
         ThrowableReporter.implementation.addSuppressed(throwable, exception);
      }

   }

   /**
    * Returns the text printStackTrace would print, causes and suppressed exceptions included.
    */
   public static final String stackTraceToString(Throwable throwable) {
      Intrinsics.checkNotNullParameter(throwable, "<this>");
      StringWriter stringWriter = new StringWriter();
      PrintWriter printWriter = new PrintWriter(stringWriter);
      throwable.printStackTrace(printWriter);
      printWriter.flush();
      String result = stringWriter.toString();
      Intrinsics.checkNotNullExpressionValue(result, "sw.toString()");
      return result;
   }
}
