/*
 * A unit of measure, identified by id and code.
 */
package unnamed;

public class UnitOfMeasure {
	public int id;
	public String code;
}
