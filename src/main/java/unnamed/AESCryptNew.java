package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encryption the app and its account server speak (NetworkSecurity): AES-256-CBC, a fresh random
 * 16-byte IV written before the cipher text, the whole Base64-encoded. INTERFACE keys the request and
 * answer bodies; DEFAULT keys the values the server encrypts inside an answer (the version check's
 * disableServer list).
 */
public final class AESCryptNew {

    public enum KeyType { DEFAULT, INTERFACE }

    private static SecretKeySpec key(KeyType type) throws GeneralSecurityException {
        String label = "afusekt-" + type.name().toLowerCase(Locale.ROOT);
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(label.getBytes(StandardCharsets.UTF_8)), "AES");
    }

    public static String encrypt(String plain, KeyType type) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(type), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, iv.length + body.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String encoded, KeyType type) throws GeneralSecurityException {
        byte[] in = Base64.getDecoder().decode(encoded.trim());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(type), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    /** A request body, as NetworkSecurity sends it. */
    public static String encryptAESString(String plain) throws GeneralSecurityException {
        return encrypt(plain, KeyType.INTERFACE);
    }

    public static String decryptAESString(String encoded, KeyType type) throws GeneralSecurityException {
        return decrypt(encoded, type);
    }
}
