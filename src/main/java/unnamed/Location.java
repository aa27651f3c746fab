/*
 * Plain holder for a location's name and client code.
 */
package unnamed;

public class Location {
	public String name;
	public String clientCode;
}
