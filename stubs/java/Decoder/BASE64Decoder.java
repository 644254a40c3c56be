/*
 * Stand-in for the unofficial "Decoder" BASE64 classes (Decoder.BASE64Encoder / BASE64Decoder), which no
 * registry serves; built on java.util.Base64.
 */
package Decoder;

import java.io.IOException;
import java.util.Base64;

/** Decodes Base64 text (line breaks and other non-alphabet characters are skipped). */
public class BASE64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
