// Minecraft server stand-in: loads the plug-in and hands it the actions read from standard input.
package standin;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;

public class StandInServer implements Server, PluginManager, World {
	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Human> players = new HashMap<>();
	private final Map<Integer, Pet> entities = new TreeMap<>();
	private int spawned;
	private final CommandSender console = new CommandSender() {
		public boolean hasPermission(String name) { return true; }
		public void sendMessage(String message) { out.println("[CONSOLE] " + message); }
	};

	public StandInServer(PrintStream out) { this.out = out; }

	public static void main(String[] args) throws Exception {
		new StandInServer(System.out).run(new File("plugins"), new Scanner(System.in));
	}

	public void run(File folder, Scanner in) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		description.getCommands().forEach((name, command) -> commands.put(name, new PluginCommand(name, (String) command.get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(this, new File(folder, description.getName()));
		plugin.onEnable();
		while (in.hasNextLine()) act(in.nextLine().trim().split("\\s+"));
		plugin.onDisable();
	}

	private void act(String[] words) throws Exception {
		switch (words[0]) {
		case "join":
			players.put(words[1], new Human(words));
			break;
		case "spawn":
			Pet pet = words[1].equals("wolf") ? new WolfPet() : new OcelotPet();
			pet.location = at(words);
			if (words.length > 5) pet.tame(players.containsKey(words[5]) ? players.get(words[5]) : () -> words[5]);
			entities.put(++spawned, pet);
			out.println("#" + spawned + " " + words[1]);
			break;
		case "hold":
			players.get(words[1]).hand = Material.valueOf(words[2]);
			break;
		case "click":
			Human player = players.get(words[1]);
			pet = entities.get(Integer.valueOf(words[2]));
			// Any click on a wild pet with a bone or raw fish tames it at once, unlike Minecraft,
			// where each attempt succeeds only by chance.
			if (!fire(new PlayerInteractEntityEvent(player, pet)).isCancelled() && !pet.isTamed() && player.hand == (pet instanceof Wolf ? Material.BONE : Material.RAW_FISH)) {
				pet.tame(player);
				out.println("#" + words[2] + " tamed by " + player.name);
			}
			break;
		case "damage":
			pet = entities.get(Integer.valueOf(words[1]));
			DamageCause cause = DamageCause.valueOf(words[2]);
			if (cause.name().startsWith("FIRE")) pet.setFireTicks(160);
			out.println("#" + words[1] + (fire(new EntityDamageEvent(pet, cause)).isCancelled() ? " unhurt" : " hurt"));
			break;
		case "command":
			CommandSender sender = words[1].equals("console") ? console : players.get(words[1]);
			commands.get(words[2]).execute(sender, words[2], Arrays.copyOfRange(words, 3, words.length));
			break;
		case "list":
			entities.forEach((number, entity) -> out.println("#" + number + " " + entity));
		}
	}

	private static Location at(String[] words) {
		return new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
	}

	private <T extends Event> T fire(T event) throws Exception {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
		return event;
	}

	public PluginManager getPluginManager() { return this; }
	public PluginCommand getPluginCommand(String name) { return commands.get(name); }
	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }
	/**
	 * Lists only spawned pets, never joined players, whereas Bukkit's list also contains players.
	 */
	public List<LivingEntity> getLivingEntities() { return new ArrayList<>(entities.values()); }

	private abstract class Body implements LivingEntity {
		Location location;
		int fireTicks;
		public Location getLocation() { return location.clone(); }
		public World getWorld() { return StandInServer.this; }
		public boolean teleport(Location location) { this.location = location.clone(); return true; }
		public void remove() { entities.values().remove(this); }
		public void setFireTicks(int ticks) { fireTicks = ticks; }
	}

	private class Human extends Body implements Player {
		final String name;
		final List<String> permissions;
		Material hand = Material.AIR;
		Human(String[] words) { name = words[1]; location = at(words); permissions = Arrays.asList(words).subList(5, words.length); }
		public String getName() { return name; }
		public boolean hasPermission(String name) { return permissions.contains(name); }
		public void sendMessage(String message) { out.println("[" + name + "] " + message); }
		public ItemStack getItemInHand() { return new ItemStack(hand); }
	}

	private class Pet extends Body implements Tameable {
		AnimalTamer owner;
		boolean sitting;
		void tame(AnimalTamer owner) { this.owner = owner; sitting = true; }
		public boolean isTamed() { return owner != null; }
		public AnimalTamer getOwner() { return owner; }
		public void setOwner(AnimalTamer owner) { this.owner = owner; }
		public void setSitting(boolean sitting) { this.sitting = sitting; }
		public String toString() { return (this instanceof Wolf ? "wolf " : "ocelot ") + (owner == null ? "untamed" : owner.getName()) + (sitting ? " sitting" : " standing") + " at " + location + " fire " + fireTicks; }
	}

	private class WolfPet extends Pet implements Wolf {
	}

	private class OcelotPet extends Pet implements Ocelot {
		Type type = Type.WILD_OCELOT;
		/**
		 * Always BLACK_CAT, whereas Minecraft picks one of three cat types at random on taming.
		 */
		void tame(AnimalTamer owner) { super.tame(owner); type = Type.BLACK_CAT; }
		public void setCatType(Type type) { this.type = type; }
		public String toString() { return super.toString() + " " + type; }
	}
}
