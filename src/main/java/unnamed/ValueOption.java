/*
 * A value option: a display name and its numeric code.
 */
package unnamed;

public class ValueOption {
	public String name;
	public int code;
}
