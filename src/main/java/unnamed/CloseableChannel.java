/*
 * Owns a channel created at construction; close() sends one Unit into it.
 */
package unnamed;

import kotlin.Unit;

public final class CloseableChannel implements CloseableResource {

   public final Producer channel = ComposeUtils.createChannel(
      0, 
      7, 
      null);

   @Override
   public final void close() {
      channel.send(Unit.INSTANCE);
   }
}
