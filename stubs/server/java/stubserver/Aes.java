// Stand-in for the app's backend: the request cipher of the app's protocol (ui.AES.encryptHttp on the app side),
// AES/ECB/PKCS5Padding with the 16 ASCII key bytes "lanlevioReadBook", standard Base64 text.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class Aes {
    private static final SecretKeySpec KEY =
            new SecretKeySpec("lanlevioReadBook".getBytes(StandardCharsets.US_ASCII), "AES");

    private Aes() {
    }

    /** Base64 text -> plain text; throws on anything that is not a cipher text of this key. */
    public static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, KEY);
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }
}
