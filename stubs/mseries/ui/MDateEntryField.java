// Stands in for the MSeries date field (not served by any registry): a date spinner (dd.MM.yyyy)
// whose text is read-only when not editable, while its arrows still change the date.
package mseries.ui;

import java.util.Date;

import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import mseries.Calendar.MDefaultPullDownConstraints;

public class MDateEntryField extends JSpinner {

	public MDateEntryField() {
		super(new SpinnerDateModel());
		setEditor(new DateEditor(this, "dd.MM.yyyy"));
	}

	@Override
	public Date getValue() {
		return (Date) super.getValue();
	}

	public void setEditable(boolean editable) {
		((DateEditor) getEditor()).getTextField().setEditable(editable);
	}

	// The spinner has no pull-down calendar whose first day or month changer these would set.
	public void setConstraints(MDefaultPullDownConstraints c) {
	}
}
