/*
 * Plain holder pairing a display label with a key.
 */
package unnamed;

public class Parameter {
	public String label;
	public String key;
}
