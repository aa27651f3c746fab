/*
 * Describes a fixed six-column DBF layout and turns each AccountCode into a row of it. accumulate
 * fills a map keyed by column name, toRecord reads that map back in column order, and createWriter
 * builds a writer with the matching fields. Subclasses supply the file name pattern and the
 * account prefix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

abstract class RecordFormat {
	private static final String[] NAMES = { "COD", "DENUMIRE", "COD_FISCAL", "ANALITIC", "TARA", "IS_TVA" };
	private static final int[] LENGTHS = { 8, 48, 13, 16, 2, 1 };
	private final String pattern;
	private final String account;

	RecordFormat(String pattern, String account) {
		this.pattern = pattern;
		this.account = account;
	}

	String fileNamePattern() {
		return pattern;
	}

	DbfWriter createWriter() {
		List<DbfField> fields = new ArrayList<>();
		for (int i = 0; i < NAMES.length; i++) {
			DbfField field = new DbfField();
			field.setName(NAMES[i]);
			// Only IS_TVA, the sixth column, is numeric; the others are character fields.
			field.setType((byte) (i == 5 ? 'N' : 'C'));
			field.setLength(LENGTHS[i]);
			fields.add(field);
		}
		DbfWriter writer = new DbfWriter();
		writer.setFields(ExportValidator.validate(fields));
		return writer;
	}

	void accumulate(Map buffer, AccountCode bean) {
		buffer.put("COD", bean.code);
		buffer.put("DENUMIRE", TextSanitizer.sanitize(bean.name));
		buffer.put("COD_FISCAL", bean.cui);
		// The account is joined as text: prefix 401. with analytic 12 gives 401.12.
		buffer.put("ANALITIC", account + bean.analytic);
		buffer.put("TARA", bean.country);
		buffer.put("IS_TVA", bean.vatPayer ? 1 : 0);
	}

	Object[] toRecord(Map buffer) {
		Object[] record = new Object[NAMES.length];
		for (int i = 0; i < NAMES.length; i++) {
			record[i] = buffer.get(NAMES[i]);
		}
		return record;
	}
}
