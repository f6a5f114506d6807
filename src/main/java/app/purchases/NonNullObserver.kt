package app.purchases

import androidx.lifecycle.Observer
import billing.BillingError

// Observer that only accepts the payload type of its kind and ignores it;
// it stands in for a detached real observer.
class NonNullObserver(val kind: Int) : Observer<Any>
{
	override fun onChanged(t: Any)
	{
		// A payload of any other type throws ClassCastException.
		when (kind)
		{
			0 -> t as List<*>
			1 -> t as Map<*, *>
			else -> t as BillingError
		}
	}
}
