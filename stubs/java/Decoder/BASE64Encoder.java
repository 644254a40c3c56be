/*
 * Stand-in for the unofficial "Decoder" BASE64 classes (Decoder.BASE64Encoder / BASE64Decoder), which no
 * registry serves; built on java.util.Base64.
 */
package Decoder;

import java.util.Base64;

/** Encodes bytes as Base64 text, broken into lines of 76 characters. */
public class BASE64Encoder {
    public String encode(byte[] data) {
        return Base64.getMimeEncoder(76, new byte[]{'\n'}).encodeToString(data);
    }
}
