/*
 * Two-method contract, doStuff and refresh, with no parameters or results.
 */
package unnamed;

public interface Panel {
	void doStuff();

	void refresh();
}
