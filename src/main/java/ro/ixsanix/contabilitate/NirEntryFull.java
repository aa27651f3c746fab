/*
 * One line of a nir, tied to it by nirId, with warehouse, unit, quantity, value, VAT and product
 * fields. Lombok generates the getters.
 */
package ro.ixsanix.contabilitate;

import lombok.Getter;

@Getter
public class NirEntryFull {
	public int id;
	public int nirId;
	public int idMagazie;
	public String um;
	public double cant;
	public double valoareCumparare;
	public double tvaFurnizorTotal;
	public String denumireProdus;
	public int idTva;
	public int ingredientId;
	public double ppuvtva;
}
