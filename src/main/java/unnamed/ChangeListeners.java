package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

// The listeners of a service, by the kind of change they listen to.
public final class ChangeListeners {
	/**
	 * Listeners are grouped by kind; fire notifies only the listeners of that kind.
	 */
	private final Hashtable<Integer, Vector<ChangeListener>> byKind = new Hashtable<>();

	public void add(ChangeListener listener, int kind) {
		// A listener added twice is notified twice.
		byKind.computeIfAbsent(kind, k -> new Vector<>()).add(listener);
	}

	public void fire(Object source, int kind) {
		// A kind with no listeners does nothing. Each listener gets its own event.
		for (ChangeListener listener : byKind.getOrDefault(kind, new Vector<>())) {
			listener.stateChanged(new ChangeEvent(source));
		}
	}
}
