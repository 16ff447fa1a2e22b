/*
 * Stand-in for Compose's ScopeUpdateScope under a third name.
 */
package unnamed;

public class RecomposeBlock extends RestartScope {
}
