/*
 * A component that turns a TransformSource into a TransformResult.
 */
package unnamed;

public interface TransformFactory extends Component {
   TransformResult create(TransformSource source);
}
