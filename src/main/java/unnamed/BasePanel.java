/*
 * Base of the tabbed panels. Subclasses fill themselves in doStuff.
 */
package unnamed;

import javax.swing.JPanel;

public abstract class BasePanel extends JPanel {
	public Object userLogInterface;

	public abstract void doStuff();
}
