/*
 * Static helpers that join strings into one char array separated by Gace.GROUP_SEPARATOR and split
 * such text back into parts; unwrap only reverses wrap when no value itself contains the
 * separator.
 */
package br.com.melbenix.gace.client.entity;

import br.com.melbenix.gace.client.Gace;
import br.com.melbenix.gace.client.GaceClientException;

import com.obadaro.jinah.common.util.Strings;

import java.io.CharArrayWriter;
import java.io.IOException;

public class RequestUtil {

	private RequestUtil() {
	}

	/**
	 * A null argument gives null, and an empty argument list gives an empty char array.
	 */
	public static char[] wrap(String... values) {
		if (values == null)
			return null;

		if (values.length == 0)
			return new char[0];

		try {
			CharArrayWriter writer = new CharArrayWriter();
			final int len = values.length;
			// The separator is written only between values, so "a", "b", "c" become a, separator,
			// b, separator, c, with none at the end.
			for (int i = 0;; i++) {
				writer.write(Strings.ifBlank(values[i], ""));
				if (i + 1 < len)
					writer.write(Gace.GROUP_SEPARATOR);
				else
					break;
			}
			return writer.toCharArray();
		} catch (IOException e) {
			throw new GaceClientException("Erro ao concatenar valores.", e);
		}
	}

	public static String[] unwrap(String value) {
		if (value == null)
			return null;

		// String.split treats the separator as a regex; the limit -1 keeps trailing empty parts.
		return value.split(Gace.GROUP_SEPARATOR, -1);
	}

}
