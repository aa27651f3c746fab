/*
 * One sales line: product id, quantity, line value including VAT, and the VAT rate.
 */
package unnamed;

public class InvoiceLine {
	public int productId;
	public Double vatRate;
	public int warehouseId;
	public double amount;
	public Double lineValue;

	@Override
	public String toString() {
		return productId + " x " + amount + " = " + lineValue;
	}
}
