/*
 * Asks how many loyalty cards to make, adds that many numbered cards to the data store and writes
 * their codes to a one-column CSV file, whose path is then shown.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import lombok.SneakyThrows;

import ro.deversoft.utils.noarch.Validators;

public class GenerareCarduriFidelitateListener implements ActionListener {
	private final Component owner;

	public GenerareCarduriFidelitateListener(Component owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String n = JOptionPane.showInputDialog(owner, "Cate carduri generez?");
		// Nothing happens when the dialog is cancelled or the trimmed text fails
		// Validators.correctLong.
		if (n != null && Validators.correctLong(n.trim())) {
			Dialogs.showMessage(owner, "Cardurile au fost scrise in " + generate(Integer.parseInt(n.trim())), "Generare carduri fidelitate");
		}
	}

	@SneakyThrows
	public File generate(int count) {
		DataStore ds = DataStore.getInstance();
		SequenceRegistry seq = SequenceRegistry.getInstance();
		List<String> codes = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			// Each card reads the card_fidelitate sequence and writes the value straight back
			// before the card uses it.
			int value = seq.getSequence("card_fidelitate", "card_fidelitate", false);
			seq.setSequence("card_fidelitate", "card_fidelitate", false, value);
			LoyaltyCard card = new LoyaltyCard();
			// The code is the sequence value passed through StringNormalizer.formatInt with width
			// 10.
			card.code = StringNormalizer.formatInt(value, 10);
			card.created = new Date();
			ds.loyaltyCards.add(card);
			codes.add(card.code);
		}
		// Cards are saved before the file is written, so a failing write still leaves them stored.
		ds.save();
		// The name uses the first code and the count: first code X and count 5 give
		// carduri_X_5.csv. With count 0 or less the loop adds nothing and 0 stands in for the
		// code.
		File f = new File(new File(GlobalConfig.getInstance().dataDir, "carduri"), "carduri_" + (codes.isEmpty() ? "0" : codes.get(0)) + "_" + count + ".csv");
		f.getParentFile().mkdirs();
		// The cod header is inserted only after the first code has been used for the file name.
		codes.add(0, "cod");
		Files.write(f.toPath(), codes);
		return f;
	}
}
