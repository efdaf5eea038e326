// Stand-in for the game's server command source; compile-only, named by the gameversion helpers.
package net.minecraft.commands;

public interface CommandSourceStack {
}
