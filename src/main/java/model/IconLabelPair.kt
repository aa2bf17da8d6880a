package model

/**
 * One action card of a result screen: its icon drawable and its label string.
 */
data class IconLabelPair(val iconRes: Int, val labelRes: Int)
