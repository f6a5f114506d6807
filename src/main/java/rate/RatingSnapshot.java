/*
 * Pairs a RatingBarListener with the rating it saw, serving as the FeedbackListener given to the
 * feedback submit button.
 */
package rate;

public final class RatingSnapshot implements FeedbackListener {

    public final RatingBarListener owner;
    public final float rating;

    public RatingSnapshot(RatingBarListener owner, float rating) {
        this.owner = owner;

        this.rating = rating;
    }
}
