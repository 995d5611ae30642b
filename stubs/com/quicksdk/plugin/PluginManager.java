// Stand-in for the QuickSDK host's plug-in manager: keeps the plug-ins of each node and calls them
// with the host's arguments when that node is reached.
package com.quicksdk.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PluginManager {
	private final Map<PluginNode, List<IPlugin>> plugins = new EnumMap<PluginNode, List<IPlugin>>(PluginNode.class);

	public void registerPlugin(PluginNode node, IPlugin plugin) {
		if (!plugins.containsKey(node)) {
			plugins.put(node, new ArrayList<IPlugin>());
		}
		plugins.get(node).add(plugin);
	}

	public void callPlugin(PluginNode node, Object... args) {
		if (plugins.containsKey(node)) {
			for (IPlugin plugin : plugins.get(node)) {
				plugin.callPlugin(args);
			}
		}
	}
}
