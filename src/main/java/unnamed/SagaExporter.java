/*
 * Writes partner account records to a DBF file and builds the pieces that fill a partner map.
 * importXls loads existing partners from a spreadsheet and raises the two maxima. createResolver
 * wraps the same map and counters so that new partners get further codes. exportRecords writes the
 * map's beans that were not imported.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import jxl.read.biff.BiffException;

import lombok.SneakyThrows;

import net.andreinc.aleph.AlephFormatter;

import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;
import ro.deversoft.utils.noarch.Validators;

public final class SagaExporter {

	private static SagaExporter instance;

	private SagaExporter() {
	}

	/**
	 * Formats the value with zero decimals, then pads it with '0' to width 5.
	 */
	static String formatCode(MaxValueHolder val) {
		return StringNormalizer.pad(5, StringNormalizer.formatInt(val.value, 0), Character.valueOf('0'), true);
	}

	public static synchronized SagaExporter getInstance() {
		if (instance == null) {
			instance = new SagaExporter();
		}
		return instance;
	}

	@SneakyThrows
	final Vector<String> exportRecords(String baseFolder, Date start, Date stop, RecordFormat format, List<AccountCode> beans) {
		Vector<String> errors = new Vector<String>();
		// The unique part of the file name comes from a stored sequence, which is saved back only
		// after the file has been written.
		int uniqueCounter = SequenceRegistry.getInstance().getSequence("sagaexport_filename_id", "sagaexport_filename_id", false);
		String exportFileName = AlephFormatter.str(format.fileNamePattern()).arg("start", Formatters.DATE_FORMAT_RO.format(start)).arg("stop",
				Formatters.DATE_FORMAT_RO.format(stop)).arg("unique", uniqueCounter).fmt();
		new File(baseFolder).mkdirs();
		String fullName = baseFolder + File.separator + exportFileName;

		DbfWriter writer = format.createWriter();

		Map buffer = new HashMap<>();
		Set<String> inWriter = new HashSet<>();
		for (AccountCode bean : beans) {

			// Beans flagged imported by the spreadsheet listener are skipped.
			if (bean.imported) {
				Logger.logDebugVerbose(this, "Bean " + bean + " was imported from saga, skipping.");
				continue;
			}

			String cui = StringNormalizer.normalize(bean.cui);
			// Deduplicates by normalized tax id: the first bean for an id is written and later
			// ones are ignored. The same buffer map is passed to accumulate for every bean.
			if (!inWriter.contains(cui)) {
				format.accumulate(buffer, bean);
				writer.addRecord(format.toRecord(buffer));
				inWriter.add(cui);
			}

		}
		if (errors.size() == 0) {
			try (FileOutputStream fos = new FileOutputStream(fullName)) {
				writer.write(fos);
			}
			SequenceRegistry.getInstance().setSequence("sagaexport_filename_id", "sagaexport_filename_id", true, uniqueCounter);
		}

		return errors;
	}

	public static CodeResolver createResolver(Map<Long, AccountCode> supNumbersByAnalitic, MaxValueHolder maxCode, MaxValueHolder maxAnalitic) {
		// This group vector becomes the VAT-payer membership list for each client the resolver
		// sees.
		Vector<?> groups = (Vector<?>) EntityLoader.getInstance().load(EntityKind.PJ_GROUPS, "pers_juridice_groups_platitor_tva");
		return new ClientAccountResolver(groups, supNumbersByAnalitic, maxCode, maxAnalitic);
	}

	public static boolean importXls(String xlsFile, String accountPrefix, Map<Long, AccountCode> supNumbersByAnalitic, MaxValueHolder maxCode,
			MaxValueHolder maxAnalitic) {
		// The listener takes the analytic maximum before the code maximum.
		XlsSupplierListener listener = new XlsSupplierListener(accountPrefix, supNumbersByAnalitic, maxAnalitic, maxCode);
		boolean success = true;
		// Returns false for a name that fails correctString, or when the reader throws IOException
		// or BiffException, whose trace is printed.
		if (Validators.correctString(xlsFile)) {
			try {
				XlsReader.read(new File(xlsFile), listener);
			} catch (IOException | BiffException ioEx) {
				success = false;
				ioEx.printStackTrace();
			}
		} else {
			success = false;
		}
		return success;
	}

}
