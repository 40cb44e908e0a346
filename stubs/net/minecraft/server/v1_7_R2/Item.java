// Stands in for the Minecraft server's Item: only its private stack limit.
package net.minecraft.server.v1_7_R2;

public class Item {
	private int maxStackSize = 64;
}
