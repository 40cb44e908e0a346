// Stands in for Bukkit's PluginMessageListener. The stand-in server delivers no incoming message.
package org.bukkit.plugin.messaging;

/**
 * The interface is empty, unlike Bukkit's, which declares onPluginMessageReceived.
 */
public interface PluginMessageListener {
}
