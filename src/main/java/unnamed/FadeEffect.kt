/*
 * Moves an animated dimension to a target, either by snapping or by animating from one interaction
 * toward another; both variants return at once when the value already equals the target.
 */
package unnamed

/**
 * Amène [animated] à [target] : saut direct si [animate] est faux, sinon animation
 * depuis l'interaction déduite de la valeur actuelle vers [to].
 */
internal suspend fun fadeEffect(
    animated: AnimatedValue<Dimension>,
    target: Dimension,
    animate: Boolean,
    owner: ElevationSpec,
    to: InteractionEvent?
) {
    if (animated.state.value == target) return
    if (!animate) {
        animated.snapTo(target)
    } else {
        val current = animated.state.value
        // The starting interaction is inferred from the current value, and any other value
        // animates from null.
        val from = when {
            current == Dimension(0f) -> PressEvent(0L)
            current == Dimension(1f) -> HoverEvent()
            current == Dimension(0f) -> FocusEvent()
            else -> null
        }
        animateToward(animated, target, from, to)
    }
}

/** Variante qui part de l'interaction mémorisée dans [last], puis y range [to]. */
internal suspend fun fadeEffect(
    animated: AnimatedValue<Dimension>,
    target: Dimension,
    animate: Boolean,
    to: InteractionEvent?,
    last: ValueHolder<InteractionEvent?>
) {
    if (animated.state.value == target) return
    if (!animate) animated.snapTo(target) else animateToward(animated, target, last.value, to)
    // Recorded after a snap too, so the next call starts from this interaction; not reached when
    // the value already matched.
    last.value = to
}
