/*
 * Abstract cancellation exception type that flow code can test for with instanceof.
 */
package flow;

import java.util.concurrent.CancellationException;

public abstract class FlowCancellationException extends CancellationException {

}
