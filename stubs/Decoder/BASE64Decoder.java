// Stand-in for the standalone BASE64Decoder jar (package Decoder): decodes Base64 text, line breaks
// and other non-alphabet characters skipped, through java.util.Base64's MIME decoder.
package Decoder;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
