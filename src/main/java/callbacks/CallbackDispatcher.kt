package callbacks

/** The refresh action of the analog colour rows: PickerFunctionAdapter under the name they use. */
typealias CallbackDispatcher = adapters.PickerFunctionAdapter
