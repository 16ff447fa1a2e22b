/*
 * Stand-in for Compose's graphics layer scope: shape, clip, size, layout direction, density, outline.
 */
package unnamed;

public final class GraphicsScope {
    public Shape shape = new Shape();
    public boolean clip;
    public long size;
    public Object layoutDirection;
    public Object density;
    public ShapeOutline outline;
}
