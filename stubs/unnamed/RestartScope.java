/*
 * Stand-in for Compose's ScopeUpdateScope under another name.
 */
package unnamed;

public class RestartScope extends ScopeHolder {
    public Object updateBlock;
    public Object updater;
    public ScopeOwner owner;
}
