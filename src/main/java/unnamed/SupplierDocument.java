/*
 * A supplier document: its type, number, issue and due dates, and the ids of its supplier and its
 * nirId record.
 */
package unnamed;

import java.util.Date;

public class SupplierDocument {
	public int id;
	public int nirId;
	public int idFurnizor;
	public DocumentType tipFactura;
	public String nrFactura;
	public Date dataEmiterii;
	public Date dataScadenta;

	public int getNirId() {
		return nirId;
	}
}
