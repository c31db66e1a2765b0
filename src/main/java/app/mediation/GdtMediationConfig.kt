package app.mediation

/** Settings of the GDT mediation adapter. */
object GdtMediationConfig {
    /** Whether the adapter may log; set from the ad slot's "load_can_log" extra. */
    @JvmField
    var canLog: Boolean = false
}
