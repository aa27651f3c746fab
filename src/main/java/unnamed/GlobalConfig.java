/*
 * Holds program-wide settings as one lazily built, shared instance.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import ro.deversoft.utils.noarch.Logger;

// Program settings, read once from conf/config.json.
public final class GlobalConfig {
	private static GlobalConfig instance;

	public String dataDir = "data";
	public String genericClientCode;
	public String defaultCostCenter;
	public boolean vatIncluded;

	/**
	 * Synchronized so that concurrent first calls build the instance only once. After a read error
	 * the exception is logged and a default object, with dataDir set to data, is kept for the rest
	 * of the run.
	 */
	public static synchronized GlobalConfig getInstance() {
		if (instance == null) {
			try (Reader reader = new FileReader("conf/config.json")) {
				instance = new Gson().fromJson(reader, GlobalConfig.class);
			} catch (IOException e) {
				Logger.logException(GlobalConfig.class.getName(), e);
				instance = new GlobalConfig();
			}
		}
		return instance;
	}
}
