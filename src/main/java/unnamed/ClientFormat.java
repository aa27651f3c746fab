/*
 * Passes a file-name template and the text "4111." to RecordFormat for client DBF files.
 */
package unnamed;

final class ClientFormat extends RecordFormat {
	ClientFormat() {
		super("CLIENTI_#{start}_#{stop}_#{unique}.DBF", "4111.");
	}
}
