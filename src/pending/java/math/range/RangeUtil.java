/*
 * Trims the end of a stepped int progression to the last value it actually reaches, and keeps a
 * shared Range constant.
 */
package math.range;

import ranges.Range;

public  abstract class RangeUtil {
    /**
     * Returns the last value reached when stepping from start toward end by step.
     */
    public static final int alignEnd(int start, int end, int step) {
        // For a positive step, start 0, end 10 and step 3 give remainders 1 and 0 and a difference
        // of 1, so end becomes 9; if start is not below end, end comes back unchanged.
        if (step > 0) {
            if (start < end) {
                int endRemainder = end % step;
                // Java's % keeps the sign, so negatives are shifted into 0..step-1; for example,
                // -7 % 3 is -1, which is taken as 2.
                int endMod = endRemainder < 0 ? endRemainder + step : endRemainder;
                int startRemainder = start % step;
                int difference = (endMod - (startRemainder < 0 ? startRemainder + step : startRemainder)) % step;
                end -= difference < 0 ? difference + step : difference;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }

            // A negative step mirrors this: start 10, end 0 and step -3 give a difference of 1, so
            // end rises to 1 (10, 7, 4, 1).
            if (start > end) {
                int magnitude = -step;
                int startRemainder = start % magnitude;
                int startMod = startRemainder < 0 ? startRemainder + magnitude : startRemainder;
                int endRemainder = end % magnitude;
                int difference = (startMod - (endRemainder < 0 ? endRemainder + magnitude : endRemainder)) % magnitude;
                end += difference < 0 ? difference + magnitude : difference;
            }
        }

        return end;
    }
    public static final Range EMPTY_RANGE = new Range(0);

}
