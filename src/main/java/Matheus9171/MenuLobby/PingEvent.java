/*
 * Sends the legacy list ping over TCP and turns the answer into one semicolon-joined string. A
 * refused connection, a timeout or a reply that does not parse all surface as an IOException.
 */
package Matheus9171.MenuLobby;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.bukkit.plugin.Plugin;

public class PingEvent {
/**
 * This is read once, when the class loads, so Main.pl must already be set before the first ping.
 */
public static Plugin pl = Main.pl;

/**
 * The server list ping of 1.4 to 1.7 clients (0xFE 0x01), waiting at most Menu.Timeout ms for each
 * step. Gives "motd;online;max".
 */
public static String getMOTD(String ip, int port) throws IOException
{
	// A missing key reads as 0, and both connect and setSoTimeout take 0 as no limit at all.
	int timeout = pl.getConfig().getInt("Menu.Timeout");
	Socket socket = new Socket();
	try
	{
	socket.connect(new InetSocketAddress(ip, port), timeout);
	socket.setSoTimeout(timeout);
	socket.getOutputStream().write(new byte[] {(byte) 0xFE, 0x01});
	DataInputStream in = new DataInputStream(socket.getInputStream());
	if(in.read() == 0xFF)
	{
	// The answer is UTF-16: §1, protocol, version, motd, online and max, separated by NUL.
	char[] c = new char[in.readUnsignedShort()];
	for(int i = 0; i < c.length; i++)
	{
	c[i] = in.readChar();
	}
	// The limit of -1 keeps empty trailing fields, so a blank max field still yields six parts and
	// passes the check below.
	String[] s = new String(c).split("\0", -1);
	if(s.length == 6 && s[0].equals("§1"))
	{
	return s[3] + ";" + s[4] + ";" + s[5];
	}
	}
	// Reached both when the first byte is not 0xFF and when the fields do not match the expected
	// six.
	throw new IOException("Resposta inválida do servidor: " + ip + ":" + port);
	}
	finally
	{
	socket.close();
	}
}
}
