/*
 * Packs sixteen numbered deferred actions and a fallback into one callable object. The kind byte
 * picks the branch in run, and the three untyped slots carry that branch's arguments. Each branch
 * casts the slots to the types it needs. It then either performs a side effect and returns
 * Unit.INSTANCE, or computes and returns a value. The branches cover navigation, an atomic counter
 * update, bringing bounds into view, resuming queued requests, composing with temporary state,
 * building a pairing link, launching coroutines or a thread, refreshing a clip outline, merging
 * spans and detaching listeners. Any Throwable, checked ones included, leaves run unchanged.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import fr.dalvevio.android.pair.ServeurPair;
import fr.dalvevio.android.ui.AccesActivity;

import java.net.URLEncoder;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Instances never change after construction. The caller must store objects whose runtime types
 * match the casts of the chosen kind, or run fails with ClassCastException.
 */
public final class DispatchTask implements ContentSlot {
   /**
    * Selects the branch of run: values 0 through 15 have their own case, and any other byte value
    * falls to the listener-removal branch.
    */
   public final byte kind;
   /**
    * The slots hold arguments in the order each branch reads them, so their meaning changes with
    * kind.
    */
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * Always sets kind 5, so run swaps the session, scope and cleared group state into the composer
    * around one compose call, then restores them.
    */
   public DispatchTask(Composer composer, Session session, Scope scope, ConstructorMarker marker) {
      this.kind = 5;
      this.first = composer;
      this.second = session;
      this.third = scope;
   }

