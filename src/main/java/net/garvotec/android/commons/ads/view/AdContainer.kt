/*
 * Lays out its visible children as a vertical stack, centring each one horizontally at its
 * measured width, with optional padding and an optional filled separator band above and below.
 * onMeasure and onLayout walk the children in the same order and add the same amounts: top
 * separator, top padding, each child's height plus vertical margins, bottom padding and bottom
 * separator. As a result the layout ends where the measured height does, unless a height spec
 * clamped it. onLayout also fills the two separator rects, and onDraw paints them with
 * separatorPaint. With no children the view measures 0x0 and neither lays out nor draws.
 */
package net.garvotec.android.commons.ads.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import net.garvotec.android.worldclock.R

/**
 * The single constructor serves both XML inflation and code; when attrs is null the
 * styled-attribute read is skipped and every default stays.
 */
public class AdContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewGroup(context, attrs, 0) {

    /** true to show the top separator line, false otherwise */
    public var showTopSeparator: Boolean = false
        set(value) {
            // Toggling the flag adds or removes separatorHeight from the measured height, so it
            // needs a new layout as well as a redraw.
            field = value
            requestLayout()
            invalidate()
        }

    /** true to show the bottom separator line, false otherwise */
    public var showBottomSeparator: Boolean = false
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    /** The color used for drawing the separator lines. */
    public var separatorColor: Int = context.getColor(android.R.color.darker_gray)
        set(value) {
            field = value
            separatorPaint.color = value
            invalidate()
        }

