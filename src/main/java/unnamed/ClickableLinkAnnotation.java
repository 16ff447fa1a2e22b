/*
 * Value type for a clickable link, where equality and hashing use both tag and listener while
 * toString shows only the tag.
 */
package unnamed;

/**
 * A clickable link annotation: a tag and an optional listener.
 */
public final class ClickableLinkAnnotation extends LinkAnnotation {
  
  public final String tag;
  
  public final LinkListener listener;
  

  public ClickableLinkAnnotation( final String tag, final LinkListener listener) {
    this.tag = tag;
    this.listener = listener;
  }

  @Override
  public final LinkListener getListener() {
    return this.listener;
  }

  @Override
  public final boolean equals(final Object other) {
    // tag is compared with equals, so it is expected to be non-null; the listener may be null on
    // either side.
    if (this != other) {
      if (other instanceof ClickableLinkAnnotation) {
        final ClickableLinkAnnotation annotation = (ClickableLinkAnnotation) other;
        if (this.tag.equals(annotation.tag)
            && Preconditions.areEqual(this.listener, annotation.listener)) {
          return true;
        } else {
          return false;
        }
      } else {
        return false;
      }
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // A null listener hashes as 0; e.g. tag hash 5 and no listener give (5 * 31 + 0) * 31 = 4805.
    // It uses the same two fields equals compares.
    return (tag.hashCode() * 31 + ((listener != null) ? listener.hashCode() : 0)) * 31;
  }
  
  @Override
  public final String toString() {
    return StringFormat.concat(
        "LinkAnnotation.Clickable(tag=", this.tag, ")");

  }
}
