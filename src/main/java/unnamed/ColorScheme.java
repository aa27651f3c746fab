/*
 * Shared colour for tab backgrounds.
 */
package unnamed;

import java.awt.Color;

public class ColorScheme {
	public static final Color TAB_BACKGROUND = new Color(225, 235, 245);
}
