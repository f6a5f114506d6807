/*
 * Supplies the rows of a single-choice theme list. Each row is a preview view showing the theme's
 * name and its accent, primary and background colors, all read from that theme itself. The paid
 * marker appears only when the caller enables it and the theme is paid.
 */
package app.settings.themes

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import net.garvotec.android.commons.themes.view.ThemePreviewView
import net.garvotec.android.worldclock.R
import theme.ThemeInfo
import app.utils.ThemeAttributes.resolveThemeAttribute

/**
 * showPaidMarker applies to every row, so no paid theme shows a marker when it is false.
 */
class ThemeListAdapter(context: Context, themes: Array<ThemeInfo>, private val showPaidMarker: Boolean) :
    ArrayAdapter<ThemeInfo>(context, android.R.layout.select_dialog_singlechoice, themes) {

    private val inflater: LayoutInflater

    init {
        this.inflater = LayoutInflater.from(context)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val context = parent.context
        var view = convertView
        if (view == null) {
            // The view is inflated without a parent. A recycled convertView is reused as it is,
            // and only its contents are rebound below.
            view = inflater.inflate(R.layout.theme_selection_preference, null)
        }

        val themeInfo = getItem(position)
            ?: throw IllegalArgumentException("Internal error if null")
        val themePreviewView = view!!.findViewById<ThemePreviewView>(R.id.themePreview)

        // Resolve the colors against the previewed theme rather than the dialog's own theme.
        val theme = ContextThemeWrapper(
            context.applicationContext, themeInfo.styleRes
        ).theme
        // Every preview field is reassigned on each call, since a recycled view still holds the
        // previous row's values.
        themePreviewView.themeName = context.getString(themeInfo.nameRes)
        themePreviewView.colorAccent = resolveThemeAttribute(theme, R.attr.colorAccent)
        themePreviewView.colorPrimary = resolveThemeAttribute(theme, R.attr.colorPrimary)
        themePreviewView.colorBackground = resolveThemeAttribute(theme, android.R.attr.windowBackground)
        themePreviewView.paid = showPaidMarker && themeInfo.isPaid

        return view
    }

}
