// Stand-in game: starts the mod the way Fabric Loader and the game do, then plays one action a line
// from standard input. It sets up log4j-core as the game does (logs/latest.log and the console),
// runs fabric.mod.json's entrypoints in Fabric's order, fires the client command registration, and
// then takes:
//   /<command>    a client command, as typed in chat
//   key <name>    clicks that key mapping, then runs one client tick
//   log <text>    the game logs that line
//   chat <text>   a message from the server is shown in the chat
//   f3 <x> <y> <z>  prints the debug screen's lines for a player standing there
//   crash <text>  the game crashes with that message and saves the crash report
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.PreLaunchEntrypoint;
import net.minecraft.CrashReport;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.gui.components.debug.DebugEntryLookingAtBlock;
import net.minecraft.client.gui.components.debug.DebugEntryLookingAtFluid;
import net.minecraft.client.gui.components.debug.DebugEntryMemory;
import net.minecraft.client.gui.components.debug.DebugEntryPosition;
import net.minecraft.client.gui.components.debug.DebugEntrySectionPosition;
import net.minecraft.client.gui.components.debug.DebugEntrySystemSpecs;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.appender.ConsoleAppender;
import org.apache.logging.log4j.core.config.Configurator;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.api.LayoutComponentBuilder;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;

public final class Main {
    private static final Logger LOGGER = LogManager.getLogger("Minecraft");
    private static final CommandDispatcher<FabricClientCommandSource> COMMANDS = new CommandDispatcher<>();
    private static final FabricClientCommandSource SOURCE = new FabricClientCommandSource() {
    };
    private static final List<DebugScreenEntry> DEBUG_ENTRIES = List.of(new DebugEntrySystemSpecs(),
        new DebugEntryMemory(), new DebugEntryPosition(), new DebugEntrySectionPosition(),
        new DebugEntryLookingAtBlock(), new DebugEntryLookingAtFluid());
    private static final DebugScreenDisplayer DEBUG_SCREEN = new DebugScreenDisplayer() {
        @Override
        public void addToGroup(Identifier group, Collection<String> lines) {
            lines.forEach(line -> System.out.println("[F3] " + line));
        }

        @Override
        public void addToGroup(Identifier group, String line) {
            System.out.println("[F3] " + line);
        }
    };

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Thread.currentThread().setName("Render thread");
        Path gameDir = Path.of(option(args, "--gameDir", "."));
        configureLogging(gameDir);
        FabricLoader.launch(EnvType.CLIENT, gameDir, args);
        new Minecraft(new User(option(args, "--username", "Player")));
        runEntrypoints();
        // The build context is null here, unlike Fabric API, which hands client command listeners
        // the game's command build context.
        ClientCommandRegistrationCallback.EVENT.invoker().register(COMMANDS, null);

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            act(line);
        }
    }

    private static void act(String line) throws IOException {
        if (line.startsWith("/")) {
            try {
                COMMANDS.execute(line.substring(1), SOURCE);
            } catch (CommandSyntaxException e) {
                SOURCE.sendError(Component.literal(e.getMessage()));
            }
        } else if (line.startsWith("key ")) {
            if (!KeyMapping.click(line.substring(4))) {
                System.out.println("No key mapping named " + line.substring(4));
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(Minecraft.getInstance());
        } else if (line.startsWith("log ")) {
            LOGGER.info(line.substring(4));
        } else if (line.startsWith("chat ")) {
            Minecraft.getInstance().gui.getChat().addMessage(Component.literal(line.substring(5)));
        } else if (line.startsWith("f3 ")) {
            String[] position = line.substring(3).trim().split(" +");
            Minecraft.getInstance().setCameraEntity(new Entity(
                Double.parseDouble(position[0]), Double.parseDouble(position[1]), Double.parseDouble(position[2])));
            for (DebugScreenEntry entry : DEBUG_ENTRIES) {
                // Level and both chunks are null here, unlike the game, which hands each debug
                // entry the client's level when it draws the screen.
                entry.display(DEBUG_SCREEN, null, null, null);
            }
        } else if (line.startsWith("crash ")) {
            crash(line.substring(6));
        } else if (!line.isBlank()) {
            System.out.println("Unknown action: " + line);
        }
    }

    /** Saves the report as crash-reports/crash-<time>-client.txt and logs where, as the game does. */
    private static void crash(String message) throws IOException {
        String report = new CrashReport(message, new IllegalStateException(message)).getFriendlyReport();
        Path file = FabricLoader.getInstance().getGameDir().resolve("crash-reports")
            .resolve("crash-" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH.mm.ss")) + "-client.txt");
        Files.createDirectories(file.getParent());
        Files.writeString(file, report);
        LOGGER.fatal("Game crashed! Crash report saved to: {}\n{}", file, report);
    }

    /** logs/latest.log, rewritten at each start, and the console, with the game's line layout. */
    private static void configureLogging(Path gameDir) {
        ConfigurationBuilder<BuiltConfiguration> config = ConfigurationBuilderFactory.newConfigurationBuilder();
        LayoutComponentBuilder layout = config.newLayout("PatternLayout")
            .addAttribute("pattern", "[%d{HH:mm:ss}] [%t/%level] (%logger) %msg%n");
        config.add(config.newAppender("SysOut", "Console")
            .addAttribute("target", ConsoleAppender.Target.SYSTEM_OUT).add(layout));
        config.add(config.newAppender("File", "File")
            .addAttribute("fileName", gameDir.resolve("logs").resolve("latest.log").toString())
            .addAttribute("append", false).add(layout));
        config.add(config.newRootLogger(Level.INFO)
            .add(config.newAppenderRef("SysOut")).add(config.newAppenderRef("File")));
        Configurator.reconfigure(config.build());
    }

    /** Fabric's order: every preLaunch entrypoint, then main, then client. */
    private static void runEntrypoints() throws Exception {
        JsonObject entrypoints;
        try (InputStream in = Main.class.getResourceAsStream("/fabric.mod.json")) {
            String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject mod = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(json));
            entrypoints = JsonElementKt.getJsonObject(mod.get("entrypoints"));
        }
        for (Object entrypoint : instances(entrypoints, "preLaunch")) {
            ((PreLaunchEntrypoint) entrypoint).onPreLaunch();
        }
        for (Object entrypoint : instances(entrypoints, "main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : instances(entrypoints, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }
    }

    private static List<Object> instances(JsonObject entrypoints, String kind) throws Exception {
        JsonElement names = entrypoints.get(kind);
        if (names == null) {
            return List.of();
        }
        List<Object> instances = new ArrayList<>();
        // Each entry must be a plain class-name string, built with its no-argument constructor.
        // Fabric Loader also takes objects with an adapter and a value, and field or method
        // references; here those fail.
        for (JsonElement name : JsonElementKt.getJsonArray(names)) {
            String className = JsonElementKt.getJsonPrimitive(name).getContent();
            instances.add(Class.forName(className).getDeclaredConstructor().newInstance());
        }
        return instances;
    }

    private static String option(String[] args, String name, String fallback) {
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals(name)) {
                return args[i + 1];
            }
        }
        return fallback;
    }
}
