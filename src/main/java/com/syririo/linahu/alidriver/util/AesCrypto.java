package com.syririo.linahu.alidriver.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the API protocol: request bodies and GET parameters go out encrypted and responses come
 * back encrypted (EncryptInterceptor, DecryptInterceptor). AES/ECB/PKCS5Padding with the UTF-8
 * bytes of the key, the cipher text in Base64 without line breaks.
 */
public class AesCrypto {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
        // NO_WRAP keeps line breaks out of headers and query parameters.
        return Base64.encodeToString(cipher.doFinal(content.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public static String decrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
        // trim drops whitespace around the body before decoding; a wrong key usually fails the
        // padding check and throws.
        return new String(cipher.doFinal(Base64.decode(content.trim(), Base64.NO_WRAP)), UTF8);
    }
}
