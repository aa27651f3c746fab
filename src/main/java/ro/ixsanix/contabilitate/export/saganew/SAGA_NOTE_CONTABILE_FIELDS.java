/*
 * Column layout of a DBF table of debit and credit account pairs with sums. Each constant gives
 * its type code, width and decimal count.
 */
package ro.ixsanix.contabilitate.export.saganew;

public enum SAGA_NOTE_CONTABILE_FIELDS {
	/**
	 * CURS keeps four decimals, while the sum columns keep two.
	 */
	NDP('C', 64, 0), CONT_D('C', 20, 0), CONT_C('C', 20, 0), SUMA('N', 15, 2), CURS('N', 15, 4), SUMA_VAL('N', 15, 2), DATA('D', 8, 0), EXPLICATIE('C', 48, 0);

	public final byte fieldType;
	public final int fieldLength;
	public final int decimalsCount;

	SAGA_NOTE_CONTABILE_FIELDS(char fieldType, int fieldLength, int decimalsCount) {
		this.fieldType = (byte) fieldType;
		this.fieldLength = fieldLength;
		this.decimalsCount = decimalsCount;
	}

	public byte getFieldType() {
		return fieldType;
	}

	public int getFieldLength() {
		return fieldLength;
	}
}
