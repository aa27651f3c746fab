/*
 * Rewraps any DBFException from adding a record in the local DbfException, keeping the original as
 * its cause.
 */
package unnamed;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFWriter;

public class DbfWriter extends DBFWriter {
	@Override
	public void addRecord(Object[] values) throws DbfException {
		try {
			super.addRecord(values);
		} catch (DBFException e) {
			throw new DbfException(e);
		}
	}
}
