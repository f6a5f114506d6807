package ratedialog

/**
 * Texts of one dialog of the two-stage rating prompt.
 */
class RateDialogText {
    @JvmField
    var title: String? = null

    @JvmField
    var message: String? = null

    @JvmField
    var firstButtonText: String? = null

    @JvmField
    var secondButtonText: String? = null
}
