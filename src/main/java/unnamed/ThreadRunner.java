/*
 * Runs a task and returns its result, or logs the exception and returns null. On the Swing event
 * thread, the task runs on a new thread while a secondary loop keeps handling events until the
 * task ends.
 */
package unnamed;

import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import ro.deversoft.utils.noarch.Logger;

public class ThreadRunner {

	public static Object run(Supplier<?> task) {
		if (!SwingUtilities.isEventDispatchThread()) {
			return call(task);
		}
		// A one-element array lets the worker thread hand its result back to this method.
		Object[] result = new Object[1];
		SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
		new Thread(() -> {
			result[0] = call(task);
			loop.exit();
		}).start();
		loop.enter();
		return result[0];
	}

	private static Object call(Supplier<?> task) {
		try {
			return task.get();
		} catch (Exception e) {
			Logger.logException("ThreadRunner", e);
			return null;
		}
	}
}
