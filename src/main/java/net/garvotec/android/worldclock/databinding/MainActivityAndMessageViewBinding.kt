/*
 * One binding type serves two layouts by storing five views in shared slots, and each slot holds a
 * different view depending on which secondary constructor built it. Callers must know which layout
 * they bound and cast the slots to match. The primary constructor is private, so adContainer is
 * non-null for the main layout and null for the message view.
 */
package net.garvotec.android.worldclock.databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import net.garvotec.android.commons.ads.view.AdContainer
import net.garvotec.android.commons.messagehub.MessageView

/**
 * View binding of two layouts: main_activity (root, bottom navigation, content, the
 * notification-permission message, toolbar, ad container) and view_message (root, buttons 1 and
 * 2, icon, message; no ad container).
 */
class MainActivityAndMessageViewBinding private constructor(
    @JvmField val root: View,
    @JvmField val bottomNavigationOrButton1: View,
    @JvmField val contentOrButton2: View,
    @JvmField val permissionMessageOrIcon: View,
    @JvmField val toolbarOrMessage: View,
    @JvmField val adContainer: View?,
) {
    /**
     * Maps the main layout's views into slot order: bottomNavigation fills the first slot even
     * though adContainer comes second in this parameter list.
     */
    constructor(
        root: LinearLayout,
        adContainer: AdContainer,
        bottomNavigation: BottomNavigationView,
        content: FrameLayout,
        notificationPermissionMissingMessage: MessageView,
        toolbar: MaterialToolbar,
    ) : this(root, bottomNavigation, content, notificationPermissionMissingMessage, toolbar, adContainer)

    /**
     * The layout argument is ignored, and the ad container slot is set to null because this layout
     * has none.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(root: View, button1: Button, button2: Button, icon: ImageView, message: TextView, layout: Int) :
        this(root, button1, button2, icon, message, null)
}
