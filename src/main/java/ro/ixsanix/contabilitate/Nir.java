/*
 * A record with its own id and a separate nir number, both plain ints.
 */
package ro.ixsanix.contabilitate;

public class Nir {
	public int id;
	public int numarNir;

	public int getId() {
		return id;
	}

	public int getNumarNir() {
		return numarNir;
	}
}
