// Stands in for the bundled Guava's ByteArrayDataOutput, with Java's DataOutputStream.
package net.minecraft.util.com.google.common.io;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Only writeUTF and the inherited toByteArray exist here, unlike Guava's interface, which has
 * every DataOutput write.
 */
public class ByteArrayDataOutput extends ByteArrayOutputStream {
	public void writeUTF(String text) {
		try {
			new DataOutputStream(this).writeUTF(text);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
