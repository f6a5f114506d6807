/*
 * Prints integer values through a JSON composer as unsigned decimals, by masking for byte, short
 * and int and by splitting off the last digit with unsigned arithmetic for long.
 */
package serialization;

import kotlinx.serialization.json.internal.Composer;

import kotlinx.serialization.json.internal.InternalJsonWriter;

/**
 * Writes values as unsigned decimal text. quoted chooses between printQuoted and print for every width.
 */
public final class UnsignedNumberWriter extends Composer {
    public final boolean quoted;

    public UnsignedNumberWriter(InternalJsonWriter composer, boolean quoted) {
        super(composer);
        this.quoted = quoted;
    }

    @Override
    public final void print(byte value) {
        if (quoted) {
            // Masking with 255 turns the sign bits into magnitude, e.g. -1 prints as 255.
            printQuoted(String.valueOf(value & 255));
        } else {
            print(String.valueOf(value & 255));
        }
    }

    @Override
    public final void print(int value) {
        if (quoted) {
            // The long mask keeps the low 32 bits, e.g. -1 prints as 4294967295.
            printQuoted(Long.toString(value & 4294967295L, 10));
        } else {
            print(Long.toString(value & 4294967295L, 10));
        }
    }

    @Override
    public final void print(long value) {

        String str;

        if (quoted) {

            // Zero and positive values need no unsigned handling; only values with the sign bit
            // set take the path below.
            if (value != 0) {
                if (value > 0) {
                    str = Long.toString(value, 10);
                } else {

                    // Negative values are written as unsigned 64-bit decimals
                    char[] buf = new char[64];

                    long j = value;

                    // Shifting right by one then dividing by 5 gives the unsigned value divided by
                    // 10, and j - q*10 is the last digit. Example: -1 is 18446744073709551615
                    // unsigned; i = 9223372036854775807, q = 1844674407370955161, q*10 wraps to
                    // -6, so r = -1 - (-6) = 5.
                    long i = j >>> 1;
                    long q = i / 5L;
                    int r = (int) (j - q * 10);

                    int charPos = 64;

                    buf[--charPos] = Character.forDigit(r, 10);

                    // q now fits in a positive long, so ordinary division peels the remaining
                    // digits from right to left.
                    while (q > 0) {
                        long n = q / 10L;
                        int r1 = (int) (q % 10);

                        buf[--charPos] = Character.forDigit(r1, 10);
                        q = n;
                    }

                    // Digits fill the buffer from its end; at most 20 of its 64 slots are used.
                    str = new String(buf, charPos, 64 - charPos);
                }
            } else str = "0";

            printQuoted(str);

        } else {

            if (value != 0) {
                if (value > 0) {
                    str = Long.toString(value, 10);
                } else {

                    char[] buf = new char[64];

                    long j = value;

                    // Same digit split as the quoted branch, with the text printed unquoted.
                    long i = j >>> 1;
                    long q = i / 5L;
                    int r = (int) (j - q * 10);

                    int charPos = 64;

                    buf[--charPos] = Character.forDigit(r, 10);

                    while (q > 0) {
                        long n = q / 10L;
                        int r1 = (int) (q % 10);

                        buf[--charPos] = Character.forDigit(r1, 10);
                        q = n;
                    }

                    str = new String(buf, charPos, 64 - charPos);
                }
            } else str = "0";

            print(str);
        }
    }

    @Override
    public final void print(short value) {
        if (quoted) {
            // Example: short -1 masked with 65535 prints as 65535.
            printQuoted(String.valueOf(value & 65535));
        } else {
            print(String.valueOf(value & 65535));
        }
    }


}
