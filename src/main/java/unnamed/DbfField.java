/*
 * Lets a field's type be set from a raw DBF type code byte, such as those held by the field enums.
 */
package unnamed;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;

public class DbfField extends DBFField {
	public void setType(byte type) {
		setType(DBFDataType.fromCode(type));
	}
}
