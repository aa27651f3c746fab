/*
 * A user record: id, name and role.
 */
package unnamed;

public class User {
	public int id;
	public String name;
	public String role;
}
