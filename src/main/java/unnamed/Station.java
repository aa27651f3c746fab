/*
 * A station with a nullable id and a name.
 */
package unnamed;

public class Station {
	public Integer id;
	public String name;
}
