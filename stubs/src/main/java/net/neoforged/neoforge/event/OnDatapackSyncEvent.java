// Stand-in for NeoForge 21.1's OnDatapackSyncEvent, posted when a player joins and after a reload.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
}
