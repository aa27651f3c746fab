/*
 * Shows information, error and warning dialogs. When no display is available, it logs them to
 * standard error instead.
 */
package unnamed;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.util.Vector;

import javax.swing.JOptionPane;

import ro.deversoft.utils.noarch.Logger;

public class Dialogs {

	public static void showMessage(Component parent, String msg, String title) {
		show(parent, msg, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showError(Component parent, String msg, String title) {
		show(parent, msg, title, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Each message is put on its own line.
	 */
	public static void showWarnings(Component parent, Vector msgs, String title) {
		StringBuilder sb = new StringBuilder();
		for (Object m : msgs) {
			sb.append(m).append('\n');
		}
		show(parent, sb.toString(), title, JOptionPane.WARNING_MESSAGE);
	}

	private static void show(Component parent, String msg, String title, int type) {
		// In a headless JVM, JOptionPane would throw HeadlessException, so the message is logged
		// under its title instead.
		if (GraphicsEnvironment.isHeadless()) {
			Logger.logDebugVerbose(title, msg);
		} else {
			JOptionPane.showMessageDialog(parent, msg, title, type);
		}
	}
}
