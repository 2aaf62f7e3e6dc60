/*
 * Reads an entire character stream into one String, with a private constructor so the class only
 * serves as a static helper. A null stream gives null and an empty stream gives "".
 */
package br.com.melbenix.gace.client.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Streams {

    private Streams() {
    }

    public static String asString(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        // Closing the reader through try-with-resources also closes the caller's stream. Bytes are
        // decoded with the platform default charset, because no charset is passed.
        try (
                InputStreamReader reader = new InputStreamReader(in)) {

            StringBuilder content = new StringBuilder();
            char buff[] = new char[1024];
            // read returns -1 at end of stream, so at most 1024 chars are appended per pass.
            int lidos = reader.read(buff);
            while (lidos > -1) {
                content.append(buff, 0, lidos);
                lidos = reader.read(buff);
            }

            return content.toString();
        }
    }
}
