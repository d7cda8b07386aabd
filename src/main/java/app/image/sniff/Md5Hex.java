/*
 * Computes MD5 digests of strings and renders byte arrays as lowercase hexadecimal. md5 encodes
 * the input as UTF-8, hashes it, and passes the 16-byte digest to toHex, which yields 32
 * characters.
 */
package app.image.sniff;

import java.security.MessageDigest;
import java.util.Objects;

public class Md5Hex {
    /** Stores the hexadecimal digits for 0-9 and a-f */
    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    public static String md5(String input){
        String result = null;
        MessageDigest digest;
        // Null or empty input returns null instead of a hash.
        if(input==null || input.length() == 0) return null;
        // Any exception here, such as a missing algorithm or charset, is caught, and the method
        // then returns null.
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes("UTF-8"));
            result = toHex(digest.digest());
        } catch (Exception e) {
        }
        return result;
    }

    public static String toHex(byte[] value) {
        Objects.requireNonNull(value, "bytes is null");
        int fromIndex = 0, length = value.length;
        int toIndex = fromIndex + length;
        if (fromIndex + length > value.length) throw new IndexOutOfBoundsException();
        char[] buffer = new char[length * 2];
        for (int i = fromIndex, j = 0; i < toIndex; i++, j = j + 2) {
            // Masking with 0xFF maps the signed byte onto 0 to 255. For example, byte -1 becomes
            // 255, with high nibble 15 and low nibble 15, written as "ff".
            int v = value[i] & 0xFF;
            buffer[j] = hexDigits[v >> 4];
            buffer[j + 1] = hexDigits[v & 0xf];
        }
        return new String(buffer, 0, buffer.length);
    }
}
