/*
 * Maps a partner's tax id to an account code. Ids already in the shared map get their stored bean
 * back. Any other valid id gets a new bean built from the next values of the two counters, which
 * is stored in the map. resolveClient adds the country lookup and the VAT-payer flag, then calls
 * resolveCui.
 */
package unnamed;

import java.util.Map;
import java.util.Vector;

import ro.ixsanix.utils.Client;
import ro.deversoft.utils.noarch.Validators;

final class ClientAccountResolver implements CodeResolver {
	private Vector<?> pjGroups;
	private Map<Long, AccountCode> clientsById;
	private MaxValueHolder codeCounter;
	private MaxValueHolder analyticCounter;

	ClientAccountResolver(Vector<?> pjGroups, Map<Long, AccountCode> clientsById, MaxValueHolder codeCounter, MaxValueHolder analyticCounter) {
		this.pjGroups = pjGroups;
		this.clientsById = clientsById;
		this.codeCounter = codeCounter;
		this.analyticCounter = analyticCounter;
	}

	@Override
	public AccountCode resolveClient(String cui, Client client) {
		String country = (String)EntityLoader.getInstance().load(EntityKind.COUNTRY, client.getIdCountry());
		// The flag is true only when the client equals an element of the loaded group vector.
		boolean vatPayer = pjGroups.contains(client);
		return resolveCui(cui, client.toString(), country, vatPayer);
	}

	@Override
	public AccountCode resolveCui(String id, String name, String country, boolean vatPayer) {
		AccountCode bean = null;
		id = StringNormalizer.normalize(id);
		// A normalized id that fails correctLong returns null and stores nothing.
		if (Validators.correctLong(id)) {
			long cui = Long.parseLong(id);

			bean = clientsById.get(cui);
			// The first call for a tax id creates and stores the bean, so later calls for that id
			// return the same bean and codes.
			if (bean == null) {
				bean = new AccountCode(SagaExporter.formatCode(codeCounter.next()), SagaExporter.formatCode(analyticCounter.next()), name, country, id, vatPayer);
				clientsById.put(cui, bean);
			}

		}
		return bean;
	}
}
