/*
 * A consumption note: a warehouse, a date, and the total quantity per stock id.
 */
package unnamed;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ConsumptionNote {
	public int id;
	public int number;
	public int warehouseId;
	public Date date;
	public Map<Integer, Double> quantities = new HashMap<>();
}
