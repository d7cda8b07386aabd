/*
 * Two static string helpers. xorDecode changes a few bytes of a string by XOR, and aesDecrypt uses
 * it once to build the cipher transformation name. aesDecrypt then Base64-decodes its input and
 * decrypts it with an AES key made from the raw bytes of keyText. The transformation name is
 * cached in a static field that every later call shares.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringCipher {

    /**
     * Filled lazily by aesDecrypt on first use; null or empty means it has not been derived yet.
     */
    private static String cipherTransformation;

    /**
     * XORs the bytes at positions 4 to 6 of the given string with fixed values.
     */
    public static String xorDecode(String str) {
        // One key slot per character, all zero except slots 4 to 6, so XOR leaves every other byte
        // unchanged; a string shorter than seven characters makes these assignments throw
        // ArrayIndexOutOfBoundsException.
        int[] pass = new int[str.length()];
        pass[4] = 6;
        pass[5] = 1;
        pass[6] = 1;

        byte[] plainTextByteArr = str.getBytes();

        if (plainTextByteArr != null && plainTextByteArr.length != 0 && pass.length != 0) {
            byte[] decoded = new byte[plainTextByteArr.length];
            int index = 0;

            while (index < plainTextByteArr.length) {
                // The modulo wraps only when getBytes yields more bytes than there are characters.
                // Example: a byte 0x30 at index 4 becomes 0x30 ^ 6 = 0x36.
                decoded[index] = (byte) (plainTextByteArr[index] ^ pass[(index % pass.length)]);
                index += 1;
            }
            plainTextByteArr = decoded;
        }

        return new String(plainTextByteArr);
    }

    @Deprecated
    public static String aesDecrypt(String inputText, String keyText) {
        // Null or empty input returns null before any cipher work.
        if (TextUtils.isEmpty(inputText)) {
            return null;
        } else {
            try {
                // Any failure from here on is caught below and turns into a null result, including
                // invalid Base64, a key length AES rejects, or a bad final block.
                byte[] message = Base64.decode(inputText, Base64.DEFAULT);
                Key key = new SecretKeySpec(keyText.getBytes(), "AES");
                if (TextUtils.isEmpty(cipherTransformation)) {
                    cipherTransformation = xorDecode("AES/CBC/PKCS5Padding");
                }
                final Cipher decipher = Cipher.getInstance(cipherTransformation);
                decipher.init(Cipher.DECRYPT_MODE, key);
                byte[] plainText = decipher.doFinal(message);

                return new String(plainText);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
