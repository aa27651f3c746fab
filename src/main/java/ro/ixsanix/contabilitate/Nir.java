package ro.ixsanix.contabilitate;

import java.util.Date;

public class Nir {
	public int id;
	public int numarNir;
	public Date date;

	public int getId() {
		return id;
	}

	public int getNumarNir() {
		return numarNir;
	}
}
