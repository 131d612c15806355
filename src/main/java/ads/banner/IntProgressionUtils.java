package ads.banner;

public abstract class IntProgressionUtils {
   /** Returns (value - other) mod modulus, always non-negative. */
   public static final int differenceModulo(int value, int other, int modulus) {
      // Example: (2, 7, 4) gives mod(2 - 3, 4) = 3.
      return mod(mod(value, modulus) - mod(other, modulus), modulus);
   }

   /** Returns the last element of the progression from start towards end with the given step. */
   public static final int getProgressionLastElement(int start, int end, int step) {
      if (step > 0) {
         if (start < end) {
            // Example: start 1, end 9, step 3 gives 9 - 2 = 7, the last of 1, 4, 7.
            end -= differenceModulo(end, start, step);
         }
      } else {
         // Reached only when step <= 0, so this rejects a zero step.
         if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
         }
         if (start > end) {
            end += differenceModulo(start, end, -step);
         }
      }
      return end;
   }

   /** Modulo whose result is never negative for a positive divisor. */
   public static final int mod(int value, int divisor) {
      int remainder = value % divisor;
      return remainder < 0 ? remainder + divisor : remainder;
   }
}
