package billing

data class BillingError(val errorCode: Int, val errorMessage: String?) {

    /**
     * Hands [handler] the error's message (null when there is none).
     */
    fun handleErrorMessage(handler: (String?) -> Unit) = handler(errorMessage)

    /**
     * errorMessage may be null, and then prints as the text null.
     */
    override fun toString(): String = "Error(errorCode=$errorCode, errorMessage=$errorMessage)"
}
