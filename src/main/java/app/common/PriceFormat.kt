package app.common

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * This amount as a price in [currency] (ISO 4217 code), formatted for the default locale.
 */
fun BigDecimal.formatPrice(currency: String): String =
    NumberFormat.getCurrencyInstance().apply { this.currency = Currency.getInstance(currency) }.format(this)
