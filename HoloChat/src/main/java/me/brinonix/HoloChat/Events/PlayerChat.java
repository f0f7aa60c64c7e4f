/*
 * Turns a chat message into a floating hologram above the player, filtered the same way as the
 * chat line. onChatEvent passes a series of gates: the global toggle, the world check, the
 * SpawnHolo permission and the recent-hologram list. It then rewrites the message: it masks bad
 * words, strips a leading link prefix and stops there, refuses over-long text, and applies
 * ReplaceWords and the heart. Next it builds the hologram from the configured lines, stores it in
 * plugin.holo under the player's name and hides it. Last, it hands off to SmothAnimation, which
 * reads that map entry, shows the hologram and lifts it.
 */
package me.brinonix.HoloChat.Events;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.VisibilityManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.brinonix.HoloChat.Api.HoloAPI;
import me.brinonix.HoloChat.Api.SmothAnimation;
import me.brinonix.HoloChat.Cooldowns.Cooldown;
import me.brinonix.HoloChat.Main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class PlayerChat implements Listener{

		private Main plugin;
		private ArmorStand stand;
		/**
		 * Static, so one value covers every player and every listener instance; the toggle
		 * subcommand flips it and Harness resets it to true before each server start.
		 */
		public static boolean isEnableHologram = true;
		/**
		 * Holds only the hologram made by the latest chat event handled here; each player's own
		 * hologram is kept in plugin.holo, which is what SmothAnimation reads.
		 */
		public Hologram api;
		public PlayerChat(Main plugin) {
			this.plugin = plugin;
		}
		
		@EventHandler
	    public void onChatEvent(PlayerChatEvent e) {
	        Player p = e.getPlayer();
	        
	        FileConfiguration config = plugin.getConfig();
	        // LocationY is read as text and parsed here, before any gate below; a value that is
	        // not a number throws NumberFormatException.
	        double y = Double.valueOf(config.getString("Configuration.LocationY"));
            // With LocationY 2.5 the offset is 1.5, so a player standing at y 64 gets a hologram
            // starting at y 65.5, taken from where they stood when the event fired.
            double offsetY = y - 1.0;
            Location loc = p.getLocation().add(0, offsetY, 0);
	        // Returning without cancelling leaves the chat line untouched when holograms are off
	        // or the world is excluded.
	        if(!isEnableHologram) return;
	        if(!plugin.isWorldEnable(p)) return;
	        // Only the exact string "true" selects this permission-gated branch; any other value
	        // falls to the else branch at the bottom, where every player in an enabled world gets
	        // a hologram.
	        if(config.getString("Configuration.SpawnHolo.Enable").equals("true")) {
	        	// Players without the configured permission who are not op fall through with no
	        	// else, so their message goes to chat as normal, unfiltered and with no hologram.
	        	if(p.hasPermission(config.getString("Configuration.SpawnHolo.Permission")) || p.isOp()) {
	        		// A player stays in RecienteHolograma from the moment a hologram is made until
	        		// removed from the list; while present, each further message is refused and
	        		// its chat line cancelled.
	        		if(plugin.RecienteHolograma.contains(p)) {
	    	        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.RecentHologram")));
	    	        	e.setCancelled(true);
	    	        } else {
	    	        	if(!plugin.RecienteHolograma.contains(p)) {
	    	        		if(config.getString("Configuration.BadWords.Enable").equals("true")) {
	    	    	        	String filtered = e.getMessage();
	    	    	        	// Detection lowercases the message, so an entry is found only as
	    	    	        	// lower-case text; the replacement then masks every occurrence in
	    	    	        	// any case, one star per character, e.g. "BadWord" with entry
	    	    	        	// "badword" becomes "*******".
	    	    	        	ArrayList<String> badwords = (ArrayList<String>) config.getStringList("Configuration.BadWords.ListBadWords");
	    		    	        for (int i = 0; i < badwords.size(); i++) {
	    		    	            if (e.getMessage().toLowerCase().contains(badwords.get(i))) {
	    		    	                String vacio = "";
	    		    	                for (int a = 0; a < badwords.get(i).length(); ++a) {
	    		    	                    vacio += "*";
	    		    	                }
	    		    	                filtered = e.getMessage().replaceAll("(?i)" + Pattern.quote(badwords.get(i)), vacio);
	    		    	            }
	    		    	                // Written back on every pass, so each later entry is
	    		    	                // checked against the already masked message and the masks
	    		    	                // accumulate.
	    		    	                e.setMessage(filtered);
	    		    	        }
	    	    	        }
	    	        		String message1 = e.getMessage();
	    	        		// Only a prefix at the very start counts; a link later in the message
	    	        		// is not touched here.
	    	        		if (message1.startsWith("https:") || message1.startsWith("h:") || message1.startsWith("http:")
	    		                    || message1.startsWith("www")) {
	    		                if (message1.startsWith("https:")) {
	    		                	// replaceAll removes every occurrence, not just the prefix:
	    		                	// "https:example.org" becomes "example.org".
	    		                	e.setMessage(message1.replaceAll("https:", ""));
	    		                }

	    		                else if (message1.startsWith("h:")) {
	    		                	e.setMessage(message1.replaceAll("h:", ""));
	    		                }

	    		                else if (message1.startsWith("http:")) {
	    		                	e.setMessage(message1.replaceAll("http:", ""));
	    		                }

	    		                else if (message1.startsWith("www")) {
	    		                	e.setMessage(message1.replaceAll("www", ""));
	    		                }
	    		                // Link messages end here: the stripped text goes to chat
	    		                // uncancelled, no hologram is made and the length limit below is
	    		                // not applied.
	    		                return;
	    		            }
	    	        		
	    	        		// Configuration.Enable switches the limit on. message1 was read after
	    	        		// masking, which keeps the length, but before ReplaceWords and the
	    	        		// heart, so those never push a message over. With a limit of 10,
	    	        		// "01234567890" (11 characters) is refused and cancelled.
	    	        		int length = config.getInt("Configuration.MaxLengthMessage");
	    	        		 if(config.getString("Configuration.Enable").equals("true")) {
	    	        		    if(message1.length() > length) {
	    	    	                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.MaxLength")));
	    	        		    	e.setCancelled(true);
	    	        		    	return;
	    	        		        
	    	        		   }
	    	    		}
	    	        		   
					
						

	    	        		// Only direct children of List are read; each needs both Word and
	    	        		// Replace or it is skipped. String.replace is literal and
	    	        		// case-sensitive and swaps every occurrence, and a later entry sees
	    	        		// the results of earlier ones.
	    	        		for(String path : config.getConfigurationSection("Configuration.ReplaceWords.List").getKeys(false)) {
			    				String word = config.getString("Configuration.ReplaceWords.List." + path + ".Word");
					            
			    				String replace = config.getString("Configuration.ReplaceWords.List." + path + ".Replace");
			    				if(!(word == null) && !(replace == null)) { 
					            if(e.getMessage().contains(word)) {
					            	String message = e.getMessage().replace(word, replace);
					    			e.setMessage(message);
					            }
			    				}
			    			}

						    // Runs after ReplaceWords, so a replacement that yields "<3" also
						    // becomes a heart.
						    if(e.getMessage().contains("<3")) {
						    	e.setMessage(e.getMessage().replaceAll("<3", "\u2764"));
						    }
						    // Created only after every early return above, so refused and link
						    // messages leave no hologram behind.
						    api = HologramsAPI.createHologram(plugin, loc); // metodo para el holograma
	    	        		HoloAPI lines = new HoloAPI();
				        	// escaped so '$' and '\' typed in chat stay literal in replaceAll
				        	String message = Matcher.quoteReplacement(ChatColor.translateAlternateColorCodes('&', e.getMessage()));
			        	    Cooldown cooldown = new Cooldown(plugin);
						    
						    // Must be stored before smothanimation runs, since that method looks
						    // the hologram up by player name and does nothing when the entry is
						    // missing.
						    plugin.holo.put(p.getName(), api); // GUARDAR EL HOLOGRAMA A UN JUGRADOR EN ESPECIFICO
						    

					      // SACAR LINEAS

					      lines.setLine0(config);
					      // HoloAPI loads each configured line from config; a getter returning
					      // null means that line is left out below.
					      lines.setLine1(config);
					      lines.setLine2(config);
					      lines.setLine3(config);
					      lines.setLine4(config);
					      lines.setLine5(config);
					      lines.setLine6(config);
					      lines.setLine7(config);
					      lines.setLine8(config);
					      lines.setLine9(config);
					      lines.setLine10(config);
					      
					      VisibilityManager visibilityManager = api.getVisibilityManager();
					      // Default visibility stays off while lines are inserted and is turned
					      // back on only after all of them are in.
					      visibilityManager.setVisibleByDefault(false);
					      
					      
					      if(!(lines.getLine0() == null)) {
					    	  if(config.getStringList("Messages.Chat.Lines.0") == null) {
					    		  return;
					    	  }
					    	  // %message% is filled first, so a chat message that itself contains
					    	  // %player_name% gets the player's name substituted into it as well.
					    	  api.insertTextLine(0, lines.getLine0().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }
					      
					      if(!(lines.getLine1() == null)) {
					    	  api.insertTextLine(1, lines.getLine1().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }
					      if(!(lines.getLine2() == null)) {
					    	  api.insertTextLine(2, lines.getLine2().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }
					      if(!(lines.getLine3() == null)) {
					    	  api.insertTextLine(3, lines.getLine3().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }
					      if(!(lines.getLine4() == null)) {
					    	  api.insertTextLine(4, lines.getLine4().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }
					      if(!(lines.getLine5() == null)) {
					    	  api.insertTextLine(5, lines.getLine5().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }
					      if(!(lines.getLine6() == null)) {
					    	  api.insertTextLine(6, lines.getLine6().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }
					      if(!(lines.getLine7() == null)) {
					    	  api.insertTextLine(7, lines.getLine7().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }
					      if(!(lines.getLine8() == null)) {
					    	  api.insertTextLine(8, lines.getLine8().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }
					      if(!(lines.getLine9() == null)) {
					    	  api.insertTextLine(9, lines.getLine9().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }

					      if(!(lines.getLine10() == null)) {
					    	  api.insertTextLine(10, lines.getLine10().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
					      }
					      // Visible by default again, but the loop below hides it from everyone
					      // online one by one, so they see it only when SmothAnimation calls
					      // showTo for each of them.
					      visibilityManager.setVisibleByDefault(true);
					      api.setAllowPlaceholders(true);
					      Hologram holo = plugin.holo.get(p.getName());
					      for(Player all : Bukkit.getOnlinePlayers()) {
					      holo.getVisibilityManager().hideTo(all);
					      }
					     
					      // LLAMAR A ANIMACION ===================
					      SmothAnimation smoth = new SmothAnimation();
					      // Shows the hologram, plays the sound if enabled and starts the
					      // nine-tick rise; a new SmothAnimation per chat keeps each task id
					      // separate, so two holograms rising at once each stop on their own.
					      smoth.smothanimation(p, plugin);
					      // AÑADIR PLAYER A QUE YA TIENE UN HOLOGRAMA ELEGIDO EN PARAMETRO
					      
					      
					      // Despawnear Holograma
					      
					      plugin.EstaConHolograma.add(p.getName());
					      // From here on the player is in the recent list, so the check at the top
					      // of this branch refuses their next message.
					      plugin.RecienteHolograma.add(p);
					      cooldown.QuitarHolograma(p);
					   // Cancelling only now means the hologram is already built; with DisableChat
					   // true the text appears only as the hologram, otherwise also as the normal
					   // chat line.
					   if(config.getString("Configuration.DisableChat").equals("true")) {
			        	 e.setCancelled(true);
			        	}
	    	        	} else {
	    	        		p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.RecentHologram")));
				        	e.setCancelled(true);		
	    	        	}
	    	        }
	        	}
	        	
	        } else {
	        	
		        // SpawnHolo off: no permission is needed, and otherwise this repeats the pipeline
		        // above step for step, so a change to one branch has to be made in both.
		        if(plugin.RecienteHolograma.contains(p)) {
		        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.RecentHologram")));
		        	e.setCancelled(true);
		        } else {
			       
			        if(!plugin.RecienteHolograma.contains(p)) {
			        	if(config.getString("Configuration.BadWords.Enable").equals("true")) {
				        	String filtered = e.getMessage();
				        	ArrayList<String> badwords = (ArrayList<String>) config.getStringList("Configuration.BadWords.ListBadWords");
	    		        for (int i = 0; i < badwords.size(); i++) {
	    		            // Same lower-case detection as above: with entry "badword", the
	    		            // message "BADWORD costs 5$" becomes "******* costs 5$".
	    		            if (e.getMessage().toLowerCase().contains(badwords.get(i))) {
	    		                String vacio = "";
	    		                for (int a = 0; a < badwords.get(i).length(); ++a) {
	    		                    vacio += "*";
	    		                }
	    		                filtered = e.getMessage().replaceAll("(?i)" + Pattern.quote(badwords.get(i)), vacio);
	    		            }
	    		                e.setMessage(filtered);
	    		        }
		        	}
			        String message1 = e.getMessage();
			        if (message1.startsWith("https:") || message1.startsWith("h:") || message1.startsWith("http:")
			                    || message1.startsWith("www")) {
			                if (message1.startsWith("https:")) {
			                 e.setMessage(message1.replaceAll("https:", ""));
			                }

			                else if (message1.startsWith("h:")) {
			                e.setMessage(message1.replaceAll("h:", ""));
			                }

			                else if (message1.startsWith("http:")) {
				             e.setMessage(message1.replaceAll("http:", ""));
			                }

			                else if (message1.startsWith("www")) {
					            e.setMessage(message1.replaceAll("www", ""));
			                }
			                // A link message returns before the recent list is updated, so it
			                // never puts the player in RecienteHolograma.
			                return;
			        }
			        // getInt returns 0 when MaxLengthMessage is absent, so with the limit enabled
			        // every non-empty message would be refused.
			        int length = config.getInt("Configuration.MaxLengthMessage");
			        if(config.getString("Configuration.Enable").equals("true")) {
	        		    if(message1.length() > length) {
	    	                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.MaxLength")));
	        		    	e.setCancelled(true);
	        		        return;
	        		        
	        		   }
	    		}
					
						

	        		// An empty Word is not excluded: contains("") is true, and String.replace with
	        		// an empty target inserts Replace between every character.
	        		for(String path : config.getConfigurationSection("Configuration.ReplaceWords.List").getKeys(false)) {
	    				String word = config.getString("Configuration.ReplaceWords.List." + path + ".Word");
			            
	    				String replace = config.getString("Configuration.ReplaceWords.List." + path + ".Replace");
	    				if(!(word == null) && !(replace == null)) { 
			            if(e.getMessage().contains(word)) {
			            	String message = e.getMessage().replace(word, replace);
			    			e.setMessage(message);
			            }
	    				}
	    			}
		
				     
					    if(e.getMessage().contains("<3")) {
					    	e.setMessage(e.getMessage().replaceAll("<3", "\u2764"));
					    }
					    api = HologramsAPI.createHologram(plugin, loc); // metodo para el holograma
				        HoloAPI lines = new HoloAPI();
			        	// escaped so '$' and '\' typed in chat stay literal in replaceAll
			        	String message = Matcher.quoteReplacement(ChatColor.translateAlternateColorCodes('&', e.getMessage()));
		        	    Cooldown cooldown = new Cooldown(plugin);
					    
					    plugin.holo.put(p.getName(), api); // GUARDAR EL HOLOGRAMA A UN JUGRADOR EN ESPECIFICO
					    
				      // SACAR LINES DE MENSAJE
				      
				      lines.setLine0(config);
				      lines.setLine1(config);
				      lines.setLine2(config);
				      lines.setLine3(config);
				      lines.setLine4(config);
				      lines.setLine5(config);
				      lines.setLine6(config);
				      lines.setLine7(config);
				      lines.setLine8(config);
				      lines.setLine9(config);
				      lines.setLine10(config);
				      
				      VisibilityManager visibilityManager = api.getVisibilityManager();
				      visibilityManager.setVisibleByDefault(false);
				      
				      
				      if(!(lines.getLine0() == null)) {
				    	  if(config.getStringList("Messages.Chat.Lines.0") == null) {
				    		  return;
				    	  }
				    	  api.insertTextLine(0, lines.getLine0().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      if(!(lines.getLine1() == null)) {
				    	  api.insertTextLine(1, lines.getLine1().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      if(!(lines.getLine2() == null)) {
				    	  api.insertTextLine(2, lines.getLine2().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      if(!(lines.getLine3() == null)) {
				    	 api.insertTextLine(3, lines.getLine3().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      if(!(lines.getLine4() == null)) {
				    	  api.insertTextLine(4, lines.getLine4().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      if(!(lines.getLine5() == null)) {
				    	  api.insertTextLine(5, lines.getLine5().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      if(!(lines.getLine6() == null)) {
				    	 api.insertTextLine(6, lines.getLine6().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      if(!(lines.getLine7() == null)) {
				    	 api.insertTextLine(7, lines.getLine7().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      if(!(lines.getLine8() == null)) {
				    	 api.insertTextLine(8, lines.getLine8().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      if(!(lines.getLine9() == null)) {
				    	 api.insertTextLine(9, lines.getLine9().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      if(!(lines.getLine10() == null)) {
				    	  api.insertTextLine(10, lines.getLine10().replaceAll("%message%", message).replaceAll("%player_name%", p.getName()));
				      }
				      visibilityManager.setVisibleByDefault(true);
				      api.setAllowPlaceholders(true);
				      // The same object as api, fetched back through the map by the player's name.
				      Hologram holo = plugin.holo.get(p.getName());
				      for(Player all : Bukkit.getOnlinePlayers()) {
				      
				      holo.getVisibilityManager().hideTo(all);
				      }
				     
				      // LLAMAR A ANIMACION ===================
				      
				      
				      SmothAnimation smoth = new SmothAnimation();
				      smoth.smothanimation(p, plugin);
				      // AÑADIR PLAYER A QUE YA TIENE UN HOLOGRAMA ELEGIDO EN PARAMETRO
				      
				      
				      // Despawnear Holograma
				      
				      plugin.EstaConHolograma.add(p.getName());
				      plugin.RecienteHolograma.add(p);
				      cooldown.QuitarHolograma(p);
		        	  if(config.getString("Configuration.DisableChat").equals("true")) {
		        	    e.setCancelled(true);
		        	  }
			        } else {
			        	p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.RecentHologram")));
			        	e.setCancelled(true);
			        }
		        }
	        }
		    
	    }
}
