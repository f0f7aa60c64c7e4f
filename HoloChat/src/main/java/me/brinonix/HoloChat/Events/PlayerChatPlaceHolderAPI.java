package me.brinonix.HoloChat.Events;

import com.gmail.filoghost.holographicdisplays.api.Hologram;
import com.gmail.filoghost.holographicdisplays.api.HologramsAPI;
import com.gmail.filoghost.holographicdisplays.api.VisibilityManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.PlaceholderAPI;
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

public class PlayerChatPlaceHolderAPI implements Listener {
    private Main plugin;
    private ArmorStand stand;
    public Hologram api;
    private String Line0;
    private String Line1;
    private String Line2;
    private String Line3;
    private String Line4;
    private String Line5;
    private String Line6;
    private String Line7;
    private String Line8;
    private String Line9;
    private String Line10;

    public PlayerChatPlaceHolderAPI(Main plugin){
        this.plugin=plugin;
    }
        @EventHandler
        public void onChatEvent(PlayerChatEvent e){
                Player p = e.getPlayer();
                // Creando una variable para la configuración
                FileConfiguration config = plugin.getConfig();

                // Declarando las variables
                double y = Double.valueOf(config.getString("Configuration.LocationY"));
                double Yminus = y-1;
                // Creamos una localización llamada loc la cual  !IMPORTANTE! sirve para decirle al plugin exactamente la localizacion del holograma
                // al obtener su ubicación y usar el (.add) le diremos que en lugar de pegarse directamente al jugador , se levantará por encima de su cabeza
                Location loc = p.getLocation().add(0,Yminus,0);
                // Solo si el holograma está activado y el mundo del jugador lo permite
                if(PlayerChat.isEnableHologram && plugin.isWorldEnable(p)){
                    // Activar o Desactivar Efecto holograma con permisos
                    if(config.getString("Configuration.SpawnHolo.Enable").equals("true")){
                        // Si el jugador tiene el permiso para usar el holograma o es OP
                        if(p.hasPermission(config.getString("Configuration.SpawnHolo.Permission")) || p.isOp()){
                            // Si no tiene cooldown
                            if(!plugin.RecienteHolograma.contains(p)){
                                // Si el filtro de palabras se activa
                                if (config.getString("Configuration.BadWords.Enable").equals("true")) {
                                    String filtered = e.getMessage();
                                    // Obteniendo las palabras prohibidas
                                    ArrayList<String> badwords = (ArrayList<String>) config.getStringList("Configuration.BadWords.ListBadWords");
                                    // Validamos las palabras
                                    for (int i = 0; i < badwords.size(); i++) {
                                        if (e.getMessage().toLowerCase().contains(badwords.get(i))) {
                                            // Declaramos una variable que va ser una palabra entera vacía.
                                            String vacio = "";
                                            // Reemplazamos la palabra por x numero de * dependiendo el tamaño de la palabra
                                            for (int i2 = 0; i2 < badwords.get(i).length(); i2++) {
                                                vacio += "*";
                                            }
                                            // filtered será el mensaje con la palabra reemplazada por *
                                            filtered = e.getMessage().replaceAll("(?i)" + Pattern.quote(badwords.get(i)), vacio);
                                        }
                                        e.setMessage(filtered);
                                    }
                                }

                                // Obtenemos las lineas de la API de HoloAPI.java.
                                HoloAPI holot = new HoloAPI();
                                String msg = ChatColor.translateAlternateColorCodes('&', e.getMessage());
                                Cooldown cooldown = new Cooldown(plugin);

                                //Obtenemos las lineas.
                                holot.setLine0(config);
                                holot.setLine1(config);
                                holot.setLine2(config);
                                holot.setLine3(config);
                                holot.setLine4(config);
                                holot.setLine5(config);
                                holot.setLine6(config);
                                holot.setLine7(config);
                                holot.setLine8(config);
                                holot.setLine9(config);
                                holot.setLine10(config);


                                if(msg.startsWith("https:")){
                                    e.setMessage(msg.replaceAll("https:", ""));
                                    return;
                                }else if(msg.startsWith("h:")){
                                    e.setMessage(msg.replaceAll("h:", ""));
                                    return;
                                }else if(msg.startsWith("http:")){
                                    e.setMessage(msg.replaceAll("http:", ""));
                                    return;
                                }else if(msg.startsWith("www")){
                                    e.setMessage(msg.replaceAll("www", ""));
                                    return;
                                }else {

                                    // Obteniendo longitud maxima del mensaje
                                    int length = config.getInt("Configuration.MaxLengthMessage");
                                    // Si el límite está activado y el mensaje es demasiado largo, no se envía.
                                    if(config.getString("Configuration.Enable").equals("true") && msg.length() > length ){
                                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.MaxLength")));
                                        e.setCancelled(true);
                                        return;
                                    }
                                    // Insertando hologramas a la variable api (!IMPORTANTE! a partir de ahora los procesos asía la variable api serán tomados como la del holograma en sí)
                                    api = HologramsAPI.createHologram(plugin,loc);
                                    // Guardamos el holograma y su momento de creación bajo el nombre del jugador
                                    plugin.holo.put(p.getName(),api);
                                    plugin.tiempo.put(p.getName(),api.getCreationTimestamp());

                                    // Reemplazando <3 por el del símbolo ❤
                                    if(e.getMessage().contains("<3")){
                                        e.setMessage(e.getMessage().replaceAll("<3", "\u2764"));
                                        msg = msg.replaceAll("<3", "\u2764");
                                    }

                                    // Escapado para que '$' y '\' escritos en el chat queden literales en replaceAll
                                    msg = Matcher.quoteReplacement(msg);
                                    VisibilityManager visibilityManager = api.getVisibilityManager();
                                    visibilityManager.setVisibleByDefault(false);

                                    //Insertar el mensaje

                                    if (holot.getLine0() !=null){
                                        //Modificar línea 0
                                        Line0 = PlaceholderAPI.setPlaceholders(p,holot.getLine0().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(0, Line0);
                                    }
                                    //Modificar línea 1
                                    if(holot.getLine1() !=null){
                                        Line1 = PlaceholderAPI.setPlaceholders(p,holot.getLine1().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(1, Line1);
                                    }

                                    // Modificar línea 2
                                    if(holot.getLine2() !=null){
                                        Line2 = PlaceholderAPI.setPlaceholders(p,holot.getLine2().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(2, Line2);
                                    }

                                    // Modificar línea 3
                                    if(holot.getLine3() !=null){
                                        Line3 = PlaceholderAPI.setPlaceholders(p,holot.getLine3().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(3, Line3);
                                    }
                                    // Modificar línea 4
                                    if(holot.getLine4() !=null){
                                        Line4 = PlaceholderAPI.setPlaceholders(p,holot.getLine4().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(4, Line4);
                                    }

                                    // Modificar línea 5
                                    if(holot.getLine5() !=null){
                                        Line5 = PlaceholderAPI.setPlaceholders(p,holot.getLine5().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(5, Line5);
                                    }
                                    // Modificar línea 6

                                    if(holot.getLine6() !=null){
                                        Line6 = PlaceholderAPI.setPlaceholders(p,holot.getLine6().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(6, Line6);
                                    }

                                    // Modificar línea 7
                                    if(holot.getLine7() !=null){
                                        Line7 = PlaceholderAPI.setPlaceholders(p,holot.getLine7().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(7, Line7);
                                    }

                                    // Modificar línea 8
                                    if(holot.getLine8() !=null){
                                        Line8 = PlaceholderAPI.setPlaceholders(p,holot.getLine8().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(8, Line8);
                                    }

                                    // Modificar línea 9
                                    if(holot.getLine9() !=null){
                                        Line9 = PlaceholderAPI.setPlaceholders(p,holot.getLine9().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(9, Line9);
                                    }

                                    // Modificar línea 10
                                    if(holot.getLine10() !=null){
                                        Line10 = PlaceholderAPI.setPlaceholders(p,holot.getLine10().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                        api.insertTextLine(10, Line10);
                                    }

                                    //Seteando visibilidad
                                    visibilityManager.setVisibleByDefault(true);

                                    // Permite usar PlaceholderAPI en el holograma
                                    api.setAllowPlaceholders(true);
                                    // --------------------------------------------- Mensaje Todos Los Jugadores-------------------------------------//

                                    // Desactivar visibilidad del holograma a todos los jugadores
                                    Hologram holo = plugin.holo.get(p.getName());
                                    // Para cada jugador conectado
                                    for (Player all : Bukkit.getOnlinePlayers()) {
                                        // Se oculta el holograma a este jugador
                                        holo.getVisibilityManager().hideTo(all);
                                    }
                                    SmothAnimation smoth = new SmothAnimation();
                                    smoth.smothanimation(p, plugin);


                                    // Añadiendo el nombre del jugador a la lista de jugadores que se les ha insertado un holograma
                                    plugin.EstaConHolograma.add(p.getName());
                                    // Añadiendo al jugador a la lista de hologramas recientes
                                    plugin.RecienteHolograma.add(p);

                                    //Inicio de la cuenta atrás del cooldown.

                                    // Mandando llamar la clase antes establecida cooldown

                                    cooldown.QuitarHolograma(p);

                                }

                                if(config.getString("Configuration.DisableChat").equals("true")){
                                    e.setCancelled(true);
                                }
                                return;
                            }else{
                                p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.RecentHologram")));
                                e.setCancelled(true);
                            }
                        }
                        //Si el efecto holograma no necesita permiso
                    }else{
                        // Si no tiene cooldown
                        if(!plugin.RecienteHolograma.contains(p)){
                            // Si el filtro de palabras se activa
                            if (config.getString("Configuration.BadWords.Enable").equals("true")) {
                                String filtered = e.getMessage();
                                // Obteniendo las palabras prohibidas
                                ArrayList<String> badwords = (ArrayList<String>) config.getStringList("Configuration.BadWords.ListBadWords");
                                // Validamos las palabras
                                for (int i = 0; i < badwords.size(); i++) {
                                    if (e.getMessage().toLowerCase().contains(badwords.get(i))) {
                                        // Declaramos una variable que va ser una palabra entera vacía.
                                        String vacio = "";
                                        // Reemplazamos la palabra por x numero de * dependiendo el tamaño de la palabra
                                        for (int i2 = 0; i2 < badwords.get(i).length(); i2++) {
                                            vacio += "*";
                                        }
                                        // filtered será el mensaje con la palabra reemplazada por *
                                        filtered = e.getMessage().replaceAll("(?i)" + Pattern.quote(badwords.get(i)), vacio);
                                    }
                                    e.setMessage(filtered);
                                }
                            }

                            // Obtenemos las lineas de la API de HoloAPI.java.
                            HoloAPI holot = new HoloAPI();
                            String msg = ChatColor.translateAlternateColorCodes('&', e.getMessage());
                            Cooldown cooldown = new Cooldown(plugin);

                            //Obtenemos las lineas.
                            holot.setLine0(config);
                            holot.setLine1(config);
                            holot.setLine2(config);
                            holot.setLine3(config);
                            holot.setLine4(config);
                            holot.setLine5(config);
                            holot.setLine6(config);
                            holot.setLine7(config);
                            holot.setLine8(config);
                            holot.setLine9(config);
                            holot.setLine10(config);


                            if(msg.startsWith("https:")){
                                e.setMessage(msg.replaceAll("https:", ""));
                                return;
                            }else if(msg.startsWith("h:")){
                                e.setMessage(msg.replaceAll("h:", ""));
                                return;
                            }else if(msg.startsWith("http:")){
                                e.setMessage(msg.replaceAll("http:", ""));
                                return;
                            }else if(msg.startsWith("www")){
                                e.setMessage(msg.replaceAll("www", ""));
                                return;
                            }else {

                                // Obteniendo longitud maxima del mensaje
                                int length = config.getInt("Configuration.MaxLengthMessage");
                                // Si el límite está activado y el mensaje es demasiado largo, no se envía.
                                if(config.getString("Configuration.Enable").equals("true" ) && msg.length() > length ){
                                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.MaxLength")));
                                    e.setCancelled(true);
                                    return;
                                }
                                // Insertando hologramas a la variable api (!IMPORTANTE! a partir de ahora los procesos asía la variable api serán tomados como la del holograma en sí)
                                api = HologramsAPI.createHologram(plugin,loc);
                                // Guardamos el holograma y su momento de creación bajo el nombre del jugador
                                plugin.holo.put(p.getName(),api);
                                plugin.tiempo.put(p.getName(),api.getCreationTimestamp());

                                // Reemplazando <3 por el del símbolo ❤
                                if(e.getMessage().contains("<3")){
                                    e.setMessage(e.getMessage().replaceAll("<3", "\u2764"));
                                    msg = msg.replaceAll("<3", "\u2764");
                                }

                                // Escapado para que '$' y '\' escritos en el chat queden literales en replaceAll
                                msg = Matcher.quoteReplacement(msg);
                                VisibilityManager visibilityManager = api.getVisibilityManager();
                                visibilityManager.setVisibleByDefault(false);

                                //Insertar el mensaje

                                if (holot.getLine0() !=null){
                                    //Modificar línea 0
                                    Line0 = PlaceholderAPI.setPlaceholders(p,holot.getLine0().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(0, Line0);
                                }
                                //Modificar línea 1
                                if(holot.getLine1() !=null){
                                    Line1 = PlaceholderAPI.setPlaceholders(p,holot.getLine1().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(1, Line1);
                                }

                                // Modificar línea 2
                                if(holot.getLine2() !=null){
                                    Line2 = PlaceholderAPI.setPlaceholders(p,holot.getLine2().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(2, Line2);
                                }

                                // Modificar línea 3
                                if(holot.getLine3() !=null){
                                    Line3 = PlaceholderAPI.setPlaceholders(p,holot.getLine3().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(3, Line3);
                                }
                                // Modificar línea 4
                                if(holot.getLine4() !=null){
                                    Line4 = PlaceholderAPI.setPlaceholders(p,holot.getLine4().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(4, Line4);
                                }

                                // Modificar línea 5
                                if(holot.getLine5() !=null){
                                    Line5 = PlaceholderAPI.setPlaceholders(p,holot.getLine5().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(5, Line5);
                                }
                                // Modificar línea 6

                                if(holot.getLine6() !=null){
                                    Line6 = PlaceholderAPI.setPlaceholders(p,holot.getLine6().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(6, Line6);
                                }

                                // Modificar línea 7
                                if(holot.getLine7() !=null){
                                    Line7 = PlaceholderAPI.setPlaceholders(p,holot.getLine7().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(7, Line7);
                                }

                                // Modificar línea 8
                                if(holot.getLine8() !=null){
                                    Line8 = PlaceholderAPI.setPlaceholders(p,holot.getLine8().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(8, Line8);
                                }

                                // Modificar línea 9
                                if(holot.getLine9() !=null){
                                    Line9 = PlaceholderAPI.setPlaceholders(p,holot.getLine9().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(9, Line9);
                                }

                                // Modificar línea 10
                                if(holot.getLine10() !=null){
                                    Line10 = PlaceholderAPI.setPlaceholders(p,holot.getLine10().replaceAll("%message%", msg).replaceAll("%player_name%", p.getName()));
                                    api.insertTextLine(10, Line10);
                                }

                                //Seteando visibilidad
                                visibilityManager.setVisibleByDefault(true);

                                // Permite usar PlaceholderAPI en el holograma
                                api.setAllowPlaceholders(true);
                                // --------------------------------------------- Mensaje Todos Los Jugadores-------------------------------------//

                                // Desactivar visibilidad del holograma a todos los jugadores
                                Hologram holo = plugin.holo.get(p.getName());
                                // Para cada jugador conectado
                                for (Player all : Bukkit.getOnlinePlayers()) {
                                    // Se oculta el holograma a este jugador
                                    holo.getVisibilityManager().hideTo(all);
                                }
                                SmothAnimation smoth = new SmothAnimation();
                                smoth.smothanimation(p, plugin);


                                // Añadiendo el nombre del jugador a la lista de jugadores que se les ha insertado un holograma
                                plugin.EstaConHolograma.add(p.getName());
                                // Añadiendo al jugador a la lista de hologramas recientes
                                plugin.RecienteHolograma.add(p);

                                //Inicio de la cuenta atrás del cooldown.

                                // Mandando llamar la clase antes establecida cooldown

                                cooldown.QuitarHolograma(p);

                            }

                            if(config.getString("Configuration.DisableChat").equals("true")){
                                e.setCancelled(true);
                            }
                            return;
                        }else{
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Messages.Commands.RecentHologram")));
                            e.setCancelled(true);
                        }
                    }
                }
            }
        }
