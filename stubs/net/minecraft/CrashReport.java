// Stand-in for the game's CrashReport: a stack trace, the player and a System Details block from
// this machine. getFriendlyReport calls CrashReports.redact where the mod's mixin injects.
package net.minecraft;

import fr.norrafen.anonymizer.crash.CrashReports;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.LocalDateTime;
import net.minecraft.client.Minecraft;

public class CrashReport {
    private final String title;
    private final Throwable exception;

    public CrashReport(String title, Throwable exception) {
        this.title = title;
        this.exception = exception;
    }

    public String getFriendlyReport() {
        StringWriter trace = new StringWriter();
        exception.printStackTrace(new PrintWriter(trace));
        // Minecraft Version and Graphics Device are fixed text in this stub, unlike the game,
        // whose report gives its own version and this machine's graphics details.
        String report = "---- Minecraft Crash Report ----\n\n"
            + "Time: " + LocalDateTime.now() + "\n"
            + "Description: " + title + "\n\n"
            + trace + "\n"
            + "-- Affected level --\nDetails:\n"
            + "\tAll players: 1 total; [" + Minecraft.getInstance().getUser().getName() + "]\n\n"
            + "-- System Details --\nDetails:\n"
            + "\tMinecraft Version: 26.1\n"
            + "\tOperating System: " + System.getProperty("os.name") + " (" + System.getProperty("os.arch")
            + ") version " + System.getProperty("os.version") + "\n"
            + "\tJava Version: " + System.getProperty("java.version") + "\n"
            + "\tCPUs: " + Runtime.getRuntime().availableProcessors() + "\n"
            + "\tMemory: " + (Runtime.getRuntime().maxMemory() >> 20) + " MiB\n"
            + "\tGraphics Device: Stand-in GPU 9000\n";
        return CrashReports.redact(report);
    }
}
