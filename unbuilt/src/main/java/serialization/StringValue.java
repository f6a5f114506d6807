/*
 * Wraps a string value in the shared value base type.
 */
package serialization;

import values.ValueBase;

public final class StringValue extends ValueBase {

    public StringValue(String value) {
        super(value);
    }
}
