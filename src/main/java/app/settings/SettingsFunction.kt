/*
 * Implements one callback type whose behavior is fixed by the integer mode chosen at construction,
 * with mode as its only state. Most modes cast the single argument to the type that mode expects,
 * so passing the wrong kind of value fails with a cast exception. Modes 0 to 3 build or look up
 * objects from a Context, mode 4 fills a descriptor builder, modes 5 to 15 format, convert or test
 * a value, and 16 onward hand a date-time format builder to DateTimeComponents.Formats members.
 */
package app.settings

import android.content.Context
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import androidx.work.impl.DeferredValue
import app.billing2.SkuEntitlements
import app.json.DeferredDescriptor
import kotlinx.serialization.json.JsonElement
import app.json.internal.StringQuoting
import app.providers.DefaultProvider
import app.ui.sizes.ClassDescriptorBuilder
import app.utils.ServiceLocator
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormatBuilder
import net.garvotec.android.commons.solnevik.worker.LtoNotificationsWorker
import net.garvotec.android.commons.solnevik.worker.NotificationDisabledInfoProvider
import net.garvotec.android.commons.preferences.ColorPreference
import net.garvotec.android.worldclock.R

// Each mode selects a different single-argument callback body.
class SettingsFunction(@JvmField val mode: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (mode) {
            0 -> {
                // The Context is not used, but the cast still rejects any other argument type.
                o as Context
                DefaultProvider()
            }
            1 -> {
                val context = o as Context
                // Builds one pair that maps the platinum SKU to a set of three other SKU strings,
                // and toSet collapses any duplicates among them.
                val platinumSku = context.getString(R.string.sku_platinum_edition)
                val includedSkus = arrayOf(
                    context.getString(R.string.sku_platinum_edition_25_pct_off),
                    context.getString(R.string.sku_platinum_edition_50_pct_off),
                    context.getString(R.string.sku_customization_pack),
                ).toSet()
                SkuEntitlements(arrayOf(Pair(platinumSku, includedSkus)))
            }
            2 -> {
                val context = o as Context
                NotificationDisabledInfoProvider(context)
            }
            3 -> {
                o as Context
                // Same unused Context check as mode 0, then looks up the shared checker instead of
                // constructing one.
                ServiceLocator.get(LtoNotificationsWorker.SuppressionChecker::class.java)
            }
            4 -> {
                val builder = o as ClassDescriptorBuilder
                // Registers five named elements in this fixed order, then returns Unit because the
                // caller only needs the builder's side effects.
                builder.element("JsonPrimitive", DeferredDescriptor(DeferredValue(5)), false)
                builder.element("JsonNull", DeferredDescriptor(DeferredValue(6)), false)
                builder.element("JsonLiteral", DeferredDescriptor(DeferredValue(7)), false)
                builder.element("JsonObject", DeferredDescriptor(DeferredValue(8)), false)
                builder.element("JsonArray", DeferredDescriptor(DeferredValue(9)), false)
                Unit
            }
            5 -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonElement
                val builder = StringBuilder()
                // Produces a key:value fragment: the key goes through StringQuoting.appendQuoted
                // into the builder, then a colon and the value's own toString are appended.
                StringQuoting.appendQuoted(key, builder)
                builder.append(':').append(value).toString()
            }
            // Scales 0 to 255 to a percentage with integer division, so 128 gives 12800 / 255 = 50
            // and "50%", and 255 gives "100%".
            6 -> "${(o as Int) * 100 / 255}%"
            7 -> "${o as Int}°"
            8 -> (o as Int).toString()
            // Hands back a fresh iterator, so the sequence is consumed only as the caller advances
            // it.
            9 -> (o as Sequence<*>).iterator()
            10 -> o
            // The only mode that accepts any argument without a cast.
            11 -> o == null
            // Modes 12 to 14 throw on null or on anything that is not a Preference, and otherwise
            // report the subclass.
            12 -> (o as Preference) is ColorPreference
            13 -> (o as Preference) is EditTextPreference
            14 -> (o as Preference) is SwitchPreference
            15 -> {
                var text = o as String
                // A blank string shorter than four characters, such as "", becomes four spaces,
                // and a blank string of four or more is kept as-is.
                if (text.isBlank()) {
                    if (text.length < 4) {
                        text = "    "
                    }
                } else {
                    // Non-blank text gets a four-space prefix, so "ab" becomes "    ab".
                    text = "    " + text
                }
                text
            }
            // Modes 16 to 28 each pass the builder to a different Formats member, and every mode
            // outside 0 to 28, negatives included, falls through to the else branch.
            16 -> DateTimeComponents.Formats.f(o as DateTimeFormatBuilder.WithDateTimeComponents)
            17 -> DateTimeComponents.Formats.m(o as DateTimeFormatBuilder.WithDateTimeComponents)
            18 -> DateTimeComponents.Formats.b(o as DateTimeFormatBuilder.WithDateTimeComponents)
            19 -> DateTimeComponents.Formats.c(o as DateTimeFormatBuilder.WithDateTimeComponents)
            20 -> DateTimeComponents.Formats.n(o as DateTimeFormatBuilder.WithDateTimeComponents)
            21 -> DateTimeComponents.Formats.e(o as DateTimeFormatBuilder.WithDateTimeComponents)
            22 -> DateTimeComponents.Formats.g(o as DateTimeFormatBuilder.WithDateTimeComponents)
            23 -> DateTimeComponents.Formats.i(o as DateTimeFormatBuilder.WithDateTimeComponents)
            24 -> DateTimeComponents.Formats.k(o as DateTimeFormatBuilder.WithDateTimeComponents)
            25 -> DateTimeComponents.Formats.h(o as DateTimeFormatBuilder.WithDateTimeComponents)
            26 -> DateTimeComponents.Formats.a(o as DateTimeFormatBuilder.WithDateTimeComponents)
            27 -> DateTimeComponents.Formats.l(o as DateTimeFormatBuilder.WithDateTimeComponents)
            28 -> DateTimeComponents.Formats.d(o as DateTimeFormatBuilder.WithDateTimeComponents)
            else -> DateTimeComponents.Formats.j(o as DateTimeFormatBuilder.WithDateTimeComponents)
        }
    }
}
