// Stands in for the MSeries date field (not served by any registry): only the members the program uses.
package mseries.Calendar;

public class MDefaultPullDownConstraints {
	public int firstDay, changerStyle;
}
