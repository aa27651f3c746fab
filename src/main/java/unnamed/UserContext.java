/*
 * Holds one shared context with the current user's name.
 */
package unnamed;

public class UserContext {
	private static final UserContext current = new UserContext();
	public String userName;

	public static UserContext current() {
		return current;
	}
}
