/*
 * Enforces a per-player cooldown on throwing ender pearls and shows the seconds left in the action
 * bar. A pearl launch by a player without the bypass permission records the player's name in
 * CooldownTime with the configured seconds. It also schedules a once-per-second task, kept in
 * CooldownTask, that counts the value down and removes both entries when it reaches zero. Launches
 * while an entry exists are cancelled. With Mode.Lost the message appears only on a blocked throw;
 * with Mode.Eternal the task shows it every second, and rejoining players who still have an entry
 * get a display-only task.
 */
package en.ewrs728.EnderPearlCooldown;

import java.io.File;
import java.util.HashMap;

import net.minecraft.server.v1_12_R1.ChatMessageType;
import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main
extends JavaPlugin
implements Listener {

	/**
	 * Set in onEnable, so getInstance returns null before the plugin is enabled.
	 */
	public static Main instance;
	public static Main getInstance() {
	      return Main.instance;
	}
	
	/**
	 * Holds the most recently scheduled countdown or join task, whichever player it belongs to.
	 */
	public BukkitRunnable runnable;
    /**
     * Seconds of cooldown left, keyed by player name; the presence of a key is what blocks a
     * throw.
     */
    private HashMap<String , Integer> CooldownTime;
	private HashMap<String , BukkitRunnable> CooldownTask;
	
	@Override
	public void onEnable(){
		this.CooldownTime = new HashMap<String , Integer>();
		this.CooldownTask = new HashMap<String , BukkitRunnable>();
		getServer().getPluginManager().registerEvents(this , this);
		Main.instance = this;
		getServer().getConsoleSender().sendMessage("§aPearlCoolDown§f enabled!");
		
		// copyDefaults is switched on only when no config.yml exists yet, and saveDefaultConfig
		// then writes the bundled file without overwriting an existing one.
		File config = new File(getDataFolder() + File.separator + "config.yml");
		if(!config.exists()){
			getConfig().options().copyDefaults(true);
		}
		saveDefaultConfig();
	}
	public static BukkitRunnable getRunnable() {
	    return Main.getInstance().runnable;
	}
	
	/**
	 * These initializers run once when the plugin object is constructed, before onEnable, so later
	 * edits to these keys are not picked up.
	 */
	public int num = getConfig().getInt("CooldownTime");
	public String OneSecond = getConfig().getString("OneSecod");
	public String TwoSecond = getConfig().getString("TwoSecod");
	public String SixSecond = getConfig().getString("SixSecod");
	

	@EventHandler
	public void trow(ProjectileLaunchEvent e){
		String unit = " ";
		if ( e.getEntity().getShooter() instanceof Player) {
			final Player p = (Player) e.getEntity().getShooter();
			// Players holding the configured permission skip the cooldown entirely, and non-pearl
			// projectiles are ignored.
			if(e.getEntity() instanceof EnderPearl && !(p.hasPermission(getConfig().getString("Permission")))){
				if(this.CooldownTime.containsKey(p.getName())){

					if(this.CooldownTime.get(p.getName()) >= 0) {
					
					    // Picks one of three unit words by the last digits: 1, 21 or 31 take
					    // OneSecond; 2–4 and 22–24 take TwoSecond; 11–14, 0 and 5–9 take
					    // SixSecond. For example, 13 ends in 3, but 13 % 100 is 13, which is below
					    // 20 and not below 10, so it falls through to SixSecond.
					    if((this.CooldownTime.get(p.getName()) % 10 == 1) && (this.CooldownTime.get(p.getName()) % 100 != 11)) {
					    	unit = OneSecond;
					    } else if((this.CooldownTime.get(p.getName()) % 10 >= 2) && (this.CooldownTime.get(p.getName()) % 10 <= 4) && ((this.CooldownTime.get(p.getName()) % 100 < 10) || (this.CooldownTime.get(p.getName()) % 100 >= 20))) {
					    	unit = TwoSecond;
					    } else {
					    	unit = SixSecond;
					    }
					    if(num >= 0) {
					    	
						    String timeUnit = " ";
					    	if((num % 10 == 1) && (num % 100 != 11)) {
						    	timeUnit = OneSecond;
						    } else if((num % 10 >= 2) && ((num % 10 <= 4) && ((num % 100 < 10) || (num % 100 >= 20)))) {
						    	timeUnit = TwoSecond;
						    } else {
						    	timeUnit = SixSecond;
						    }
					    	
					    	// %cooldown% becomes the remaining seconds with its unit word and
					    	// %time% becomes the full configured cooldown with its own unit word;
					    	// '&' is then turned into the section sign for colour codes, and the
					    	// text is wrapped as a JSON chat component.
					    	String text = getConfig().getString("Message").replaceAll("%cooldown%", String.valueOf(this.CooldownTime.get(p.getName()) + unit )).replaceAll("%time%", String.valueOf(num + timeUnit));
	    					IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + text.replace("&", "§") + "\"}");
	    					PacketPlayOutChat ActionMessage = new PacketPlayOutChat(chatTitle , ChatMessageType.GAME_INFO);
	  						// In this mode the sound is played here and again below, so a blocked
	  						// throw with the message on plays it twice.
	  						if((getConfig().getBoolean("EnableMessage")) && (getConfig().getBoolean("Mode.Lost")) && (!getConfig().getBoolean("Mode.Eternal"))){
	  							((CraftPlayer) p).getHandle().playerConnection.sendPacket(ActionMessage);
	  							p.playSound(p.getLocation() , Sound.valueOf(getConfig().getString("Sound") ) , 20f , 1f);
	  						}
					    }
					}
					p.playSound(p.getLocation() , Sound.valueOf(getConfig().getString("Sound") ) , 20f , 1f);
					// Cancelling the launch is what keeps the pearl from being thrown while the
					// cooldown is running.
					e.setCancelled(true);
				} else {
					// The first throw is allowed and starts the cooldown at the configured number
					// of seconds.
					this.CooldownTime.put(p.getName() , num);
					this.CooldownTask.put(p.getName() , new BukkitRunnable(){
						@Override
	
						public void run() {
							String unit = " ";
							if(CooldownTime.containsKey(p.getName())){

								// cancel only stops future runs; the rest of this run still
								// executes and decrements the value.
								if(CooldownTime.get(p.getName()) == 0){
									this.cancel();
								}

								if(CooldownTime.get(p.getName()) >= 0) {

									if((CooldownTime.get(p.getName()) % 10 == 1) && (CooldownTime.get(p.getName()) % 100 != 11)) {
										unit = OneSecond;
									} else if((CooldownTime.get(p.getName()) % 10 >= 2) && (CooldownTime.get(p.getName()) % 10 <= 4) && ((CooldownTime.get(p.getName()) % 100 < 10) || (CooldownTime.get(p.getName()) % 100 >= 20))) {
										unit = TwoSecond;
									} else {
										unit = SixSecond;
									}
									
									if(num >= 0) {

									    String timeUnit = " ";
									    if((num % 10 == 1) && (num % 100 != 11)) {
									    	timeUnit = OneSecond;
									    } else if((num % 10 >= 2) && ((num % 10 <= 4) && ((num % 100 < 10) || (num % 100 >= 20)))) {
									    	timeUnit = TwoSecond;
									    } else {
									    	timeUnit = SixSecond;
									    }
										
							    		String text = getConfig().getString("Message").replaceAll("%cooldown%", String.valueOf(CooldownTime.get(p.getName()) + unit)).replaceAll("%time%", String.valueOf(num + timeUnit));
			    						IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + text.replace("&", "§") + "\"}");
			    						PacketPlayOutChat ActionMessage = new PacketPlayOutChat(chatTitle , ChatMessageType.GAME_INFO);
			  							if((getConfig().getBoolean("EnableMessage")) && (getConfig().getBoolean("Mode.Eternal")) && (!getConfig().getBoolean("Mode.Lost"))){
			  								((CraftPlayer) p).getHandle().playerConnection.sendPacket(ActionMessage);
			  							}
									}
							}
							} else {
								this.cancel();
							}
							// The message shows the value before this decrement. With num = 3, the
							// runs at 1 s, 2 s and 3 s show 3, 2 and 1, and the third run drops
							// the value to 0 and removes both entries, so pearls are blocked for
							// about three seconds.
							CooldownTime.put(p.getName() , (CooldownTime.get(p.getName()) - 1));
							if(CooldownTime.get(p.getName()) <= 0){
								CooldownTime.remove(p.getName());
								CooldownTask.remove(p.getName());
								this.cancel();
							}	
						}
					});
					     this.runnable = this.CooldownTask.get(p.getName());
					     // The task first runs after 20 ticks and then every 20 ticks, so it runs
					     // once per second at normal tick rate.
					     this.CooldownTask.get(p.getName()).runTaskTimer(this, 20L, 20L);
				}
			}
		}

	}
	@EventHandler
	public void Join(PlayerJoinEvent e){
		final Player p = e.getPlayer();
		// Only Eternal mode, with Lost off, restarts the per-second display for a rejoining player
		// whose entry is still present.
		if((!getConfig().getBoolean("Mode.Lost")) && (getConfig().getBoolean("Mode.Eternal"))){
		if(this.CooldownTime.containsKey(p.getName())){
			// This task replaces the player's CooldownTask entry but never decrements
			// CooldownTime. It relies on the countdown task already scheduled at launch to lower
			// the value and remove the key, after which this task cancels itself in the else
			// branch.
			this.CooldownTask.put(p.getName() , new BukkitRunnable(){
				@Override

				public void run() {
					String unit = " ";
					if(CooldownTime.containsKey(p.getName())){

						if(CooldownTime.get(p.getName()) == 0){
							this.cancel();
						}

						if(CooldownTime.get(p.getName()) >= 0) {

							if((CooldownTime.get(p.getName()) % 10 == 1) && (CooldownTime.get(p.getName()) % 100 != 11)) {
								unit = OneSecond;
							} else if((CooldownTime.get(p.getName()) % 10 >= 2) && (CooldownTime.get(p.getName()) % 10 <= 4) && ((CooldownTime.get(p.getName()) % 100 < 10) || (CooldownTime.get(p.getName()) % 100 >= 20))) {
								unit = TwoSecond;
							} else {
								unit = SixSecond;
							}
							
							if(num >= 0) {

							    String timeUnit = " ";
							    if((num % 10 == 1) && (num % 100 != 11)) {
							    	timeUnit = OneSecond;
							    } else if((num % 10 >= 2) && ((num % 10 <= 4) && ((num % 100 < 10) || (num % 100 >= 20)))) {
							    	timeUnit = TwoSecond;
							    } else {
							    	timeUnit = SixSecond;
							    }
				    		String text = getConfig().getString("Message").replaceAll("%cooldown%", String.valueOf(CooldownTime.get(p.getName()) + unit)).replaceAll("%time%", String.valueOf(num + timeUnit));
    						IChatBaseComponent chatTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + text.replace("&", "§") + "\"}");
    						PacketPlayOutChat ActionMessage = new PacketPlayOutChat(chatTitle , ChatMessageType.GAME_INFO);
  							if(getConfig().getBoolean("EnableMessage")){
  								((CraftPlayer) p).getHandle().playerConnection.sendPacket(ActionMessage);
  							}
							}
					}
				} else {
					this.cancel();
				}
				}
			});
			     this.runnable = this.CooldownTask.get(p.getName());
			     this.CooldownTask.get(p.getName()).runTaskTimer(this, 20L, 20L);
		}
		}
}
}