    /** The height of the separator lines in pixels. */
    public var separatorHeight: Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        12f,
        context.resources.displayMetrics
    ).toInt()
        set(value) {
            // The default is 12 dp truncated to whole pixels, for example 18 px at density 1.5;
            // changing it shifts every child, so a layout is requested.
            field = value
            requestLayout()
        }

    /** The top padding applied to the container. */
    public var topPadding: Int = 0
        set(value) {
            // This is the container's own spacing above the first child; standard View padding is
            // never read by onMeasure or onLayout.
            field = value
            requestLayout()
        }

    /** The bottom padding applied to the container. */
    public var bottomPadding: Int = 0
        set(value) {
            field = value
            requestLayout()
        }

    /**
     * Declared after separatorColor so its initial colour reads that default; the setter calls in
     * the init block depend on this field already existing.
     */
    private val separatorPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = separatorColor
        style = Paint.Style.FILL
    }

    /**
     * Written only by onLayout and read by onDraw; they stay empty until a layout runs with the
     * matching flag on.
     */
    private val topSeparatorRect = Rect()
    private val bottomSeparatorRect = Rect()

    init {
        if (attrs != null) {
            // No default style attribute or style resource is applied to these reads.
            val ta = context.obtainStyledAttributes(
                attrs,
                R.styleable.AdContainer,
                0,
                0
            )
            try {
                // Missing attributes keep the current values.
                showTopSeparator = ta.getBoolean(R.styleable.AdContainer_adContainerShowTopSeparator, false)
                showBottomSeparator = ta.getBoolean(R.styleable.AdContainer_adContainerShowBottomSeparator, false)
                // The current colour is the fallback, and assigning it through the setter also
                // updates separatorPaint.
                separatorColor = ta.getColor(R.styleable.AdContainer_adContainerSeparatorColor, separatorColor)
                separatorHeight = ta.getDimensionPixelSize(R.styleable.AdContainer_adContainerSeparatorHeight, separatorHeight)
                topPadding = ta.getDimensionPixelSize(R.styleable.AdContainer_adContainerTopPadding, 0)
                bottomPadding = ta.getDimensionPixelSize(R.styleable.AdContainer_adContainerBottomPadding, 0)
            } finally {
                ta.recycle()
            }
            separatorPaint.color = separatorColor
        }

        // Needed for onDraw to be called, which draws the separators.
        setWillNotDraw(false)
    }

    override fun addView(child: View?) {
        Log.d(
            "AdContainer",
            "AdContainer addView called, adding child ${child?.javaClass?.simpleName}: ${child?.layoutParams?.width}x${child?.layoutParams?.height}"
        )
        super.addView(child)
        // Ensure layout is redone when a child is added.
        requestLayout()
    }

    override fun addView(child: View?, index: Int) {
        super.addView(child, index)
        requestLayout()
    }

    /**
     * Returning false for plain LayoutParams makes ViewGroup convert them through
     * generateLayoutParams(p) when a child is added, so measure and layout can normally cast each
     * child's params to MarginLayoutParams.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean {
        return p is MarginLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        // The smart cast selects the copy constructor that keeps margins; the else branch copies
        // only width and height and leaves the margins at zero.
        return if (p is MarginLayoutParams) {
            MarginLayoutParams(p)
        } else {
            MarginLayoutParams(p)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With no children onLayout also returns early, so the rects may be unset or stale and
        // must not be drawn.
        if (childCount == 0) return

        if (showTopSeparator && !topSeparatorRect.isEmpty) {
            canvas.drawRect(topSeparatorRect, separatorPaint)
        }
        if (showBottomSeparator && !bottomSeparatorRect.isEmpty) {
            canvas.drawRect(bottomSeparatorRect, separatorPaint)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return

        // Child coordinates are relative to this view, so the walk starts at 0 and l, t, r and b
        // are unused. For example, with separator 24, topPadding 8 and a child with top margin 4,
        // height 100 and bottom margin 6, the child sits at 36..136 and currentTop becomes 142.
        var currentTop = 0

        // Layout top separator
        if (showTopSeparator) {
            topSeparatorRect.set(0, currentTop, width, currentTop + separatorHeight)
            currentTop += separatorHeight
        }

        // Add top padding
        currentTop += topPadding

        val parentWidth = width

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue

            // The fallback copy has zero margins and is not stored on the child; checkLayoutParams
            // normally makes it unnecessary.
            val lp = child.layoutParams as? MarginLayoutParams ?: MarginLayoutParams(child.layoutParams)

            // The top of the child includes its own top margin
            val childTop = currentTop + lp.topMargin
            // Horizontal margins are not used here: a 320 px child in a 400 px container gets left
            // 40, and a child wider than the container gets a negative left.
            val childMeasuredWidth = child.measuredWidth
            val childMeasuredHeight = child.measuredHeight

            // Center children horizontally
            val childLeft = (parentWidth - childMeasuredWidth) / 2

            // Lay out child at its measured size
            child.layout(childLeft, childTop, childLeft + childMeasuredWidth, childTop + childMeasuredHeight)

            // Update top position for the next child. Add child's height and its bottom margin.
            currentTop = childTop + childMeasuredHeight + lp.bottomMargin
        }

        // currentTop is now positioned after the last child and its bottom margin.
        // Add bottom padding.
        currentTop += bottomPadding

        // Layout bottom separator right below the last child/padding
        if (showBottomSeparator) {
            // If onMeasure clamped the height under AT_MOST or EXACTLY, this band can lie partly
            // or fully below the view's bounds.
            bottomSeparatorRect.set(0, currentTop, width, currentTop + separatorHeight)
        }
    }

    /**
     * Mirrors the walk in onLayout, so totalHeight here matches where the last child and the
     * bottom band end there.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            // The size is zero whatever the specs say; onLayout and onDraw bail out in the same
            // case.
            setMeasuredDimension(0, 0)
            return
        }

        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        val maxHeight = MeasureSpec.getSize(heightMeasureSpec)

        var totalHeight = 0
        var maxChildWidth = 0

        if (showTopSeparator) {
            totalHeight += separatorHeight
        }
        totalHeight += topPadding

        // Height taken by the separators and paddings, reserved when constraining each child
        val reservedHeight = totalHeight + bottomPadding + if (showBottomSeparator) separatorHeight else 0

        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue

            val childLp = child.layoutParams as? MarginLayoutParams ?: MarginLayoutParams(child.layoutParams)
            // These margins are passed as the padding argument of getChildMeasureSpec, so a
            // MATCH_PARENT child with 20 px margins on each side under EXACTLY 400 gets EXACTLY
            // 360.
            val childHorizontalMargins = childLp.leftMargin + childLp.rightMargin
            val childVerticalMargins = childLp.topMargin + childLp.bottomMargin

            // Measure child respecting the container's available width
            val childWidthMeasureSpec = getChildMeasureSpec(
                widthMeasureSpec,
                childHorizontalMargins,
                childLp.width
            )

            // Calculate available height for the child, considering the reserved height and its margins
            val usedHeight = reservedHeight + childVerticalMargins
            // Each child is limited by the parent height minus the reserved space and its own
            // margins, not minus earlier siblings. For example, AT_MOST 500 with reservedHeight 64
            // and margins of 10 gives 426, and the floor of 0 keeps the size from going negative.
            val availableHeightForChild = when (modeHeight) {
                MeasureSpec.EXACTLY, MeasureSpec.AT_MOST -> (maxHeight - usedHeight).coerceAtLeast(0)
                else -> 0 // Not used when the parent height is unspecified
            }
            val childHeightMeasureSpec = when (childLp.height) {
                MarginLayoutParams.MATCH_PARENT -> {
                    // For MATCH_PARENT height, give it the available height from the parent
                    if (modeHeight == MeasureSpec.EXACTLY || modeHeight == MeasureSpec.AT_MOST) {
                        // Reuses the parent's mode, so under AT_MOST a MATCH_PARENT child may
                        // measure shorter than the height offered.
                        MeasureSpec.makeMeasureSpec(availableHeightForChild, modeHeight)
                    } else {
                        // Without a parent limit, cap at the screen height.
                        val screenHeight = context.resources.displayMetrics.heightPixels
                        MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST)
                    }
                }
                MarginLayoutParams.WRAP_CONTENT -> {
                    // For WRAP_CONTENT, provide a constraint based on available space
                    if (modeHeight == MeasureSpec.EXACTLY || modeHeight == MeasureSpec.AT_MOST) {
                        MeasureSpec.makeMeasureSpec(availableHeightForChild, MeasureSpec.AT_MOST)
                    } else {
                        // Without a parent limit, cap at the screen height.
                        val screenHeight = context.resources.displayMetrics.heightPixels
                        MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.AT_MOST)
                    }
                }
                else -> { // Specific dimension in pixels
                    // A fixed height is given exactly, even when it exceeds the available height.
                    MeasureSpec.makeMeasureSpec(childLp.height, MeasureSpec.EXACTLY)
                }
            }
            if (Log.isLoggable("AdContainer", Log.DEBUG)) {
                Log.d(
                    "AdContainer",
                    "measuring child #$i ${child.javaClass.simpleName} lp=(${childLp.width}x${childLp.height}, m=${childLp.leftMargin},${childLp.topMargin},${childLp.rightMargin},${childLp.bottomMargin}) parentH=($maxHeight ${
                        when (modeHeight) {
                            MeasureSpec.AT_MOST -> "AT_MOST"
                            MeasureSpec.EXACTLY -> "EXACTLY"
                            MeasureSpec.UNSPECIFIED -> "UNSPECIFIED"
                            else -> modeHeight.toString()
                        }
                    }), usedH=$usedHeight -> childSpecH=${MeasureSpec.getSize(childHeightMeasureSpec)} ${
                        when (MeasureSpec.getMode(childHeightMeasureSpec)) {
                            MeasureSpec.AT_MOST -> "AT_MOST"
                            MeasureSpec.EXACTLY -> "EXACTLY"
                            MeasureSpec.UNSPECIFIED -> "UNSPECIFIED"
                            else -> MeasureSpec.getMode(childHeightMeasureSpec).toString()
                        }
                    }"
                )
            }
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            Log.d(
                "AdContainer",
                "child #$i measured: ${child.measuredWidth}x${child.measuredHeight}"
            )

            totalHeight += child.measuredHeight + childVerticalMargins

            // Horizontal margins count toward the width the container asks for, even though
            // onLayout centres children without them.
            val childWidthWithMargins = child.measuredWidth + childHorizontalMargins
            if (childWidthWithMargins > maxChildWidth) {
                maxChildWidth = childWidthWithMargins
            }
        }

        // Final dimensions calculation
        val desiredWidth = MeasureSpec.getSize(widthMeasureSpec)
        val desiredHeight = totalHeight + bottomPadding + if(showBottomSeparator) separatorHeight else 0

        // maxChildWidth stands when the width spec is UNSPECIFIED. AT_MOST caps it: a widest child
        // of 320 plus 20 of margins under AT_MOST 300 gives 300. EXACTLY takes the spec size.
        var measuredWidth = maxChildWidth
        var measuredHeight = desiredHeight

        if (modeWidth == MeasureSpec.AT_MOST) {
            measuredWidth = maxChildWidth.coerceAtMost(desiredWidth)
        } else if (modeWidth == MeasureSpec.EXACTLY) {
            measuredWidth = desiredWidth
        }

        // Height follows the same rule: 600 of content under AT_MOST 500 measures 500, EXACTLY
        // uses the spec size, and UNSPECIFIED keeps the full content height.
        if (modeHeight == MeasureSpec.AT_MOST) {
            measuredHeight = desiredHeight.coerceAtMost(maxHeight)
        } else if (modeHeight == MeasureSpec.EXACTLY) {
            measuredHeight = maxHeight
        }

        Log.d("AdContainer", "AdContainer measured: width=$measuredWidth, height=$measuredHeight, children = ${childCount}")
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    // Ensure a relayout when views are removed
    override fun removeView(view: View?) {
        super.removeView(view)
        requestLayout()
    }

    override fun removeAllViews() {
        super.removeAllViews()
        requestLayout()
    }
}