   @Override
   public final Object run() {
      // The single try sends every Throwable through sneakyThrow, so checked exceptions from
      // MessageDigest.getInstance or URLEncoder.encode in kind 7 escape run unchanged and
      // undeclared.
      try {
         byte kind = this.kind;
         // These locals are shared across branches: result is kind 12's fallback answer, changed
         // flags a clip change in kind 11, end holds kind 13's last span end, and value carries
         // kind 4's return, kind 7's link and kind 13's previous-span marker.
         boolean result = true;
         int changed = 0;
         Integer end = null;
         Object value = null;
         switch(kind) {
         case 0: {
            AccesActivity activity = (AccesActivity)this.first;
            AccessRegistry filter = (AccessRegistry)this.second;
            String query = (String)this.third;
            // Finishes with the caller's current status.
            activity.finishWithStatus(filter.lookup(query).status);
            return Unit.INSTANCE;
         }
         case 1: {
            Dispatcher dispatcher = (Dispatcher)this.first;
            ByteState state = (ByteState)this.second;
            Frame frame = (Frame)this.third;
            // prepare runs before the counter is touched.
            dispatcher.prepare();
            AtomicInteger counter = (StateCounter)state.counter;
            int slot = frame.slot;

            // decrements the counter only while bits 27..30 still hold this frame's slot
            int current;
            // The compare-and-set loop rereads and retries when another thread changed the counter
            // in between, so no decrement is lost or doubled. For example, with slot 3 a counter
            // of (3 << 27) | 5 becomes (3 << 27) | 4, while a counter whose bits 27..30 hold 2 is
            // written back unchanged.
            do {
               current = counter.get();
            } while(!counter.compareAndSet(current, (current >>> 27 & 15) == slot ? current - 1 : current));

            return Unit.INSTANCE;
         }
         case 2: {
            BringIntoViewNode loader = (BringIntoViewNode)this.first;
            // A null bounds result ends the branch with null, and no offset is computed.
            Bounds target = BringIntoViewNode.resolveBounds(loader, (NodeCoordinates)this.second, (Function0)this.third);
            if (target == null) {
               return null;
            }

            Owner owner = loader.getHost();
            // An owner size still equal to -1 is only logged as an error; the offset is computed
            // anyway.
            if (SizeOps.isEqual(owner.size, -1L)) {
               AppLog.error("Expected BringIntoViewRequester to not be used before parents are placed.");
            }

            // The target is moved by a value derived from the owner's scroll offset for this
            // target within its viewport size.
            return target.translate(-9223372034707292160L ^ owner.scrollOffset(target, owner.viewportSize(), 0L));
         }
         case 3: {
            Service service = (Service)this.first;
            Query query = (Query)this.second;
            Request request = (Request)this.third;
            ScreenHelpers delays = service.delays;
            delays.getClass();
            // The query's items and the request target's key go to the service's delays, which
            // produce the returned value.
            List items = query.items();
            return delays.resolve(request.target.key, items);
         }
         case 4: {
            Owner owner = (Owner)this.first;
            Bounds bounds = (Bounds)this.second;
            Info info = (Info)this.third;
            Unit unit = Unit.INSTANCE;
            Queue requests = owner.requests;

            // Requests are taken from the end of the vector, most recent first. Each one whose
            // bounds are null or visible is removed and its continuation resumed with Unit. The
            // loop stops at the first request that is still not visible, or when the vector is
            // empty.
            while(true) {
               IndexedState vector = (IndexedState)requests.vector;
               int size = vector.size;
               if (size == 0) {
                  break;
               }

               if (size == 0) {
                  Failures.noSuchElement("MutableVector is empty.");
                  return value;
               }

               size--;
               HitTarget target = (HitTarget)((Entry)vector.content[size]).bounds.run();
               if (target == null ? false : !Owner.isVisible(owner, target, 0L, 0L, 3)) {
                  break;
               }

               // The vector is reread before removal, and its last element is the one whose bounds
               // were just checked.
               IndexedState current = (IndexedState)requests.vector;
               ((Entry)current.removeAt(current.size - 1)).continuation.resume(unit);
            }

            // Focus tracking turns off once the focused bounds are visible; with null bounds it
            // stays on.
            if (owner.trackFocused) {
               HitTarget focused = (HitTarget)owner.focusedBounds.run();
               if (focused != null && Owner.isVisible(owner, focused, 0L, 0L, 3)) {
                  owner.trackFocused = false;
               }
            }

            // The destination computed from info is stored in bounds.result, and the branch
            // returns Unit.
            bounds.result = owner.destination(info, 0L);
            value = unit;
            return value;
         }
         case 5: {
            Composer composer = (Composer)this.first;
            Session session = (Session)this.second;
            Scope scope = (Scope)this.third;
            // Nested finally blocks restore the enabled flag, then the scope, group keys and state
            // map, then the session. An exception from compose therefore leaves the holder and
            // composer as they were before this branch.
            Holder holder = composer.holder;
            Session previousSession = holder.session;
            try {
               holder.session = session;
               Scope previousScope = composer.scope;
               int[] previousKeys = composer.groupKeys;
               StateMap previousMap = composer.stateMap;
               // Group keys and state map are cleared so that compose runs without the previous
               // values; they are put back afterwards.
               composer.groupKeys = null;
               composer.stateMap = null;
               try {
                  composer.scope = scope;
                  boolean previousEnabled = holder.enabled;
                  try {
                     // enabled stays false only for the duration of compose.
                     holder.enabled = false;
                     composer.compose(null, null);
                  } finally {
                     holder.enabled = previousEnabled;
                  }
               } finally {
                  composer.scope = previousScope;
                  composer.groupKeys = previousKeys;
                  composer.stateMap = previousMap;
               }
            } finally {
               holder.session = previousSession;
            }

            return Unit.INSTANCE;
         }
         case 6: {
            ComposableFunction function = (ComposableFunction)this.first;
            StateHolder holder = (StateHolder)this.second;
            ScopeKey key = (ScopeKey)this.third;
            State state = (State)holder.getState();
            MultiMap scopes = state.scopes;
            // The scope map is created on first use and stored on the state, so later calls share
            // it.
            if (scopes == null) {
               long[] emptyGroup = MapDefaults.EMPTY_GROUP;
               scopes = new MultiMap();
               state.scopes = scopes;
            }

            Object entry = scopes.get(key);
            // A key seen before reuses its entry; a new key gets a fresh entry bound to this
            // state.
            if (entry == null) {
               entry = new ScopeEntry(state, key);
               scopes.set(key, entry);
            }

            ScopeEntry scopeEntry = (ScopeEntry)entry;
            // The entry is marked as not disposed before function runs, even if it was disposed
            // earlier.
            scopeEntry.disposed = false;
            function.apply(scopeEntry, key);
            return Unit.INSTANCE;
         }
         case 7: {
            Context context = (Context)this.first;
            PairSession session = (PairSession)this.second;
            MutableValue link = (MutableValue)this.third;
            List clients = ServeurPair.FORWARDED_KEYS;
            String code;
            // Generating and saving the code both happen under the session's lock, so concurrent
            // calls cannot interleave writes of the code and its timestamp.
            synchronized(session) {
               // nextInt(1000000) gives 0..999999, and %06d pads the result to six digits; for
               // example, 4217 becomes 004217.
               code = String.format("%06d", Arrays.copyOf(new Object[]{(new SecureRandom()).nextInt(1000000)}, 1));
               // The code and the time it was created are written in the same preferences edit.
               session.prefs.edit().putString("code", code).putLong("code_depuis", System.currentTimeMillis()).apply();
            }

            context.getClass();
            // Without a local address the link is never built and value stays null.
            String host = WifiUtils.localAddress(context);
            if (host != null) {
               context.getApplicationContext().getSharedPreferences("pairs", 0);
               Key publicKey = PairSession.keyPair().getPublicKey();
               publicKey.getClass();
               // The fingerprint is the Base64 form of the SHA-256 digest of the encoded public
               // key. It is URL-encoded below because Base64 output can contain plus, slash and
               // equals signs.
               String fingerprint = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(publicKey.getEncoded()));
               fingerprint.getClass();
               // The link carries the local host with a fixed port, the encoded fingerprint and
               // the six-digit code.
               value = StringFormat.builderOf("dalvevio://pair?hote=", host, ":8191&cle=", URLEncoder.encode(fingerprint, "UTF-8"), "&code=").append(code).toString();
            }

            // A missing link is replaced by a message asking the user to connect the phone to
            // Wi-Fi.
            link.setValue(value == null ? "Pas de Wi-Fi : connecte le t\u00e9l\u00e9phone au Wi-Fi." : value);
            return Unit.INSTANCE;
         }
         case 8: {
            PairSession session = (PairSession)this.first;
            PairedComputer request = (PairedComputer)this.second;
            MutableValue entries = (MutableValue)this.third;
            String id = request.id;
            session.getClass();
            // The session is first updated with an action for this request's id, so the entries
            // list published next reflects that change.
            session.update(new PairAction(id, (byte) 1));
            entries.setValue(session.entries());
            return Unit.INSTANCE;
         }
         case 9:
            // Both coroutine branches start work in the given scope and return at once without
            // waiting for it.
            Builders.launch((CoroutineScope)this.first, null, new LoadTask((CommunityRelay)this.second, (MutableValue)this.third, null), 3);
            return Unit.INSTANCE;
         case 10:
            Builders.launch((CoroutineScope)this.first, null, new InstallUpdateTask((UpdateSession)this.second, (UpdatePlan)this.third, null, (byte) 13), 3);
            return Unit.INSTANCE;
         case 11: {
            Lifecycle lifecycle = (Lifecycle)this.first;
            RectHolder holder = (RectHolder)this.second;
            ValueBox box = (ValueBox)this.third;
            HitTarget bounds = HitTarget.ZERO;
            GraphicsScope scope = RectHolder.SHARED_SCOPE;
            // The shared scope is updated first, so the comparisons below see its current shape
            // and clip.
            lifecycle.update(scope);
            // Shape is compared with the value kept from the last pass; changed becomes 1 when the
            // clip flag differs.
            boolean sameShape = Preconditions.areEqual(holder.lastShape, scope.shape);
            if (holder.lastClip != scope.clip) {
               changed = 1;
            }

            // The outline is rebuilt from size, layout direction and density on every pass.
            // box.changed reports whether its bounds differ from the stored ones.
            ShapeOutline outline = scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density);
            boolean sameBounds = Preconditions.areEqual(holder.lastBounds, outline.bounds());
            box.changed = !sameBounds;
            // Stored shape, clip and bounds are refreshed only when something changed; otherwise
            // the holder keeps its previous values.
            if (!sameShape || changed != 0 || !sameBounds) {
               holder.lastShape = scope.shape;
               holder.lastClip = scope.clip;
               ShapeOutline current = scope.outline;
               HitTarget outlineBounds;
               // A missing outline or missing bounds fall back to HitTarget.ZERO, both for the
               // stored bounds and for the rounded bounds.
               if (current == null || (outlineBounds = current.bounds()) == null) {
                  outlineBounds = bounds;
               }

               holder.lastBounds = outlineBounds;
               ShapeOutline latest = scope.outline;
               if (latest != null) {
                  HitTarget latestBounds = latest.bounds();
                  if (latestBounds != null) {
                     ComposeRect rounded = RectMath.roundOut(latestBounds);
                     bounds = new HitTarget(rounded.left, rounded.top, rounded.right, rounded.bottom);
                  }
               }

               holder.roundedBounds = bounds;
               // The node is invalidated only once an earlier pass has set placed, and only when
               // the clip flag changed or clipping is on and the shape changed. The very first
               // pass never invalidates.
               if (holder.placed && (changed != 0 || holder.lastClip && !sameShape)) {
                  holder.node.invalidate();
               }
            }

            holder.placed = true;
            return Unit.INSTANCE;
         }
         case 12: {
            CoroutineScope coroutineScope = (CoroutineScope)this.first;
            ModelManager manager = (ModelManager)this.second;
            String name = (String)this.third;
            // Returns false only when the scope is still active and the snapshot's models contain
            // name. A cancelled scope or an unknown name gives true.
            return Builders.isActive(coroutineScope) && manager.currentRequests().files.keySet().contains(name) ? false : result;
         }
         case 13: {
            Ref ref = (Ref)this.first;
            SpanState state = (SpanState)this.second;
            SpanSource source = (SpanSource)this.third;
            if (ref != null) {
               // With a ref, the state first moves to that ref's index relative to the current
               // offset.
               state.moveTo(state.indexOf(ref) - state.offset);
            }

            List spans = Preconditions.collectSpans(state, null, state.offset, null);
            // The end of the last existing span, if any, is where the fetch from source starts;
            // with no spans, end stays null.
            Span last = (Span)CollectionUtils.lastOrNull(spans);
            if (last != null) {
               end = last.end;
               value = end;
            }

            List added = source.spansFrom(end);
            // When a previous span existed, the first fetched span is rebuilt from its start and
            // style with end as its last value, and the rest follow unchanged. An empty fetch is
            // kept as is.
            if (value != null && !added.isEmpty()) {
               Span head = (Span)CollectionUtils.first(added);
               List rest = CollectionUtils.tail(added);
               int start = head.start;
               SpanStyle style = head.style;
               head.getClass();
               added = CollectionUtils.plus(CollectionUtils.of(new Span(start, style, end)), rest);
            }

            // Existing spans come first, then the fetched ones, paired with what source.build
            // returns.
            return new SpanResult(CollectionUtils.plus(spans, added), source.build());
         }
         case 14: {
            ModelManager manager = (ModelManager)this.first;
            DownloadLevel key = (DownloadLevel)this.second;
            Object slot = this.third;
            (new Thread(new DeferredTask(manager, key, slot, (byte) 5))).start();
            return Unit.INSTANCE;
         }
         case 15: {
            ModelKey key = (ModelKey)this.first;
            ValueHolder holder = (ValueHolder)this.second;
            MutableValue target = (MutableValue)this.third;
            Unit unit = Unit.INSTANCE;
            Object current = holder.value;
            // When holder.value is the very key object, the target receives Unit; any other value
            // is passed on as is.
            target.setValue(key == current ? unit : current);
            return unit;
         }
         default: {
            // Every kind outside 0..15 lands here. It detaches the attach-state listener from the
            // view and removes the container listener from the view's container.
            View view = (ComposeHost)this.first;
            AttachListener listener = (AttachListener)this.second;
            ContainerListener containerListener = (ContainerListener)this.third;
            view.removeOnAttachStateChangeListener(listener);
            ShapeOutline.containerOf(view).listeners.remove(containerListener);
            return Unit.INSTANCE;
         }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * General constructor; kind must match the types stored in the three slots.
    */
   public DispatchTask(Object first, Object second, Object third, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the throwable is thrown as is. The declared
      // RuntimeException return lets callers write throw sneakyThrow(...) although it never
      // returns.
      throw (T) thrown;
   }
}
