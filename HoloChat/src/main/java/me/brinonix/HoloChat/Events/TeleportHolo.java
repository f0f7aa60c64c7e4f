/*
 * Keeps each chat hologram following its player and can play a particle effect at it. On every
 * move event it looks up the hologram stored under the player's name in the shared holo map that
 * the chat listener fills; players without an entry are skipped.
 */
package me.brinonix.HoloChat.Events;

import com.gmail.filoghost.holographicdisplays.api.Hologram;

import me.brinonix.HoloChat.Main.Main;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class TeleportHolo implements Listener {
    private Main plugin;
    public TeleportHolo(Main plugin){
        this.plugin=plugin;
    }
    @EventHandler
    public void move(PlayerMoveEvent e){
        Player p = e.getPlayer();
        FileConfiguration config = plugin.getConfig();
        // The chat listener spawns the hologram at LocationY minus 1, but this teleport uses
        // LocationY itself: with LocationY 3 it starts 2 blocks up and sits 3 blocks up after the
        // first move.
        double y = Double.valueOf(config.getString("Configuration.LocationY"));
        // Si el mapa contiene el nombre del jugador
        if(plugin.holo.containsKey(p.getName())){
            // Activamos el teleport del holograma junto al  jugador
            if(config.getString("Configuration.DisableTeleport").equals("false")){
                // Obtenemos el holograma del jugador
                Hologram holo = plugin.holo.get(p.getName());
                // Le decimos al holograma que se cambie la localización.
                holo.teleport(p.getLocation().add(0,y,0));
            }
            if(config.getString("Configuration.SpawnParticules.Enable").equals("true")){
                Hologram holo = plugin.holo.get(p.getName());
                // Effect.valueOf throws if the configured name matches no Effect constant.
                Effect effect = Effect.valueOf(config.getString("Configuration.SpawnParticules.ParticuleType"));
                int data = config.getInt("Configuration.SpawnParticules.data");
                double locY2 = Double.valueOf(config.getString("Configuration.SpawnParticules.LocationY"));
                // Height is relative to the hologram's current Y: at 70 with LocationY 0.5,
                // particles appear at 70.5.
                double Yparticule = holo.getY() + locY2;
                Location loc2 = new Location(holo.getWorld(),holo.getX(),Yparticule,holo.getZ());


                // Player.playEffect shows the effect only to this player.
                p.playEffect(loc2,effect,data);
            }
        }
    }
}
