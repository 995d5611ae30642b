// Stand-in for the QuickSDK host's plug-in interface (the host SDK can't be had here).
package com.quicksdk.plugin;

public interface IPlugin {
	void callPlugin(Object... args);
}
