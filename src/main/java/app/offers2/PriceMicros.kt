package app.offers2

import java.math.BigDecimal

/**
 * A store price given in micros (millionths of the currency unit) as an amount.
 */
fun utcDateTimeOf(priceMicros: Long): BigDecimal = BigDecimal.valueOf(priceMicros, 6)
