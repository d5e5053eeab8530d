package com.kk.framework.util;

import java.io.UnsupportedEncodingException;

/**
 * Base32Codec codes&decodes data.
 */

public class Base32Codec {

    /**
     * Any id other than this value selects the secondary alphabet.
     */
    static final int ALPHABET_PRIMARY = 1;
    private static byte[] primaryAlphabet;
    private static byte[] secondaryAlphabet;

    private byte[] alphabet = null;

    static {
        try {
            // Each alphabet is 32 single-byte ASCII symbols, so a symbol's index is its 5-bit
            // value. UTF-8 is always supported, so the catch is never reached.
            primaryAlphabet = "AB56DE3C8L2WF4UVM7JRSGPQYZTXK9HN".getBytes("utf-8");
            secondaryAlphabet = "2WF4JZ7XKTC8LSGHUDEPQYVM9R63NAB5".getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
        }
    }

    private Base32Codec() {

    }

    Base32Codec(int alphabetId) {
        if (alphabetId == Base32Codec.ALPHABET_PRIMARY) {
            alphabet = primaryAlphabet;
        } else {
            alphabet = secondaryAlphabet;
        }
    }

    /**
     * encode encodes binary data to string.
     *
     * @param binData    the binary data input, which is unsigned char*, here we use byte[]
     * @param binBits    the byte length of the binData
     * @param outString  the string output
     * @param outMaxSize the max size of the output, the room of data to be output won't exceed it
     *                   at any time, or else exceptions would be raised.
     * @return true indicates encode with no error occurred.
     */
    boolean encode(byte[] binData, int binBits, byte[] outString, int outMaxSize) {

        if (null == binData || null == outString) {
            return false;
        }

        int temp[] = {0, 0};
        int i = 0, j = 0;
        int widthInBits = 5, shiftedBits = 0;

        // shiftedBits counts the high bits of binData[i] already emitted, and binBits is a byte
        // count. Example: 2 bytes (16 bits) give 4 symbols, the last one padded with 4 zero bits.
        while (i < binBits) {
            temp[0] = binData[i];
            temp[1] = (i + 1) < binBits ? binData[i + 1] : 0;
            // Shifting up and masking with 0xFF clears both the byte's sign extension and the bits
            // already emitted.
            temp[0] <<= shiftedBits;
            temp[0] &= 0xFF;
            temp[0] >>= shiftedBits;

            // With 3 or more bits consumed, at most 5 remain here. The symbol takes 8 -
            // shiftedBits bits from this byte and shiftedBits - 3 from the next, which reads as
            // zero past the end.
            if (shiftedBits >= 3) {
                temp[0] &= 0xFF;
                temp[0] <<= (shiftedBits - 3);
                temp[0] |= (temp[1] & 0xFF) >> (11 - shiftedBits);
                temp[0] &= 0xFF;
                outString[j++] = alphabet[temp[0]];
                shiftedBits -= 3;
            } else {
                int data = temp[0] >> (8 - shiftedBits - widthInBits);
                outString[j++] = alphabet[data];
                // The symbol fit inside this byte, so undoing the increment keeps i on it for the
                // next symbol.
                i--;
                shiftedBits += 5;
            }

            // Stops once outMaxSize symbols are written and still returns true. No terminator is
            // added.
            if (j >= outMaxSize) {
                break;
            }

            i++;
        }
        return true;
    }

    /**
     * decode decodes data from base32 string
     *
     * @param inString    the string input
     * @param inLen       the length of the string
     * @param bitPadding  the padding of encoded result
     * @param binData     the decoded binary data output
     * @param binDataSize the size of the binary data
     * @return true indicates decode with no error occurred
     */
    public boolean decode(byte[] inString, int inLen, int bitPadding, byte[] binData, int binDataSize) {
        // A symbol carries only 5 bits, so at most 4 leading bits of the first symbol can be
        // skipped.
        if (bitPadding >= 5) {
            return false;
        }

        int pre = bitPadding;
        int i = 0;
        int j = 0, n = 0;
        int bitsAvailable = 8, tmp = 0;

        while (i < inLen) {
            // A byte outside the alphabet fails the decode and leaves any bytes already written in
            // binData.
            for (n = 0; n < 32; ++n) {
                if (inString[i] == alphabet[n]) {
                    break;
                }
            }
            if (n == 32) {
                return false;
            }

            // Bits are taken most significant first, and 0x10 tests bit 4 - m. Example: inLen 4
            // with bitPadding 4 yields 1 + 15 = 16 bits, which is two bytes.
            for (int m = pre; m < 5; ++m) {
                tmp = n << m;
                tmp &= 0x10;
                if (0 != tmp) {
                    tmp = 0x01;
                    tmp <<= (bitsAvailable - 1);
                    // Bits are OR-ed in, so binData must start zeroed.
                    binData[j] |= tmp;
                }
                --bitsAvailable;

                if (0 == bitsAvailable) {
                    bitsAvailable = 8;
                    ++j;

                    // Returns as soon as binDataSize bytes are full, and the rest of the input is
                    // ignored.
                    if (j >= binDataSize) {
                        return true;
                    }
                }
            }
            pre = 0;
            ++i;
        }
        return true;
    }
}
