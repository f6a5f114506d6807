// The first commit's app/settings/SettingsFunction.kt (modes 16-28 and its else) calls the lambda
// bodies of kotlinx-datetime's DateTimeComponents.Formats (the ISO_DATE_TIME_OFFSET and RFC_1123
// builders) by their shrunk names a..n. In the served kotlinx-datetime 0.7.1 those bodies are
// private static members of DateTimeComponents.Formats; these extensions reach those real members.
// The letters are taken to follow the members' order in the class file (a shrinker keeps no map).
// No app code builds these modes.
package app.settings

import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormatBuilder

private fun formatsLambda(name: String, builder: DateTimeFormatBuilder.WithDateTimeComponents): Any? =
    DateTimeComponents.Formats::class.java
        .getDeclaredMethod(name, DateTimeFormatBuilder.WithDateTimeComponents::class.java)
        .apply { isAccessible = true }
        .invoke(null, builder)

internal fun DateTimeComponents.Formats.a(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("ISO_DATE_TIME_OFFSET\$lambda\$5\$lambda\$0", builder)

internal fun DateTimeComponents.Formats.b(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("ISO_DATE_TIME_OFFSET\$lambda\$5\$lambda\$1", builder)

internal fun DateTimeComponents.Formats.c(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("ISO_DATE_TIME_OFFSET\$lambda\$5\$lambda\$2", builder)

internal fun DateTimeComponents.Formats.d(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("ISO_DATE_TIME_OFFSET\$lambda\$5\$lambda\$3", builder)

internal fun DateTimeComponents.Formats.e(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("ISO_DATE_TIME_OFFSET\$lambda\$5\$lambda\$4", builder)

internal fun DateTimeComponents.Formats.f(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("ISO_DATE_TIME_OFFSET\$lambda\$5", builder)

internal fun DateTimeComponents.Formats.g(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("RFC_1123\$lambda\$13\$lambda\$6", builder)

internal fun DateTimeComponents.Formats.h(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("RFC_1123\$lambda\$13\$lambda\$7", builder)

internal fun DateTimeComponents.Formats.i(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("RFC_1123\$lambda\$13\$lambda\$8", builder)

internal fun DateTimeComponents.Formats.j(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("RFC_1123\$lambda\$13\$lambda\$9", builder)

internal fun DateTimeComponents.Formats.k(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("RFC_1123\$lambda\$13\$lambda\$10", builder)

internal fun DateTimeComponents.Formats.l(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("RFC_1123\$lambda\$13\$lambda\$12\$lambda\$11", builder)

internal fun DateTimeComponents.Formats.m(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("RFC_1123\$lambda\$13\$lambda\$12", builder)

internal fun DateTimeComponents.Formats.n(builder: DateTimeFormatBuilder.WithDateTimeComponents) =
    formatsLambda("RFC_1123\$lambda\$13", builder)
