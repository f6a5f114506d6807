// Bare declaration of a renamed library internal that an unreached case of the merged androidx/work/impl/constraints/TwoOperandAction.kt names; declarations only.
package uf;

import android.app.Application;
import net.garvotec.android.commons.solnevik.Offer;

public class m_2 {
    public m_2(Application application, qf.b_2<?, ?> billingClient, Offer offer) {
    }
}
