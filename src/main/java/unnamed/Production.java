package unnamed;

import java.util.Date;
import java.util.Vector;

public class Production {
	public int id;
	public int warehouseId;
	public Date date;
	public Vector<ProductionLine> lines = new Vector<>();
}
