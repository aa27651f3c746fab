/*
 * The supplier layout: its DBF file name pattern and account prefix 401.
 */
package unnamed;

final class SupplierFormat extends RecordFormat {
	SupplierFormat() {
		super("FURNIZORI_#{start}_#{stop}_#{unique}.DBF", "401.");
	}
}
