package model

/** What an analog dial shows besides its hands. */
class DialOptions {
    var displayAmPm = false
    var displayDate = false
    /** The renderer kind's dial style: the font size of the dial's info frames. */
    var dialStyle = 0
}
