// Stands in for the bundled Guava's ByteStreams.
package net.minecraft.util.com.google.common.io;

public final class ByteStreams {
	public static ByteArrayDataOutput newDataOutput() {
		return new ByteArrayDataOutput();
	}
}
