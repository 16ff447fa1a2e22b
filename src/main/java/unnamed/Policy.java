/*
 * Contract for a component that reports listeners, features, a count, a name and three status
 * flags, is configured by setters, and is driven by start, apply and reset.
 */
package unnamed;

import java.util.Set;

public interface Policy {
    public Set getListeners();

    public Feature[] getFeatures();

    public int getCount();

    public boolean isReady();

    public boolean isEnabled();

    public boolean isActive();

    public String getName();

    public void setTag(String s);

    public void setCallback(ChildList callback);

    public void setObserver(PolicyObserver observer);

    public void start();

    public void apply(AccessTarget window, Set targets);

    public void reset();
}
