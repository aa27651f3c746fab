/*
 * Shared Romanian interface strings, such as atentie, the title of the import warning dialog.
 */
package unnamed;

public class Messages {
	public static final String imprimante = "Imprimante", utilizatori = "Utilizatori", configurare = "Configurare",
			nuPotContinua = "Nu pot continua", produs = "Produs", cantitate = "Cantitate", adauga = "Adauga",
			salveaza = "Salveaza", sterge = "Sterge", data = "Data", total = "Total", actiuni = "Actiuni",
			atentie = "Atentie";
}
