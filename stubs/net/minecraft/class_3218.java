// Stand-in for Minecraft's server world: its entities, particles and saved data.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3218 extends class_1937 {
    final Storage storage;

    class_3218(Map<String, class_2487> savedData) { storage = new Storage(savedData); }

    public Iterable<class_1297> method_27909() { return entities; }

    /**
     * Always true here; Minecraft's spawnEntity gives false for an entity whose UUID is already
     * present.
     */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        Server.log("spawned " + entity);
        return true;
    }

    public Storage method_17983() { return storage; }

    /**
     * Only logs; Minecraft sends particle packets to nearby players.
     */
    public void method_14199(class_2388 particle, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        Server.log("particles " + particle + " at " + x + " " + y + " " + z + " count " + count);
    }

    /** The saved-data manager: one instance per id, read from the saved data or made new. */
    public static final class Storage {
        private final Map<String, class_2487> saved;
        private final Map<String, class_18> loaded = new HashMap<>();

        Storage(Map<String, class_2487> saved) { this.saved = saved; }

        @SuppressWarnings("unchecked")
        public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
            return (T) loaded.computeIfAbsent(id, key -> {
                class_2487 nbt = saved.get(id);
                if (nbt == null) return type.constructor().get();
                Server.log("loaded " + id);
                return type.reader().apply(nbt, null);
            });
        }

        /** Only changed data is written. */
        void save() {
            loaded.forEach((id, data) -> {
                if (!data.dirty) return;
                saved.put(id, data.method_75(new class_2487(), null));
                data.dirty = false;
                Server.log("saved " + id);
            });
        }
    }
}
