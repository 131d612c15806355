/*
 * Kotlin Random backed by ThreadLocalRandom: each call fetches the current thread's generator, so
 * one instance can be shared across threads. nextInt includes from and excludes until, and it
 * throws when from is not below until.
 */
package ads.banner;

import kotlin.random.AbstractPlatformRandom;
import kotlin.jvm.internal.Intrinsics;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadRandom extends AbstractPlatformRandom {
   @Override
   public int nextInt(int from, int until) {
      return ThreadLocalRandom.current().nextInt(from, until);
   }

   @Override
   public Random getImpl() {
      ThreadLocalRandom random = ThreadLocalRandom.current();
      Intrinsics.checkNotNullExpressionValue(random, "current()");
      return random;
   }
}
