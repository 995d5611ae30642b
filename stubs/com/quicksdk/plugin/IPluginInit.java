// Stand-in for the QuickSDK host's plug-in entry point: the host calls it to bind a plug-in's parts.
package com.quicksdk.plugin;

public interface IPluginInit {
	void registerPlugins(PluginManager manager);
}
