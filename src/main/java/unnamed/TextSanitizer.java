/*
 * Removes accents by splitting letters from their marks and then dropping every non-ASCII
 * character: ă becomes a.
 */
package unnamed;

import java.text.Normalizer;

public class TextSanitizer {

	public static String sanitize(String s) {
		return s == null ? null : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\x00-\\x7F]", "");
	}
}
