/*
 * An asynchronous timer task pings the configured servers and stores each result in Main's static
 * maps for the menu. With Menu.Ping.1_Server_Per_Ping on, the pingar queue is refilled with every
 * PingServer entry once it is empty, and each run pings only the first queued key. Three servers
 * with a 2-second delay are therefore each refreshed every 6 seconds. With the option off, every
 * PingServer entry is pinged on each run.
 */
package Matheus9171.MenuLobby;

import java.util.ArrayList;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Run extends BukkitRunnable{
public static Plugin pl= Main.pl;



	/**
	 * A static queue of config keys still to ping in the current round; it is only changed inside
	 * run.
	 */
	public static ArrayList<String> pingar = new ArrayList<String>();
	public synchronized void run() 
	{
		
		if(pingar.isEmpty() && pl.getConfig().getBoolean("Menu.Ping.1_Server_Per_Ping"))
		{
			for(String f : pl.getConfig().getKeys(false))
			{
				if(!f.equalsIgnoreCase("Menu"))
				{
							
				if(pl.getConfig().getBoolean(f + ".PingServer"))
				{
				pingar.add(f);
				}
				}
			}

		}
			
	
		for(String f : pl.getConfig().getKeys(false))
		{
	
			if(!f.equalsIgnoreCase("Menu") && (pl.getConfig().getBoolean(f + ".PingServer")) && (pingar.contains(f) || !pl.getConfig().getBoolean("Menu.Ping.1_Server_Per_Ping")))
			{
				
				boolean queued = false;

				// With 1_Server_Per_Ping only queued keys are pinged, and the loop stops after the first.
				if(pingar.contains(f) && pl.getConfig().getBoolean("Menu.Ping.1_Server_Per_Ping"))
				{
				queued = true;
				}
				
		FileConfiguration cf = pl.getConfig();
		String id = cf.getString(f + ".Identificador").toLowerCase();
		String info = null;
		String ip = cf.getString(f+".ServerIP");
		Long ms = System.currentTimeMillis();
			
			try
			{
			info = PingEvent.getMOTD(ip, Integer.parseInt(cf.getString(f + ".Port")));
			}
				
			catch(Exception e)
			{
			synchronized(Main.servidorOnline)
			{
			Main.servidorOnline.remove(id);
			Main.serverMax.remove(id);
			Main.serverMotd.remove(id);
			Main.serverPing.remove(id);
			}
			System.out.print("[BungeeMenu] Erro na conecxão com o servidor:" + id);
			info = "OFFLINE";
			}
			
		// Elapsed milliseconds of the getMOTD call, stored as the {Ping} value.
		Long ping = System.currentTimeMillis() - ms;
		// The reply is expected as motd;online;max, so Lobby;3;20 stores 3 online and a max of 20
		// under id. Any other number of parts, such as a motd that contains a semicolon, leaves
		// online null, and the server is stored as offline.
		String[] s = info.split(";");
		String motd = null;
		String online = null;
		String maxplayers = null;
			
		if(s.length == 3)
		{
		motd = s[0];
		online = s[1];
		maxplayers = s[2];
		}
		
		// Cleared before the put, so a failed ping leaves the server with no entry and it shows as
		// offline. Menu reads the maps under the same lock.
		synchronized(Main.servidorOnline)
		{
		Main.serverPing.remove(id);
		Main.servidorOnline.remove(id);
		Main.serverMax.remove(id);
		Main.serverMotd.remove(id);
		
		
		if(!info.equalsIgnoreCase("OFFLINE") && online != null)
		{
		Main.servidorOnline.put(id, Integer.parseInt(online));
		Main.serverMax.put(id, maxplayers);
		Main.serverMotd.put(id, motd);
		Main.serverPing.put(id, Long.toString(ping));
		}
		}
			
		if(cf.getBoolean("Menu.DebugMode"))
		{
			Server sv = pl.getServer();
				
			if(s.length == 3)
			{
				
			sv.getLogger().info("ID: " + id);
			sv.getLogger().info("Motd: " + motd);
			sv.getLogger().info("Online: " + online);
			sv.getLogger().info("MaxPlayers: " + maxplayers);
			sv.getLogger().info("Ping: " + ping);
			}
			else
			{
			sv.getLogger().info("[BungeeMenu] Não foi possivel conectar com o servidor: " + id);
			}
				
		}
			
		if(queued == true)
		{
				
			pingar.remove(f);
			break;
				
		}
		}
		}
			  
	}
		
}
