package app.widget2

/** Why TickReceivingService is started; sent as the intent's "source" extra. */
enum class StartReason {
    AUTOSTART,
    MANUAL_START,
    BOOT_COMPLETED_LISTERNER_FAILED_TO_START_SERVICE
}
