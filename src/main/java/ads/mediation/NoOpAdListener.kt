package ads.mediation

import com.google.android.gms.ads.AdListener

/**
 * Put on an AdView once its load result is known, so later callbacks from that view are ignored.
 */
class NoOpAdListener : AdListener()
