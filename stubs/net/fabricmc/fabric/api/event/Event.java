// Stand-in for Fabric API's event: the game calls its listeners in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.Server;

public final class Event<T> {
    public final List<T> listeners = new ArrayList<>();
    private final String name;

    public Event(String name) { this.name = name; }

    public void register(T listener) {
        listeners.add(listener);
        Server.log("listener " + name);
    }
}
