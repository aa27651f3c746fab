/*
 * Base client record. Equality and hash code use only id, so two objects with the same id count as
 * one in sets and maps.
 */
package ro.ixsanix.utils;

public class Client {
	public int id;
	public String name;
	public int idCountry;
	public boolean supplier;
	public boolean active;

	public int getId() {
		return id;
	}

	public int getIdCountry() {
		return idCountry;
	}

	@Override
	public String toString() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Client && ((Client) o).id == id;
	}

	@Override
	public int hashCode() {
		return id;
	}
}
