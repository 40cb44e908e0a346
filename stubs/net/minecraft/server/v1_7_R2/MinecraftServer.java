// Stands in for a Minecraft 1.7 server: answers the server list ping on localhost.
package net.minecraft.server.v1_7_R2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Unlike the real server, main only answers server list pings on loopback.
 */
public class MinecraftServer {
	public static void main(String[] args) throws IOException {
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		String answer = "§1\0" + "4\0" + "1.7.2\0" + args[1] + "\0" + args[2] + "\0" + args[3];
		while (true) {
			try (Socket socket = server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				if (in.read() == 0xFE && in.read() == 0x01) {
					DataOutputStream out = new DataOutputStream(socket.getOutputStream());
					out.write(0xFF);
					out.writeShort(answer.length());
					out.writeChars(answer);
				}
			} catch (IOException e) {
				System.out.println(e);
			}
		}
	}
}
