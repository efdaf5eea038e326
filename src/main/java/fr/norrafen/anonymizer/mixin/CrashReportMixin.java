/*
 * Replaces the string that getFriendlyReport returns with the result of CrashReports.redact. Any
 * caller that takes the report text from that method gets the redacted form.
 */
package fr.norrafen.anonymizer.mixin;

import fr.norrafen.anonymizer.crash.CrashReports;
import net.minecraft.CrashReport;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The report text, as saved and shown, passes through {@link CrashReports#redact(String)}.
 */
@Mixin(CrashReport.class)
abstract class CrashReportMixin {
    /**
     * setReturnValue only works on a cancellable injection, hence cancellable; injecting at RETURN
     * lets the game build the whole report first.
     */
    @Inject(method = "getFriendlyReport", at = @At("RETURN"), cancellable = true)
    private void anonymizer$redact(CallbackInfoReturnable<String> report) {
        report.setReturnValue(CrashReports.redact(report.getReturnValue()));
    }
}
