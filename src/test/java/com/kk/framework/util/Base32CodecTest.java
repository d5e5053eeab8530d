package com.kk.framework.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class Base32CodecTest {

    @Test
    public void encodeThenDecodeGivesTheBytesBack() {
        byte[] data = {(byte) 0xFF, 0x00, 0x5A, (byte) 0x81, 0x7E};
        for (int alphabet : new int[]{Base32Codec.ALPHABET_PRIMARY, 2}) {
            Base32Codec codec = new Base32Codec(alphabet);
            byte[] text = new byte[8];
            assertTrue(codec.encode(data, data.length, text, text.length));
            byte[] back = new byte[data.length];
            assertTrue(codec.decode(text, text.length, 0, back, back.length));
            assertArrayEquals(data, back);
        }
    }

    @Test
    public void decodeRefusesForeignSymbolsAndWidePadding() {
        Base32Codec codec = new Base32Codec(Base32Codec.ALPHABET_PRIMARY);
        assertFalse(codec.decode("A1".getBytes(), 2, 0, new byte[2], 2));
        assertFalse(codec.decode("AB".getBytes(), 2, 5, new byte[2], 2));
    }
}
