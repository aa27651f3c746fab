/*
 * A transfer of one stock quantity between two warehouses on a date.
 */
package unnamed;

import java.util.Date;

public class Transfer {
	public int id;
	public Date date;
	public int fromWarehouseId;
	public int toWarehouseId;
	public int stockId;
	public double quantity;
}
