package com.xs.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MD5UtilsTest {

    @Test
    public void digestsAreLowerCaseHexWithLeadingZeros() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Utils.getStrMD5("abc"));
        assertEquals("", MD5Utils.getStrMD5(""));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", MD5Utils.sha1("abc"));
    }
}
