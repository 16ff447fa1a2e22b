/*
 * Owns a channel created at construction; close() sends one Unit into it.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class CloseableChannel implements AutoCloseable {

   public final Channel channel = ChannelKt.Channel(
      0, 
      BufferOverflow.SUSPEND, 
      null);

   @Override
   public final void close() {
      channel.offer(Unit.INSTANCE);
   }
}
