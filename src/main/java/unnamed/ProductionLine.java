/*
 * One production line: a named item with its quantity, total and cost.
 */
package unnamed;

public class ProductionLine {
	public String name;
	public double quantity;
	public double total;
	public double cost;
}
