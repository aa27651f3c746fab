/*
 * Runs the full export into a new timestamped folder through ThreadRunner.run. It takes a date
 * range and the client and supplier spreadsheet paths, then loads the existing partner codes from
 * both spreadsheets. It then writes inbound documents, supplier records, outbound documents, cash
 * notes and client records, in that order. Each partner map is shared with its resolver, so
 * partners first met while exporting documents get new codes and are included when the partner
 * records are written afterwards.
 */
package unnamed;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;
import java.util.function.Function;
import java.util.stream.Collectors;

import ro.ixsanix.nomenclatura.Product;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.stocks.Stock;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.utils.Client;
import ro.deversoft.utils.noarch.FileUtils;
import ro.deversoft.utils.noarch.Formatters;
import ro.deversoft.utils.noarch.Logger;
import ro.deversoft.utils.noarch.Validators;

public final class SagaFullExporter {

	private static SagaFullExporter instance;

	private SagaFullExporter() {
	};

	public static synchronized SagaFullExporter getInstance() {

		if (instance == null) {
			instance = new SagaFullExporter();
		}

		return instance;
	}

	public final String exportAll(Component parentFrame, Vector<String> msgs) {
		// The result is cast to String; every exit inside returns either baseFolder or null.
		return (String) ThreadRunner.run(() -> {
			try {
				DateRange dr = GuiUtils.exportDateConta(parentFrame);

				Date start = dr.from;
				Date stop = dr.to;

				String stamp = Formatters.DATE_TIME_AND_SECONDS_FORMAT.format(new Date());
				// Each run writes under the current directory, the configured data directory and a
				// fixed subfolder, then the current timestamp.
				String baseFolder = FileUtils.getCurrentDir() + File.separator
						+ GlobalConfig.getInstance().dataDir + File.separator + "saganew"
						+ File.separator + stamp;
				new File(baseFolder).mkdirs();

				String clientsFile = FileChooser
						.choose(parentFrame,
								"Alegeti fisierul de CLIENTI exportat din saga, in format XLS (nu XLSX, nu DBF !!) ",
								"xls");
				String suppliersFile = FileChooser
						.choose(parentFrame,
								"Alegeti fisierul de FURNIZORI exportat din saga, in format XLS (nu XLSX, nu DBF !!) ",
								"xls");

				// Both paths must pass correctString; if either fails, a dialog is shown and the
				// run ends with null before anything is read.
				if (!Validators.correctString(clientsFile)
						|| !Validators.correctString(suppliersFile)) {
					Dialogs.showMessage(parentFrame, "Alegeti corect fisierele clienti si furnizori !!",
							Messages.nuPotContinua);
					return null;
				}

				Logger.logDebugVerbose(this, "Export ALL SAGA -- START in folder " + baseFolder);
				// A duplicate id keeps the first stock; the client and product maps below use the
				// same merge rule.
				Map<Integer, Stock> stocksMap = StockLogic.getInstance().getStocks(true).stream()
						.collect(Collectors.toMap(Stock::getId, Function.identity(),
								(s1, s2) -> s1));

				// Synchronized, insertion-ordered map shared by the importer, the resolver and the
				// supplier export.
				Map<Long, AccountCode> supNumbersByAnalitic = Collections.synchronizedMap(
						new LinkedHashMap<Long, AccountCode>());
				MaxValueHolder maxCode = new MaxValueHolder();
				MaxValueHolder maxAnalitic = new MaxValueHolder();
				// Supplier accounts use prefix 401; only spreadsheet rows whose analytic starts
				// with it are loaded.
				if (!SagaExporter.getInstance().importXls(suppliersFile, "401", supNumbersByAnalitic,
						maxCode, maxAnalitic)) {
					msgs.add("Fisier furnizori inexistent, anulez operatia");
					return null;
				}
				CodeResolver supResolver = SagaExporter.createResolver(supNumbersByAnalitic,
						maxCode, maxAnalitic);

				Map<Integer, Client> clientsMap = ConfigRegistry.getClientRegistry().listClients(1,
						1).stream()
						.collect(Collectors.toMap(Client::getId, Function.identity(),
								(c1, c2) -> c1));

				// The resolver adds any supplier it resolves to supNumbersByAnalitic, so the
				// supplier records are written after this call.
				Vector<String> intrariErrors = SagaIntrariExporter.getInstance().exportIntrari(
						start, stop, baseFolder, clientsMap, stocksMap, supResolver);
				// Supplier records are written even when the inbound export reported errors; only
				// the later steps are cancelled.
				SagaExporter.getInstance().exportRecords(baseFolder, start, stop,
						new SupplierFormat(), new ArrayList<>(supNumbersByAnalitic.values()));
				if (intrariErrors.size() > 0) {
					msgs.addAll(intrariErrors);
					msgs.add("Export Intrari DBF anulat datorita erorilor !!");
					return null;
				}

				Map<Long, AccountCode> clientNumbersByAnalitic = Collections.synchronizedMap(
						new LinkedHashMap<Long, AccountCode>());
				MaxValueHolder maxCodeClienti = new MaxValueHolder();
				MaxValueHolder maxAnaliticClienti = new MaxValueHolder();

				// Clients use prefix 4111, the same prefix the cash notes put before a resolved
				// analytic.
				if (!SagaExporter.getInstance().importXls(clientsFile, "4111", clientNumbersByAnalitic,
						maxCodeClienti, maxAnaliticClienti)) {
					msgs.add("Fisier clienti inexistent, anulez operatia");
					return null;
				}
				CodeResolver cliResolver = SagaExporter.createResolver(clientNumbersByAnalitic,
						maxCodeClienti, maxAnaliticClienti);

				Map<Integer, String> documentTypes = new HashMap<>();
				Vector<Product> products = ProductRegistry.getInstance().listProducts(-1, -1);
				Map<Integer, Product> productsMap = products.stream()
						.collect(Collectors.toMap(Product::getId, Function.identity(),
								(p1, p2) -> p1));
				Integer[] productIds = StringNormalizer.toIdArray(
						products.stream().map(Product::getId).collect(Collectors.toList()));
				Map mainStocksMap = StockLogic.getInstance()
						.getStocksByProducts(productIds);
				Map restStocksMap = RestLogic.getInstance()
						.getStocksByIds(productIds);
				Map<Integer, Client> allClientsMap = ConfigRegistry.getClientRegistry()
						.listAllClients().stream()
						.collect(Collectors.toMap(Client::getId, Function.identity(),
								(p1, p2) -> p1));

				Vector salesEntries = new Vector<>();
				Vector purchEntries = new Vector<>();
				TreeSet<Integer> clientIds = new TreeSet<>();
				// clientIds is filled here and later passed as the set that splits the cash
				// entries.
				ReceiptService.getInstance().collectReceipts(start, stop, new HashMap(), allClientsMap, msgs, salesEntries,
						purchEntries, clientIds);
				// Purchase entries come before sales entries in the list given to the outbound
				// export.
				List allEntries = new ArrayList<>();
				allEntries.addAll(purchEntries);
				allEntries.addAll(salesEntries);
				Vector<String> iesiriErrors = SagaIesireExporter.getInstance().exportIesiri(allEntries,
						start, stop, baseFolder, allClientsMap, stocksMap, restStocksMap, productsMap,
						mainStocksMap, cliResolver, documentTypes);
				// Outbound errors stop the run but still return baseFolder, unlike the earlier
				// failures, which return null.
				if (iesiriErrors.size() > 0) {
					msgs.addAll(iesiriErrors);
					msgs.add("Export Iesiri DBF anulat datorita erorilor !!");
					return baseFolder;
				}

				// Cash-note errors do not stop the run; they reach msgs only after the client
				// records are written.
				Vector<String> monetarErrors = SagaMonetarExporter.getInstance().exportMonetar(start, stop, baseFolder, clientIds, allClientsMap, cliResolver, documentTypes);
				SagaExporter clientExporter = SagaExporter.getInstance();
				Logger.logDebugVerbose(clientExporter, "Export SAGA CLIENTI -- START");
				// Client records come last, so clients created by cliResolver during the outbound
				// and cash-note exports are included.
				clientExporter.exportRecords(baseFolder, start, stop, new ClientFormat(),
						new ArrayList<>(clientNumbersByAnalitic.values()));
				Logger.logDebugVerbose(clientExporter, "Export SAGA CLIENTI -- END");
				
				msgs.addAll(monetarErrors);
				Logger.logDebugVerbose(this, "Export ALL SAGA -- END - folder " + baseFolder);
				return baseFolder;
			} catch (IOException ioex) {
				ioex.printStackTrace();
				Logger.logException(this, ioex);
				return null;
			}
		});
	}

}
