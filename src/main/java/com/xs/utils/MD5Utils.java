/*
 * Computes lowercase hex digests: MD5 of a string, of a file on disk and of an app asset stream,
 * plus SHA-1 of a string. Each public method creates its own MessageDigest, feeds it the input and
 * formats the result itself, so the methods share no state and can be called in any order. On
 * failure most methods return an empty string, while sha1 and the private file mapper can return
 * null.
 */
package com.xs.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    private static final String TAG = "MD5Utils";

    /**
     * 将传入的字符串转换成MD5字符串
     *
     * @param str 要转换成MD5的字符串
     * @return
     */
    public static String getStrMD5(String str) {
        /**
         * 如果传入的是空字符串，则返回空字符串
         */
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        Log.e(TAG, "get task_id's md5");
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            // The string is encoded with the platform default charset, so the same text gives the
            // same digest only where that charset is the same.
            byte[] digital = md.digest(str.getBytes());
            /**
             * 在前面为0的补0
             */
            String md5Str = "";
            for (byte b : digital) {
                // Masking with 0xff turns a signed byte into 0..255, so a byte of -1 becomes 255
                // and prints as "ff" rather than a negative hex value.
                String digitalStr = Integer.toHexString(b & 0xff);
                /**
                 * 如果获取的MD5字符串长度为1则在前面补0（01,02...0f）
                 */
                if (digitalStr.length() == 1) {
                    // A value below 16 prints as one digit, for example 10 gives "a", so a zero is
                    // added to make "0a" and keep the result at two characters per byte (32 for
                    // MD5).
                    digitalStr = "0" + digitalStr;
                }
                //加密后的字符串
                md5Str = md5Str + digitalStr;
            }
            return md5Str;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        /**
         * 如果MD5获取失败，则返回空字符串
         */
        return "";
    }


    // 获取一个文件的md5值(可处理大文件)
    private static String getMd5ByFile(File file) throws FileNotFoundException {
        String value = null;
        FileInputStream in = new FileInputStream(file);
        try {
            // The whole file is memory-mapped read-only from offset 0 to its length, so the digest
            // is fed in one update call without a read loop.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            // Signum 1 makes the digest bytes read as a positive number, so the hex string has no
            // minus sign.
            BigInteger bi = new BigInteger(1, md5.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    // 获取文件夹中文件的MD5值
    public static String getFileMD5(File file) {
        MessageDigest digest = null;
        RandomAccessFile in = null;

        try {
            digest = MessageDigest.getInstance("MD5");
            if (file == null) {
                // A null or missing file gives an empty string instead of an exception.
                return "";
            }
            if (!file.exists()) {
                return "";
            }
            in = new RandomAccessFile(file, "r");
            byte[] buffer = new byte[2048];
            int len;
            // Reads in 2048-byte blocks and hashes only the len bytes actually read, so the last
            // partial block adds no stale bytes.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String md5 = bigInt.toString(16);
            // BigInteger drops leading zero digits, so a digest whose first byte is 0x00 prints
            // shorter than 32 characters; the loop pads it back on the left.
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 获取assets中文件的md5值
    public static String getMD5ByInputStream(Context context, String asset) {
        StringBuffer value = new StringBuffer();
        InputStream in = null;
        try {
            in = context.getAssets().open(asset);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] dataBytes = new byte[1024];
            int nread;
            while ((nread = in.read(dataBytes)) != -1) {
                md5.update(dataBytes, 0, nread);
            }
            byte[] bytes = md5.digest();
            for (int i = 0; i < bytes.length; i++) {
                // Adding 0x100 forces a three-digit hex value, for example 0x0a + 0x100 = 0x10a
                // gives "10a", and substring(1) keeps "0a", giving two digits per byte.
                value.append(Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // On an I/O or algorithm error the buffer is returned as it stands, which is empty if the
        // failure came before the formatting loop.
        return value.toString();
    }

    /****
     * SHA1加密
     *
     * @param str
     * @return
     */
    public static String sha1(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] strBytes = str.getBytes();
            digest.update(strBytes, 0, strBytes.length);
            // The whole byte array is hashed in one update call and then turned into hex by
            // bytes2hex.
            return bytes2hex(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds two lowercase hex characters per byte, adding a leading zero to values below 16, so
     * 20 SHA-1 bytes give 40 characters.
     */
    private static String bytes2hex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        String tmp;
        for (int i = 0; i < bytes.length; i++) {
            tmp = Integer.toHexString(bytes[i] & 0xff);
            if (tmp.length() < 2) {
                buffer.append('0');
            }
            buffer.append(tmp);
        }
        return buffer.toString();
    }
}
