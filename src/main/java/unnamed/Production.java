package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class Production {
	public int id;
	public int warehouseId;
	public Date date;
	public Vector<ProductionLine> lines = new Vector<>();

	@Override
	public String toString() {
		return id + " - " + new SimpleDateFormat("dd.MM.yyyy HH:mm").format(date);
	}
}
