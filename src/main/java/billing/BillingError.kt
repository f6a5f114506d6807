package billing

data class BillingError(val errorCode: Int, val errorMessage: String?) {

    /**
     * errorMessage may be null, and then prints as the text null.
     */
    override fun toString(): String = "Error(errorCode=$errorCode, errorMessage=$errorMessage)"
}
