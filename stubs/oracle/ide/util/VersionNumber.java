/* Stand-in for the IDE host: VersionNumber, a dotted version ("11.1.1.2.0.091030.1847"). Versions of
   unequal length compare as if the shorter were padded with zeros. */
package oracle.ide.util;

import java.math.BigInteger;

public class VersionNumber implements Comparable<VersionNumber> {
    private final String mText;
    private final String[] mParts;

    public VersionNumber(String version) {
        mText = version == null ? "" : version.trim();
        mParts = mText.isEmpty() ? new String[0] : mText.split("\\.");
    }

    @Override
    public int compareTo(VersionNumber other) {
        if (other == null) {
            return 1;
        }
        int n = Math.max(mParts.length, other.mParts.length);
        for (int i = 0; i < n; i++) {
            int c = comparePart(i < mParts.length ? mParts[i] : "0",
                                i < other.mParts.length ? other.mParts[i] : "0");
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int comparePart(String a, String b) {
        if (a.matches("\\d+") && b.matches("\\d+")) {
            return new BigInteger(a).compareTo(new BigInteger(b));
        }
        return a.compareTo(b);
    }

    /** True when this version is after the other (or equal to it, when orEqual); a null other is before all. */
    public boolean isAfter(VersionNumber other, boolean orEqual) {
        int c = compareTo(other);
        return orEqual ? c >= 0 : c > 0;
    }

    public boolean isAfter(VersionNumber other) {
        return isAfter(other, false);
    }

    /** True when this version is before the other (or equal to it, when orEqual); nothing is before null. */
    public boolean isBefore(VersionNumber other, boolean orEqual) {
        int c = compareTo(other);
        return orEqual ? c <= 0 : c < 0;
    }

    public boolean isBefore(VersionNumber other) {
        return isBefore(other, false);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VersionNumber && compareTo((VersionNumber) o) == 0;
    }

    @Override
    public int hashCode() {
        int end = mParts.length;
        while (end > 0 && mParts[end - 1].matches("0+")) {
            end--;
        }
        int h = 0;
        for (int i = 0; i < end; i++) {
            h = 31 * h + (mParts[i].matches("\\d+") ? new BigInteger(mParts[i]).hashCode() : mParts[i].hashCode());
        }
        return h;
    }

    @Override
    public String toString() {
        return mText;
    }
}
