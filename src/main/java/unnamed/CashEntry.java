/*
 * A cash receipt with date, client, location, payment type and amount. getAmount boxes the amount,
 * and toString joins the id, payment type, amount and location.
 */
package unnamed;

import java.util.Date;

public class CashEntry {
	public int id;
	public Date date;
	public Integer documentTypeId;
	public int clientId;
	public String clientName;
	public String location;
	public String paymentType;
	public double amount;

	public Double getAmount() {
		return amount;
	}

	@Override
	public String toString() {
		return "Incasare " + id + " " + paymentType + " " + amount + " " + location;
	}
}
