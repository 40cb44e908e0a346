// Stands in for the bundled Guava's ByteArrayDataOutput, with Java's DataOutputStream.
package net.minecraft.util.com.google.common.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ByteArrayDataOutput {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);

	public void writeUTF(String text) {
		try {
			out.writeUTF(text);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] toByteArray() {
		return bytes.toByteArray();
	}
}
