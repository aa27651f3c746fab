package unnamed;

import java.text.Normalizer;

public class TextSanitizer {

	public static String sanitize(String s) {
		return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("[^\\x00-\\x7F]", "");
	}
}
