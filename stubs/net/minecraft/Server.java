// Stand-in for the Minecraft server: one world and one player, run by a command script (README
// lists the commands). It prints one line per event.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

public final class Server {
    /** Where the event lines go; the loader sets it. */
    public static Consumer<String> out = System.out::println;
    private final Map<String, class_2487> savedData = new HashMap<>();
    private class_3218 world = new class_3218(savedData);
    private class_3222 player;

    public static void log(String line) { out.accept(line); }

    public static void run(List<String> script) {
        Server server = new Server();
        for (String line : script) {
            if (!line.isBlank() && !line.trim().startsWith("#")) server.execute(line.trim().split("\\s+"));
        }
    }

    public PlayerList method_3760() { return new PlayerList(player == null ? List.of() : List.of(player)); }

    private void execute(String[] command) {
        switch (command[0]) {
            case "block" -> world.set(pos(command, 1), state(command, 4));
            case "fill" -> {
                class_2338 from = pos(command, 1), to = pos(command, 4);
                for (int x = from.method_10263(); x <= to.method_10263(); x++)
                    for (int y = from.method_10264(); y <= to.method_10264(); y++)
                        for (int z = from.method_10260(); z <= to.method_10260(); z++) world.set(new class_2338(x, y, z), state(command, 7));
            }
            case "player" -> {
                player = new class_3222(class_3222.TYPE, world);
                player.method_5808(Double.parseDouble(command[1]), Double.parseDouble(command[2]), Double.parseDouble(command[3]), 0, 0);
                if (command.length > 4) player.attributes.put(class_5134.field_23721, Double.parseDouble(command[4]));
            }
            case "look" -> player.lookAt(pos(command, 1));
            case "swing" -> {
                player.field_6252 = true;
                player.field_6279 = 0;
            }
            case "tick" -> {
                for (int i = command.length > 1 ? Integer.parseInt(command[1]) : 1; i > 0; i--) tick();
            }
            case "mine" -> new class_3225(player).processBlockBreakingAction(pos(command, 1), class_2846.class_2847.field_12968, class_2350.UP, 320, 0);
            case "place" -> new class_1747(state(command, 4)).place(new class_1750(world, pos(command, 1)));
            case "restart" -> restart();
            default -> throw new IllegalArgumentException("Unknown command " + command[0]);
        }
    }

    private static class_2338 pos(String[] command, int at) {
        return new class_2338(Integer.parseInt(command[at]), Integer.parseInt(command[at + 1]), Integer.parseInt(command[at + 2]));
    }

    private static class_2680 state(String[] command, int at) {
        return class_2680.of(command[at], command.length > at + 1 ? Integer.parseInt(command[at + 1]) : 1);
    }

    private void tick() {
        world.time++;
        for (class_1297 entity : List.copyOf(world.entities)) entity.method_5773();
        if (player != null) {
            player.field_6012++;
            if (player.field_6252 && ++player.field_6279 >= 6) {
                player.field_6252 = false;
                player.field_6279 = 0;
            }
            player.ticksSinceAttack++;
        }
        for (ServerTickEvents.EndTick listener : ServerTickEvents.END_SERVER_TICK.listeners) listener.onEndTick(this);
    }

    /** Saves entities and changed saved data as NBT and loads them into a fresh world; the player is placed again. */
    private void restart() {
        world.storage.save();
        class_3218 fresh = new class_3218(savedData);
        fresh.blocks.putAll(world.blocks);
        fresh.time = world.time;
        for (class_1297 entity : world.entities) {
            class_2487 nbt = new class_2487();
            entity.method_5652(nbt);
            Server.log("saved entity " + entity.type);
            class_1297 loaded = entity.type.method_5883(fresh);
            loaded.method_5749(nbt);
            fresh.entities.add(loaded);
            Server.log("loaded entity " + loaded);
        }
        world = fresh;
        player = null;
    }

    public record PlayerList(List<class_3222> method_14571) {}
}
