/*
 * Opens a file dialog in the current directory, filtered to one extension, and returns the chosen
 * absolute path, or null when the user cancels or closes it.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import ro.deversoft.utils.noarch.FileUtils;

public class FileChooser {

	public static String choose(Component parent, String title, String ext) {
		JFileChooser fc = new JFileChooser(FileUtils.getCurrentDir());
		fc.setDialogTitle(title);
		fc.setFileFilter(new FileNameExtensionFilter("*." + ext, ext));
		return fc.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION ? fc.getSelectedFile().getAbsolutePath() : null;
	}
}
