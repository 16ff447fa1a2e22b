/*
 * Stand-in for Compose's Modifier type under its shortened name: a value holder; only a test tag
 * (al0.N) reaches the views.
 */
package unnamed;

public interface sx0 extends Modifier {
}
