/*
 * Runs /tct commands on a server loaded with vanilla data. An operator at permission level 4
 * issues them, and its output is captured line by line. The tests check the printed craft times
 * and the error for an unknown item. They check that only operators can use clearcache. They also
 * check that clearing the cache or reloading data packs makes later times follow the replaced
 * recipes.
 */
package org.cynodor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;

import org.cynodor.util.RecipeTimeCalculator;
import org.junit.jupiter.api.Test;

class CommandsTest {
    private final MinecraftServer server = TestHost.vanillaServer();
    private final List<String> console = new ArrayList<>();
    /**
     * Feedback lines are appended to console in order, so assertions can compare the whole list at
     * once.
     */
    private final CommandSourceStack operator = new CommandSourceStack(message -> console.add(message.getString()), 4, server.overworld());

    private void run(String command) {
        server.getCommands().performPrefixedCommand(operator, command);
    }

    @Test
    void calculatePrintsTheCraftTimeOfAnItemAndRefusesAnUnknownOne() {
        run("/tct calculate minecraft:iron_pickaxe");
        // A bare path resolves in the minecraft namespace, as the Stick line in the expected
        // output shows.
        run("/tct calculate stick");
        run("/tct calculate minecraft:nonsense");
        assertEquals(List.of("Iron Pickaxe takes 21.35 seconds (427 ticks) to craft", "Stick takes 2.20 seconds (44 ticks) to craft",
                "Unknown item 'minecraft:nonsense'"), console);
    }

    @Test
    void clearcacheIsForOperatorsAndDropsCachedTimes() {
        ServerPlayer op = new ServerPlayer(server.overworld());
        op.setPermissionLevel(2);
        ServerPlayer player = new ServerPlayer(server.overworld());
        server.placeNewPlayer(op);
        server.placeNewPlayer(player);
        // This call caches 44 ticks for sticks. After the recipes are replaced, the next compute
        // still returns the cached 44 until the cache is cleared.
        assertEquals(44, RecipeTimeCalculator.compute(server.overworld(), Items.STICK));
        server.getRecipeManager().replaceRecipes(List.of(TestHost.shapeless(Items.STICK, 1, Items.OAK_LOG)));

        // A player without operator permission gets the unknown-command error, and the cache
        // survives, as the 44 on the next line shows.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/tct clearcache");
        assertEquals(44, RecipeTimeCalculator.compute(server.overworld(), Items.STICK));
        run("/tct clearcache");

        assertEquals("Unknown or incomplete command: tct clearcache", player.messages.getFirst().getString());
        assertEquals(List.of("Craft time cache cleared"), console);
        // The level-2 op also receives the feedback, not only the console source that ran the
        // command.
        assertEquals("Craft time cache cleared", op.messages.getFirst().getString());
        assertEquals(15, RecipeTimeCalculator.compute(server.overworld(), Items.STICK));
    }

    @Test
    void datapackReloadDropsCachedTimes() {
        run("/tct calculate stick");
        server.reloadResources(List.of(TestHost.shapeless(Items.STICK, 1, Items.OAK_LOG)));
        run("/tct calculate stick");
        // The second line shows that the reload emptied the cache: 15 ticks from the one-log
        // recipe instead of the cached 44.
        assertEquals("Stick takes 0.75 seconds (15 ticks) to craft", console.get(1));
    }
}
