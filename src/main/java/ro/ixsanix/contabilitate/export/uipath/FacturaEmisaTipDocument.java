/*
 * Kinds of issued document, each mapped to the short code that getCod returns, such as "FB" for
 * FACTURA_CU_BON_FISCAL.
 */
package ro.ixsanix.contabilitate.export.uipath;

public enum FacturaEmisaTipDocument {
	FACTURA_FARA_BON_FISCAL("F"), FACTURA_CU_BON_FISCAL("FB"), BON_FISCAL_CU_CUI("BC"), BON_FISCAL_FARA_CUI("B");

	private final String cod;

	FacturaEmisaTipDocument(String cod) {
		this.cod = cod;
	}

	public String getCod() {
		return cod;
	}
}
