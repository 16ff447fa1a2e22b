/*
 * The model panel's title transition (AnimatedContent's transitionSpec): animations snap, so the
 * spec is a plain value.
 */
package unnamed;

public final class TitleTransitionSpec implements OneArgFunction {
    public final byte kind;

    public TitleTransitionSpec(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object h(Object scope) {
        return new AnimationSpec();
    }
}
