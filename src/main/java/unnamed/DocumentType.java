/*
 * Plain list of document kinds, with no codes or data attached.
 */
package unnamed;

public enum DocumentType {
	BonFiscal, BorderouAchizitii, Factura
}
