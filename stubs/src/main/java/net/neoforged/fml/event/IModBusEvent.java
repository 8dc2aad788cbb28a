// Stand-in for FML's IModBusEvent (NeoForge 21.1): marks the events of a mod's own bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
