package rate;

/**
 * Marks the holder of the rating chosen in the first dialog, which the feedback dialog submits.
 */
public interface FeedbackListener {
}
