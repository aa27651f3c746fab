/*
 * A warehouse with its codes and profit group; its text is its name.
 */
package unnamed;

public class Warehouse {
	public int id;
	public String name;
	public String marfaCode;
	public String materialCode;
	public String profitGroup;

	@Override
	public String toString() {
		return name;
	}
}
