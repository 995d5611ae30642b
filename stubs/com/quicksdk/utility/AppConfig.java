// Stand-in for the QuickSDK host's settings: reads app_config.properties from the class path.
// A missing key gives null.
package com.quicksdk.utility;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {
	private static final AppConfig INSTANCE = new AppConfig();
	private final Properties config = new Properties();

	private AppConfig() {
		try (InputStream in = AppConfig.class.getResourceAsStream("/app_config.properties")) {
			if (in != null) {
				config.load(in);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public String getConfigValue(String key) {
		return config.getProperty(key);
	}
}
