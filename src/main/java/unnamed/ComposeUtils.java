/*
 * Static helpers for a Compose-based Android UI and for usage accounting. Usage maps keyed by
 * ConsumptionKey are filtered by date, grouped and summed with UsageCounter.plus, then turned into
 * French summaries or compact JSON. The saved-state helpers need a fixed call order:
 * enableSavedStateHandles registers the provider while the lifecycle is still INITIALIZED or
 * CREATED, and createSavedStateHandle2 later reads that provider and caches handles in a shared
 * SavedStateHandlesVM. The render functions follow the composer's restart-group protocol: they
 * fold per-parameter change bits into a dirty word, resolve defaults, remember state in a fixed
 * slot order and register a restarter. renderCardContent and renderDialogActions delegate to
 * renderTextFieldContent, renderToggleButton delegates to renderSwitchContent, and renderHeaderRow
 * delegates to renderSectionHeader.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.lang.reflect.Array;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.JvmClassMappingKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;

public abstract class ComposeUtils {
  /**
   * watchFeature and cnFeature cache the two PackageManager feature lookups made by isWatchDevice;
   * null means the lookup has not run yet, and after the first call the cached value is reused.
   */
  public static Boolean watchFeature;
  public static Boolean cnFeature;
  public static Boolean secondaryFeature;
  public static Boolean tertiaryFeature;
  public static Context appContext;
  public static Boolean cachedSetting;
  public static boolean flag;
  public static int counter;
  /**
   * Shared zero-length result that toArrayCompact returns for empty input, so callers get the same
   * instance every time and must not rely on a fresh array.
   */
  public static final Object[] EMPTY_OBJECTS = new Object[0];
  public static final ComposableBlock defaultLambda;
  public static final TaggedFunction defaultFunction;
  public static final NamedSymbol NULL_SYMBOL;
  public static final StackTraceElement[] EMPTY_STACK_TRACE;
  public static final ProfileInstallHelper SAVED_STATE_REGISTRY_OWNER_KEY;
  public static final ProfileInstallHelper VIEW_MODEL_STORE_OWNER_KEY;
  public static final ProfileInstallHelper DEFAULT_ARGS_KEY;
  public static final PropertyKey TEST_TAGS_AS_RESOURCE_ID;
  public static final PropertyKey ACCESSIBILITY_CLASS_NAME;
  public static final PropertyKey CREDENTIAL_REQUEST;
  public static final SharedState SHARED_STATE;
  public static final ConverterPair firstConverter;
  public static final ConverterPair secondConverter;
  public static final ConverterPair dpConverter;
  public static final ConverterPair fourthConverter;
  public static final ConverterPair fifthConverter;
  public static final ConverterPair sixthConverter;
  public static final ConverterPair seventhConverter;
  public static final ConverterPair eighthConverter;
  public static final ConverterPair ninthConverter;
  public static final Object LOCK;

  static {
    ComposeLambdas lambdas = new ComposeLambdas((byte) 18);
    // tracked is false here, so the scope invalidation in rememberAnimationState's block-change
    // path would be skipped for this instance.
    defaultLambda = new ComposableBlock(-1759434350, false, lambdas);
    defaultFunction = new TaggedFunction((byte) 2);
    NULL_SYMBOL = new NamedSymbol("NULL", (byte) 17);
    EMPTY_STACK_TRACE = new StackTraceElement[0];
    // createSavedStateHandle2 reads the registry owner, the store owner and the default arguments
    // out of CreationExtras with these three keys.
    SAVED_STATE_REGISTRY_OWNER_KEY = new ProfileInstallHelper((byte) 19);
    VIEW_MODEL_STORE_OWNER_KEY = new ProfileInstallHelper((byte) 20);
    DEFAULT_ARGS_KEY = new ProfileInstallHelper((byte) 21);
    // Each PropertyKey pairs a semantics property name with a merge-policy object; only
    // ACCESSIBILITY_CLASS_NAME is built with the second argument true.
    TEST_TAGS_AS_RESOURCE_ID = new PropertyKey("TestTagsAsResourceId", false, new MergePolicies((byte) 3));
    ClassNamePolicies classNamePolicy = new ClassNamePolicies((byte) 25);
    ACCESSIBILITY_CLASS_NAME = new PropertyKey("AccessibilityClassName", true, classNamePolicy);
    CREDENTIAL_REQUEST = new PropertyKey("CredentialRequest", false, new MergePolicies((byte) 4));
    SHARED_STATE = new SharedState();
    firstConverter = new ConverterPair(new VectorLambdas((byte) 17), new ScalarLambdas((byte) 4));
    secondConverter = new ConverterPair(new VectorLambdas((byte) 18), new VectorLambdas((byte) 19));
    // dpConverter is the pair handed to AnimatedValue in renderTextFieldContent, so the elevation
    // animation converts its ElevationValue through these two lambdas.
    dpConverter = new ConverterPair(new VectorLambdas((byte) 20), new VectorLambdas((byte) 21));
    fourthConverter = new ConverterPair(new VectorLambdas((byte) 22), new VectorLambdas((byte) 23));
    fifthConverter = new ConverterPair(new VectorLambdas((byte) 24), new VectorLambdas((byte) 25));
    sixthConverter = new ConverterPair(new VectorLambdas((byte) 26), new VectorLambdas((byte) 27));
    seventhConverter = new ConverterPair(new VectorLambdas((byte) 28), new VectorLambdas((byte) 29));
    eighthConverter = new ConverterPair(new ScalarLambdas((byte) 0), new ScalarLambdas((byte) 1));
    ninthConverter = new ConverterPair(new ScalarLambdas((byte) 2), new ScalarLambdas((byte) 3));
    LOCK = new Object();
  }

  /**
   * Serialises each TraceEvent as one JSON object with single-letter keys (p, t, d, ms, o, e, s,
   * c, n); putValue takes the value first and the key second. A null origin, code or level, or a
   * null name on origin or level, becomes an empty string, so every object carries all nine keys.
   * The list is cast unchecked, so an element that is not a TraceEvent throws ClassCastException
   * during iteration.
   */
  public static String formatEntriesAsJson(List list) {
    JsonArray array = new JsonArray();
    for (TraceEvent event : (List<TraceEvent>) list) {
      JsonObject object = new JsonObject();
      object.putValue(event.packageName, "p");
      object.putValue(event.type, "t");
      object.putValue(event.startedAt, "d");
      object.putValue(event.durationMs, "ms");
      ConsumptionOrigin origin = event.origin;
      String levelName = "";
      String originName;
      if (origin == null || (originName = origin.name()) == null) {
        originName = "";
      }
      object.putValue(originName, "o");
      object.putValue(event.inputTokens, "e");
      object.putValue(event.outputTokens, "s");
      String code = event.code;
      if (code == null) {
        code = "";
      }
      object.putValue(code, "c");
      DownloadLevel level = event.level;
      if (level != null) {
        String name = level.name();
        if (name != null) {
          levelName = name;
        }
      }
      object.putValue(levelName, "n");
      array.put(object);
    }
    return array.toString();
  }

  /**
   * Installs the SavedStateHandlesProvider on the owner's registry under a fixed key and must run
   * before the lifecycle reaches STARTED; any other state throws IllegalArgumentException naming
   * the state. A second call finds the provider already registered and does nothing, so no
   * duplicate provider or observer is added.
   */
  public static final void enableSavedStateHandles(DependencyTracker owner) {
    LifecycleStage state = owner.lifecycle().h;
    if (state != LifecycleStage.INITIALIZED && state != LifecycleStage.CREATED) {
      String s = "Failed to enable `SavedStateHandle` for `" + owner + "`. The `Lifecycle.State` must be `INITIALIZED` or `CREATED`, but was `" + state + "`. You must call `enableSavedStateHandles()` before the `Lifecycle.State` moves to `STARTED`.";
      throw new IllegalArgumentException(s.toString());
    }
    // This key string must match the one createSavedStateHandle2 uses to fetch the provider;
    // changing one without the other makes that call fail its state check.
    if (owner.savedStateRegistry().getProvider("androidx.lifecycle.internal.SavedStateHandlesProvider") == null) {
      // The owner is cast to StoreOwner here, so an owner that is a DependencyTracker but not a
      // StoreOwner throws ClassCastException at this point.
      SavedStateHandlesProvider provider = new SavedStateHandlesProvider(owner.savedStateRegistry(), (StoreOwner) owner);
      owner.savedStateRegistry().registerProvider("androidx.lifecycle.internal.SavedStateHandlesProvider", provider);
      // The observer is added only on the first install, together with the provider it wraps.
      owner.lifecycle().addObserver(new ObserverLambdas(provider, (byte) 3));
    }
  }

  public static final boolean longsEqual(long l1, long l2) {
    return l1 == l2;
  }

  /**
   * Binary search over entries already ordered by offset in the order compareInts uses: returns
   * the index of an entry whose offset equals target, or -(insertionPoint + 1) on a miss, so a
   * miss is always negative. Example with offsets [10, 20, 30] and target 25: mid 1 (20) moves low
   * to 2, mid 2 (30) moves high to 1, the loop exits and the result is -(2 + 1) = -3. An empty
   * list returns -1. With equal offsets any one matching index may come back.
   */
  public static final int binarySearchByTime(int target, ArrayList entries) {
    int high = entries.size() - 1;
    int low = 0;
    while (low <= high) {
      // The unsigned shift keeps the midpoint correct even when low + high exceeds
      // Integer.MAX_VALUE.
      int mid = (low + high) >>> 1;
      int cmp = Preconditions.compare(((OffsetEntry) entries.get(mid)).offset, target);
      if (cmp < 0) {
        low = mid + 1;
      } else if (cmp <= 0) {
        return mid;
      } else {
        high = mid - 1;
      }
    }
    return -(low + 1);
  }

  /**
   * Returns the tag only when the holder's parent data is a TaggedParentData; any other parent
   * data, null included, yields null.
   */
  public static final Object getTagValue(ParentDataHolder holder) {
    Object parentData = holder.parentData();
    TaggedParentData tagged = parentData instanceof TaggedParentData ? (TaggedParentData) parentData : null;
    if (tagged != null) {
      return tagged.tag;
    }
    return null;
  }

  /**
   * Packs the drag coordinates into one long: x's raw float bits in the high 32 bits, y's in the
   * low 32. The mask on y stops a negative y bit pattern from sign-extending over x.
   * formatCornerRadius and hasUniformSpacing unpack the same layout with >> 32 and & 4294967295L.
   */
  public static final long packDragPosition(DragEventWrapper wrapper) {
    DragEvent event = (DragEvent) wrapper.event;
    float x = event.getX();
    float y = event.getY();
    return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 4294967295L);
  }

  /**
   * Gets or creates the SavedStateHandlesVM in the owner's ViewModelStore under a fixed key, so
   * all callers with the same store share one instance and one handles cache. Owners that supply
   * default extras pass them to the ModelOwner; others use CreationExtrasDefaults.EMPTY.
   */
  public static final SavedStateHandlesVM getSavedStateHandlesVM(StoreOwner owner) {
    CreationExtrasHolder factory = new CreationExtrasHolder();
    CreationExtras extras;
    if (owner instanceof ExtrasProvider) {
      extras = ((ExtrasProvider) owner).defaultExtras();
    } else {
      extras = CreationExtrasDefaults.EMPTY;
    }
    ViewModelStore store = owner.viewModelStore();
    return (SavedStateHandlesVM) new ModelOwner(store, factory, extras).get(JvmClassMappingKt.getKotlinClass(SavedStateHandlesVM.class), "androidx.lifecycle.internal.SavedStateHandlesVM");
  }

  /**
   * Both feature checks are cached in the static Booleans after the first call, and later calls
   * read the cache instead of asking PackageManager again.
   */
  public static boolean isWatchDevice(Context context) {
    PackageManager packageManager = context.getPackageManager();
    if (watchFeature == null) {
      watchFeature = packageManager.hasSystemFeature("android.hardware.type.watch");
    }
    Boolean cn = cnFeature;
    if (cn == null) {
      cn = context.getPackageManager().hasSystemFeature("cn.google");
      cnFeature = cn;
    }
    if (watchFeature || cn) {
      return true;
    }
    return false;
  }

  /**
   * Appends a LayoutIdElement built from s after the existing modifier chain.
   */
  public static final UiModifier withTag(UiModifier modifier, String s) {
    return modifier.then(new LayoutIdElement(s));
  }

  /**
   * Builds package name -> (origin -> summed UsageCounter) from entries dated on or after
   * localDate. Three passes: filter by date, group entries by packageName, then inside each
   * package group counters by origin and fold them with plus. LinkedHashMap keeps first-seen order
   * at every level, so output order follows the input map's iteration order. Example: (pkgA, X,
   * d1)=c1, (pkgA, X, d2)=c2 and (pkgA, Y, d1)=c3, all on or after localDate, give {pkgA: {X:
   * c1.plus(c2), Y: c3}}.
   */
  public static LinkedHashMap groupUsageByDate(Map map, LocalDate localDate) {
    LinkedHashMap linkedHashMap = new LinkedHashMap();
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      // isBefore is strict, so entries dated exactly localDate are kept.
      if (!((ConsumptionKey) entry.getKey()).day.isBefore(localDate)) {
        linkedHashMap.put(entry.getKey(), entry.getValue());
      }
    }
    Iterable iterable = (Iterable) linkedHashMap.entrySet();
    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
    for (Object obj : iterable) {
      Object key = ((ConsumptionKey) ((Map.Entry) obj).getKey()).packageName;
      Object obj2 = linkedHashMap2.get(key);
      if (obj2 == null) {
        obj2 = new ArrayList();
        linkedHashMap2.put(key, obj2);
      }
      ((List) obj2).add(obj);
    }
    LinkedHashMap linkedHashMap3 = new LinkedHashMap(MapUtils.mapCapacity(linkedHashMap2.size()));
    for (Map.Entry entry2 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
      Object key2 = entry2.getKey();
      Iterable<Map.Entry> iterable2 = (List) entry2.getValue();
      LinkedHashMap linkedHashMap4 = new LinkedHashMap();
      for (Map.Entry entry3 : iterable2) {
        Object key3 = ((ConsumptionKey) entry3.getKey()).origin;
        Object obj3 = linkedHashMap4.get(key3);
        if (obj3 == null) {
          obj3 = new ArrayList();
          linkedHashMap4.put(key3, obj3);
        }
        ((List) obj3).add(entry3.getValue());
      }
      LinkedHashMap linkedHashMap5 = new LinkedHashMap(MapUtils.mapCapacity(linkedHashMap4.size()));
      for (Map.Entry entry4 : (Set<Map.Entry>) linkedHashMap4.entrySet()) {
        Object key4 = entry4.getKey();
        Iterator it2 = ((List) entry4.getValue()).iterator();
        if (!it2.hasNext()) {
          throw new UnsupportedOperationException("Empty collection can't be reduced.");
        }
        Object next = it2.next();
        while (it2.hasNext()) {
          // The fold starts from the first counter, so a single-entry group maps to that same
          // counter object rather than a sum.
          next = ((UsageCounter) next).plus((UsageCounter) it2.next());
        }
        linkedHashMap5.put(key4, next);
      }
      linkedHashMap3.put(key2, linkedHashMap5);
    }
    return linkedHashMap3;
  }

  /**
   * Same date filter as groupUsageByDate but grouped only by origin, giving origin -> summed
   * UsageCounter across all packages. Example: (pkgA, X)=c1 and (pkgB, X)=c2, both on or after
   * localDate, give {X: c1.plus(c2)}; a single counter for an origin is returned as is.
   */
  public static LinkedHashMap sumUsageByDate(Map map, LocalDate localDate) {
    LinkedHashMap linkedHashMap = new LinkedHashMap();
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      if (!((ConsumptionKey) entry.getKey()).day.isBefore(localDate)) {
        linkedHashMap.put(entry.getKey(), entry.getValue());
      }
    }
    Iterable<Map.Entry> iterable = (Iterable) linkedHashMap.entrySet();
    LinkedHashMap linkedHashMap2 = new LinkedHashMap();
    for (Map.Entry entry2 : iterable) {
      Object key = ((ConsumptionKey) entry2.getKey()).origin;
      Object obj = linkedHashMap2.get(key);
      if (obj == null) {
        obj = new ArrayList();
        linkedHashMap2.put(key, obj);
      }
      ((List) obj).add(entry2.getValue());
    }
    LinkedHashMap linkedHashMap3 = new LinkedHashMap(MapUtils.mapCapacity(linkedHashMap2.size()));
    for (Map.Entry entry3 : (Set<Map.Entry>) linkedHashMap2.entrySet()) {
      Object key2 = entry3.getKey();
      Iterator it2 = ((List) entry3.getValue()).iterator();
      if (!it2.hasNext()) {
        throw new UnsupportedOperationException("Empty collection can't be reduced.");
      }
      Object next = it2.next();
      while (it2.hasNext()) {
        next = ((UsageCounter) next).plus((UsageCounter) it2.next());
      }
      linkedHashMap3.put(key2, next);
    }
    return linkedHashMap3;
  }

  /**
   * Remembers one ViewActionDispatcher per LOCAL_VIEW, rebuilt on the first pass or when the consumed
   * View changes. A second remembered slot holds the disposal callback, rebuilt whenever the
   * dispatcher instance changes, and disposableEffect is keyed on the dispatcher so a replaced
   * dispatcher restarts the effect. The two rememberedValue calls read consecutive slots, so their
   * order must stay the same on every pass.
   */
  public static final ViewActionDispatcher rememberAccessibilityView(ContentSlot onAction, Composer composer, int changed) {
    View view = (View) composer.consume(ViewLocals.LOCAL_VIEW);
    boolean viewChanged = composer.changed(view);
    Object remembered = composer.rememberedValue();
    ByteKeyFactory empty = ComposerKt.EMPTY;
    if (viewChanged || remembered == empty) {
      remembered = new ViewActionDispatcher(view, null, onAction);
      composer.updateRememberedValue(remembered);
    }
    ViewActionDispatcher dispatcher = (ViewActionDispatcher) remembered;
    boolean dispatcherChanged = composer.changedInstance(dispatcher);
    Object remembered2 = composer.rememberedValue();
    if (dispatcherChanged || remembered2 == empty) {
      remembered2 = new DisposableLambdas(dispatcher, (byte) 3);
      composer.updateRememberedValue(remembered2);
    }
    Effects.disposableEffect(dispatcher, (Callback) remembered2, composer);
    return dispatcher;
  }

  /**
   * Keeps entries dated no earlier than localDate minus 89 days, a 90-day window counting
   * localDate itself; later dates are kept too. Example: with localDate on day 100, day 11 is kept
   * and day 10 is dropped. A new map is returned and the input is untouched.
   */
  public static LinkedHashMap filterLast90Days(Map map, LocalDate localDate) {
    LinkedHashMap linkedHashMap = new LinkedHashMap();
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      if (!((ConsumptionKey) entry.getKey()).day.isBefore(localDate.minusDays(89L))) {
        linkedHashMap.put(entry.getKey(), entry.getValue());
      }
    }
    return linkedHashMap;
  }

  /**
   * Remembers one ComposableBlock per call site, created on the first pass with the given key and
   * tracked set to true; a different key on later passes is ignored. When a later block is not
   * equal to the stored one, it replaces it and, because the state is tracked, the recorded scope
   * and every pending scope are invalidated so whatever read the old block runs again. The scope
   * field and scopes list are emptied afterwards, so each scope is invalidated once per change. An
   * equal block invalidates nothing.
   */
  public static final ComposableBlock rememberAnimationState(int key, LambdaBody block, Composer composer) {
    Object remembered = composer.rememberedValue();
    if (remembered == ComposerKt.EMPTY) {
      remembered = new ComposableBlock(key, true, block);
      composer.updateRememberedValue(remembered);
    }
    ComposableBlock keyedState = (ComposableBlock) remembered;
    if (!keyedState.body.equals(block)) {
      keyedState.body = block;
      if (keyedState.tracked) {
        RestartScope scope = keyedState.scope;
        if (scope != null) {
          // A scope whose owner is null is dropped without invalidation.
          ScopeOwner owner = scope.owner;
          if (owner != null) {
            owner.invalidate(scope, null);
          }
          keyedState.scope = null;
        }
        ArrayList scopes = keyedState.scopes;
        if (scopes != null) {
          int size = scopes.size();
          for (int index = 0; index < size; index++) {
            RestartScope pending = (RestartScope) scopes.get(index);
            ScopeOwner pendingOwner = pending.owner;
            if (pendingOwner != null) {
              pendingOwner.invalidate(pending, null);
            }
          }
          scopes.clear();
        }
      }
    }
    return keyedState;
  }

  /**
   * Removes every entry with start <= offset < end from a list sorted by offset. A miss from
   * binarySearchByTime is decoded back to its insertion point, then entries are removed while
   * their offset stays below end. Example: offsets [10, 20, 30, 40], start 15, end 35: the search
   * returns -2, position becomes 1, and 20 and 30 are removed, leaving [10, 40]. end <= start
   * removes nothing; if start matches among duplicates, equal offsets before the found index stay.
   */
  public static final void removeRangeBefore(ArrayList arrayList, int start, int end) {
    int position = binarySearchByTime(start, arrayList);
    if (position < 0) {
      position = -(position + 1);
    }
    while (position < arrayList.size() && ((OffsetEntry) arrayList.get(position)).offset < end) {
      // remove shifts later entries down, so the index stays put while the loop drains the range.
      arrayList.remove(position);
    }
  }

  /**
   * Builds a French one-line summary: the request count in singular or plural, an optional cached
   * count in parentheses, then, when the counter has tokens, the total with its input and output
   * split. The total gets an approximation sign when estimated > 0. Zero requests returns early
   * even if the token fields are non-zero; for example one request with no tokens gives just 1
   * demande.
   */
  public static String formatUsageSummary(UsageCounter usage) {
    int requests = usage.requests;
    if (requests == 0) {
      return "aucune demande";
    }
    String countText = requests == 1 ? "1 demande" : requests + " demandes";
    int cached = usage.cached;
    String cacheText = cached > 0 ? StringFormat.concat(" (dont ", cached, " du cache)") : "";
    String concat = countText.concat(cacheText);
    // With no tokens only the request part is returned, so the token split never shows zeros.
    if (usage.totalTokens() == 0L) {
      return concat;
    }
    String str = usage.estimated > 0 ? "\u2248 " : "";
    // Each count goes through formatCompactCount, so 1500 tokens print as 1,5 k.
    String formatCompactCount = formatCompactCount(usage.totalTokens());
    String formatCompactCount2 = formatCompactCount(usage.inputTokens);
    String formatCompactCount3 = formatCompactCount(usage.outputTokens);
    StringBuilder s = StringFormat.startBuilder(concat, " \u00b7 ", str, formatCompactCount, " jetons (");
    s.append(formatCompactCount2);
    s.append(" entr\u00e9e, ");
    s.append(formatCompactCount3);
    s.append(" sortie)");
    return s.toString();
  }

  /**
   * Looks for the nearest ancestor modifier node with kind bit 1024 that is a RefreshingNode, first
   * along the target's own chain through parent links, then along each ancestor TreeNode's chain
   * starting at its tail. If one is found it is refreshed before the target; either way the target
   * is refreshed last. Ancestor layout nodes whose head aggregateKinds lacks the bit are passed
   * over without walking their chains.
   */
  public static final void visitAncestors(RefreshingNode target) {
    if (!target.node.attached) {
      // An unattached target is reported through Assertions.fail before any walk starts.
      Preconditions.fail("visitAncestors called on an unattached node");
    }
    ModifierEntry node = target.node.parent;
    TreeNode layoutNode = ComposeNodes.layoutNodeOf(target);
    ModifierEntry current;
    search:
    while (true) {
      current = null;
      if (layoutNode == null) {
        break;
      }
      // 1024 marks the node kind searched for
      if ((((ModifierEntry) layoutNode.nodes.head).aggregateKinds & 1024) != 0) {
        for (; node != null; node = node.parent) {
          if ((node.kinds & 1024) != 0) {
            current = node;
            NodeArray stack = null;
            // Inside a matching node, delegates are expanded depth-first: a DelegateChain with
            // exactly one matching delegate continues straight into it, while two or more go onto
            // a NodeArray stack (initial capacity 16) and are popped in turn.
            while (current != null) {
              if (current instanceof RefreshingNode) {
                break search;
              }
              if ((current.kinds & 1024) != 0 && current instanceof DelegateChain) {
                ModifierEntry delegate = ((DelegateChain) current).firstDelegate;
                int matches = 0;
                for (; delegate != null; delegate = delegate.child) {
                  if ((delegate.kinds & 1024) != 0) {
                    // The first match is held in current without touching the stack; from the
                    // second match on, the held one and each new one are pushed so none is lost.
                    if (++matches == 1) {
                      current = delegate;
                    } else {
                      if (stack == null) {
                        stack = new NodeArray(new ModifierEntry[16]);
                      }
                      if (current != null) {
                        stack.add(current);
                        current = null;
                      }
                      stack.add(delegate);
                    }
                  }
                }
                if (matches == 1) {
                  continue;
                }
              }
              // Reached for non-matching nodes and for chains with zero or several matches; when
              // pop yields null the while loop ends and the walk moves to node.parent.
              current = ComposeNodes.pop(stack);
            }
          }
        }
      }
      // Once a TreeNode's chain is exhausted, the walk climbs to the parent TreeNode and
      // restarts from the tail of its node list; a null parent ends the search with no ancestor
      // found.
      layoutNode = layoutNode.parentNode();
      if (layoutNode != null) {
        ModifierChain nodes = layoutNode.nodes;
        if (nodes != null) {
          node = (ModifierEntry) nodes.tail;
          continue;
        }
      }
      // A parent without a node list contributes nothing, and the next iteration moves on to its
      // own parent.
      node = null;
    }
    RefreshingNode ancestor = (RefreshingNode) current;
    if (ancestor != null) {
      ancestor.refresh();
      target.refresh();
      return;
    }
    target.refresh();
  }

  /**
   * When the entry has no explicit COLLECTION_INFO but is a SELECTABLE_GROUP, exposes its children
   * that carry SELECTED as an accessibility collection. hasUniformSpacing chooses the shape: true
   * gives one row with a column per item, false one column with a row per item. Example: three
   * selectable children side by side give rows 1, columns 3. With no selectable children nothing
   * is set.
   */
  public static final void setCollectionInfo(NodeInfoCompat nodeInfo, SemanticsEntry entry) {
    SemanticsConfig config = entry.config();
    PropertyKey infoKey = SemanticsKeys.COLLECTION_INFO;
    Object info = config.props.get(infoKey);
    Object none = null;
    if ((info == null ? null : info) == null) {
      ArrayList arrayList = new ArrayList();
      SemanticsConfig config2 = entry.config();
      PropertyKey groupKey = SemanticsKeys.SELECTABLE_GROUP;
      Object group = config2.props.get(groupKey);
      if ((group != null ? group : none) != null) {
        List children = SemanticsEntry.children(4, entry);
        int size = children.size();
        for (int i = 0; i < size; i++) {
          SemanticsEntry child = (SemanticsEntry) children.get(i);
          SemanticsConfig childConfig = child.config();
          PropertyKey selectedKey = SemanticsKeys.SELECTED;
          if (childConfig.props.contains(selectedKey)) {
            arrayList.add(child);
          }
        }
      }
      if (!arrayList.isEmpty()) {
        boolean uniform = hasUniformSpacing(arrayList);
        int columns = 1;
        int rows;
        if (uniform) {
          columns = arrayList.size();
          rows = 1;
        } else {
          rows = arrayList.size();
        }
        // hierarchical is false and the last argument 0 is CollectionInfo.SELECTION_MODE_NONE.
        AccessibilityNodeInfo.CollectionInfo collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(rows, columns, false, 0);
        nodeInfo.info.setCollectionInfo(collectionInfo);
      }
      return;
    }
    Preconditions.unreachable();
  }

  /**
   * Gives a SELECTED child of a SELECTABLE_GROUP parent its position in the collection that
   * setCollectionInfo builds, as long as the parent has no explicit COLLECTION_INFO. The index
   * counts selectable siblings with a lower placeOrder, and the same hasUniformSpacing test
   * decides whether it is a column (row 0) or a row (column 0). Example: three tabs laid out
   * horizontally with placeOrder 0, 1, 2; the tab with placeOrder 2 counts 2 earlier siblings and
   * gets column 2, row 0. Entries without a parent or without SELECTED get no item info.
   */
  public static final void setCollectionItemInfo(NodeInfoCompat nodeInfo, SemanticsEntry entry) {
    SemanticsConfig config = entry.config();
    PropertyKey itemKey = SemanticsKeys.COLLECTION_ITEM_INFO;
    Object itemInfo = config.props.get(itemKey);
    Object none = null;
    if ((itemInfo == null ? null : itemInfo) == null) {
      SemanticsEntry parent = entry.parent();
      if (parent != null) {
        SemanticsConfig parentConfig = parent.config();
        PropertyKey groupKey = SemanticsKeys.SELECTABLE_GROUP;
        Object group = parentConfig.props.get(groupKey);
        if ((group == null ? null : group) != null) {
          SemanticsConfig parentConfig2 = parent.config();
          PropertyKey infoKey = SemanticsKeys.COLLECTION_INFO;
          Object info = parentConfig2.props.get(infoKey);
          if ((info != null ? info : none) == null) {
            SemanticsConfig config2 = entry.config();
            PropertyKey selectedKey = SemanticsKeys.SELECTED;
            if (config2.props.contains(selectedKey)) {
              ArrayList arrayList = new ArrayList();
              List children = SemanticsEntry.children(4, parent);
              int size = children.size();
              int before = 0;
              for (int i = 0; i < size; i++) {
                SemanticsEntry child = (SemanticsEntry) children.get(i);
                SemanticsConfig childConfig = child.config();
                PropertyKey childSelectedKey = SemanticsKeys.SELECTED;
                if (childConfig.props.contains(childSelectedKey)) {
                  arrayList.add(child);
                  // The entry itself has an equal placeOrder, so it is never counted as being
                  // before itself.
                  if (child.layoutNode.placeOrder() < entry.layoutNode.placeOrder()) {
                    before++;
                  }
                }
              }
              if (!arrayList.isEmpty()) {
                boolean uniform = hasUniformSpacing(arrayList);
                int rowIndex = uniform ? 0 : before;
                int columnIndex = uniform ? before : 0;
                SemanticsConfig config3 = entry.config();
                PropertyKey selectedKey2 = SemanticsKeys.SELECTED;
                Object selected = config3.props.get(selectedKey2);
                // Both spans are 1; the selected flag is the SELECTED value, read as false when
                // that value is null.
                AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, 1, columnIndex, 1, false, ((Boolean) (selected == null ? Boolean.FALSE : selected)).booleanValue());
                nodeInfo.info.setCollectionItemInfo(collectionItemInfo);
                return;
              }
            }
          } else {
            Preconditions.unreachable();
          }
        }
      }
      return;
    }
    Preconditions.unreachable();
  }

  /**
   * Copies the elements into a new Object array sized from size() but trusts the iterator over
   * that size: fewer elements trim the array with copyOf, more elements grow it. An empty
   * collection, or one whose iterator is empty, returns the shared EMPTY_OBJECTS.
   */
  public static final Object[] toArrayCompact(Collection collection) {
    int size = collection.size();
    if (size != 0) {
      Iterator it2 = collection.iterator();
      if (it2.hasNext()) {
        Object[] os = new Object[size];
        int index = 0;
        while (true) {
          int count = index + 1;
          os[index] = it2.next();
          if (count >= os.length) {
            if (!it2.hasNext()) {
              return os;
            }
            // the collection yielded more than its size: grow by about half, capped near the array limit
            int newSize = count * 3 + 1 >>> 1;
            // Example: count 4 grows to (4 * 3 + 1) >>> 1 = 6. If count * 3 + 1 overflows and the
            // result is not above count, the size jumps to 2147483645, and a count already at that
            // cap throws OutOfMemoryError.
            if (newSize <= count) {
              newSize = 2147483645;
              if (count >= 2147483645) {
                throw new OutOfMemoryError();
              }
            }
            os = Arrays.copyOf(os, newSize);
          } else if (!it2.hasNext()) {
            // Fewer elements than size: copying exactly count elements drops the unused trailing
            // nulls.
            return Arrays.copyOf(os, count);
          }
          index = count;
        }
      }
    }
    return EMPTY_OBJECTS;
  }

  /**
   * Follows the toArray(T[]) contract: when the elements fit they are written into os and the slot
   * after the last one is set to null; otherwise a new array of os's runtime component type is
   * made. Example: a 2-element collection with a 5-slot os fills slots 0 and 1, nulls slot 2 and
   * returns os itself. An empty collection nulls os[0] when os has room and returns os.
   */
  public static final Object[] toTypedArrayCompact(Collection collection, Object[] os) {
    int size = collection.size();
    int index = 0;
    if (size == 0) {
      if (os.length > 0) {
        os[0] = null;
        return os;
      }
    } else {
      Iterator it2 = collection.iterator();
      if (it2.hasNext()) {
        Object[] os2;
        if (size <= os.length) {
          os2 = os;
        } else {
          // Array.newInstance keeps the caller's element type, so the result can be cast to the
          // caller's array type.
          os2 = (Object[]) Array.newInstance(os.getClass().getComponentType(), size);
        }
        while (true) {
          int count = index + 1;
          os2[index] = it2.next();
          if (count >= os2.length) {
            if (!it2.hasNext()) {
              return os2;
            }
            // the collection yielded more than its size: grow by about half, capped near the array limit
            int newSize = count * 3 + 1 >>> 1;
            if (newSize <= count) {
              newSize = 2147483645;
              if (count >= 2147483645) {
                throw new OutOfMemoryError();
              }
            }
            os2 = Arrays.copyOf(os2, newSize);
          } else if (!it2.hasNext()) {
            // Only the caller's own array gets the null terminator; an array made here is trimmed
            // to count instead.
            if (os2 == os) {
              os[count] = null;
              return os;
            }
            return Arrays.copyOf(os2, count);
          }
          index = count;
        }
      }
      // A non-zero size with an empty iterator is handled like an empty collection.
      if (os.length > 0) {
        os[0] = null;
      }
    }
    return os;
  }

  /**
   * Unpacks x from the high and y from the low 32 bits, the layout packDragPosition produces, and
   * prints circular(x) when both radii are equal, elliptical(x, y) otherwise. Float == means NaN
   * radii never count as equal, while 0.0 and -0.0 do.
   */
  public static String formatCornerRadius(long packed) {
    int xBits = (int) (packed >> 32);
    float x = Float.intBitsToFloat(xBits);
    int yBits = (int) (packed & 4294967295L);
    if (x == Float.intBitsToFloat(yBits)) {
      return StringFormat.concat("CornerRadius.circular(", DrawingUtils.formatFloat(Float.intBitsToFloat(xBits)), ")");
    }
    return StringFormat.concat("CornerRadius.elliptical(", DrawingUtils.formatFloat(Float.intBitsToFloat(xBits)), ", ", DrawingUtils.formatFloat(Float.intBitsToFloat(yBits)), ")");
  }

  /**
   * Folds every counter in the map's values into one total, starting from the zero-count
   * UsageCounter built here, so an empty map returns that starting counter.
   */
  public static UsageCounter sumUsage(Map map) {
    UsageCounter total = new UsageCounter(0, 0L, 0L, 0, 0);
    for (Object next : (Iterable) map.values()) {
      total = total.plus((UsageCounter) next);
    }
    return total;
  }

  /**
   * Adjusts the packed range for removal of the span other and returns the new packed pair, with
   * lengths taken as end - start. Cases, range first: other wholly before shifts both ends ([5,10)
   * with [2,4) gives [3,8)); range inside other collapses to other's start ([4,6) with [2,10)
   * gives [2,2)); other inside range shrinks the end ([2,10) with [4,6) gives [2,8)); other over
   * the tail cuts at other's start ([2,6) with [4,8) gives [2,4)); other over the head gives [2,6)
   * from [4,10) with [2,6). Other after range changes nothing.
   */
  public static final long intersectRange(long range, long other) {
    int start = TextRanges.start(range);
    int end = TextRanges.end(range);
    int otherStart = TextRanges.start(other);
    int rangeEnd = TextRanges.end(range);
    int length;
    // shift or shrink the range depending on how it overlaps the other range
    if (otherStart < rangeEnd & TextRanges.start(range) < TextRanges.end(other)) {
      if (TextRanges.start(other) <= TextRanges.start(range) & TextRanges.end(range) <= TextRanges.end(other)) {
        start = TextRanges.start(other);
        end = start;
      } else if (TextRanges.start(range) <= TextRanges.start(other) & TextRanges.end(other) <= TextRanges.end(range)) {
        length = TextRanges.length(other);
        end -= length;
      } else {
        int otherStart2 = TextRanges.start(other);
        if (start >= TextRanges.end(other) || otherStart2 > start) {
          end = TextRanges.start(other);
        } else {
          start = TextRanges.start(other);
          length = TextRanges.length(other);
          end -= length;
        }
      }
    } else if (end > TextRanges.start(other)) {
      start -= TextRanges.length(other);
      length = TextRanges.length(other);
      end -= length;
    }
    return Packing.textRange(start, end);
  }

  /**
   * Composable body for a clickable surface: resolves defaulted parameters, optionally animates
   * elevation from press interactions, and emits a TextFieldSurface that provides content colour
   * and elevation to its content. Each parameter owns three bits of changed and dirty, slot i
   * starting at bit 3i + 1; slot value 2 means changed, 1 unchanged, and a slot the caller left at
   * 0 is compared by the composer here. defaults has one bit per defaultable parameter: 2
   * modifier, 4 enabled, 8 contentColor, 0x10 colors, 0x20 shapeSpec, 0x40 border, 0x80
   * contentShape.
   */
  public static final void renderTextFieldContent(ContentSlot onClick, UiModifier modifier, boolean enabled, ContentColor contentColor, ButtonColors colors, ShapeSpec shapeSpec, BorderSpec border, ContentShape contentShape, Reporter reporter, Composer composer, int changed, int defaults) {
    composer.startRestartGroup(-1310015664);
    int dirty;
    // With no caller state for onClick, changedInstance compares it by identity and records 4 when
    // it differs or 2 when it does not.
    if ((changed & 6) == 0) {
      dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    int modifierDefault = defaults & 2;
    UiModifier modifier2;
    if (modifierDefault != 0) {
      // A defaulted parameter gets slot value 3, whose low bit the skip test below reads as
      // unchanged, so its incoming value is never compared.
      dirty |= 0x30;
      modifier2 = modifier;
    } else if ((changed & 0x30) == 0) {
      modifier2 = modifier;
      dirty |= composer.changed(modifier) ? 32 : 16;
    } else {
      modifier2 = modifier;
    }
    int enabledDefault = defaults & 4;
    if (enabledDefault != 0) {
      dirty |= 0x180;
    } else if ((changed & 0x180) == 0) {
      dirty |= composer.changed(enabled) ? 256 : 128;
    }
    ContentColor contentColor2;
    if ((changed & 0xc00) == 0) {
      int bits;
      if ((defaults & 8) == 0) {
        contentColor2 = contentColor;
        if (composer.changed(contentColor)) {
          bits = 2048;
        } else {
          bits = 1024;
        }
      } else {
        contentColor2 = contentColor;
        bits = 1024;
      }
      dirty |= bits;
    } else {
      contentColor2 = contentColor;
    }
    ButtonColors colors2;
    if ((changed & 0x6000) == 0) {
      int bits;
      if ((defaults & 0x10) == 0) {
        colors2 = colors;
        if (composer.changed(colors)) {
          bits = 16384;
        } else {
          bits = 8192;
        }
      } else {
        colors2 = colors;
        bits = 8192;
      }
      dirty |= bits;
    } else {
      colors2 = colors;
    }
    ShapeSpec shapeSpec2;
    if ((0x30000 & changed) == 0) {
      int bits;
      if ((defaults & 0x20) == 0) {
        shapeSpec2 = shapeSpec;
        if (composer.changed(shapeSpec)) {
          bits = 131072;
        } else {
          bits = 65536;
        }
      } else {
        shapeSpec2 = shapeSpec;
        bits = 65536;
      }
      dirty |= bits;
    } else {
      shapeSpec2 = shapeSpec;
    }
    int borderDefault = defaults & 0x40;
    BorderSpec border2;
    if (borderDefault != 0) {
      dirty |= 0x180000;
      border2 = border;
    } else {
      border2 = border;
      if ((changed & 0x180000) == 0) {
        dirty |= composer.changed(border) ? 1048576 : 524288;
      }
    }
    int shapeDefault = defaults & 0x80;
    int shapeBits = 12582912;
    if (shapeDefault == 0) {
      if ((changed & 0xc00000) == 0) {
        shapeBits = composer.changed(contentShape) ? 8388608 : 4194304;
        dirty |= shapeBits;
      }
    } else {
      dirty |= shapeBits;
    }
    if ((defaults & 0x100) != 0) {
      dirty |= 0x6000000;
    } else if ((changed & 0x6000000) == 0) {
      dirty |= composer.changed(null) ? 67108864 : 33554432;
    }
    if ((changed & 0x30000000) == 0) {
      dirty |= composer.changedInstance(reporter) ? 536870912 : 268435456;
    }
    boolean alwaysTrue = true;
    ContentShape contentShape2;
    // The second argument is false only when bit 0 is clear and the low bit of all ten slots is
    // set, meaning every parameter reads as unchanged (slot value 1 or 3); then the whole body is
    // skipped and only the restarter is refreshed.
    if (composer.shouldCompose(dirty & 1, (dirty & 0x12492493) != 306783378)) {
      composer.startDefaults();
      // With bit 0 of changed set and defaults still valid, the values are reused as passed;
      // otherwise each defaulted argument is replaced below.
      if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
        composer.skipToGroupEnd();
        if ((defaults & 8) != 0) {
          dirty &= ~0x1c00;
        }
        if ((defaults & 0x10) != 0) {
          dirty &= ~0xe000;
        }
        if ((defaults & 0x20) != 0) {
          dirty &= ~0x70000;
        }
        contentShape2 = contentShape;
      } else {
        if (modifierDefault != 0) {
          modifier2 = ModifierRoot.INSTANCE;
        }
        if (enabledDefault != 0) {
          enabled = true;
        }
        if ((defaults & 8) != 0) {
          ContentShape standardShape = ShapeDefaults.STANDARD;
          contentColor2 = ShapeTokens.fromToken(6, composer);
          dirty &= ~0x1c00;
        }
        if ((defaults & 0x10) != 0) {
          ContentShape standardShape = ShapeDefaults.STANDARD;
          // Default button colours are built once per ColorScheme and cached in
          // scheme.defaultButtonColors, so later passes reuse the same instance.
          ColorScheme scheme = ((TokenHolder) composer.consume(ThemeLocals.LOCAL_THEME)).colorScheme;
          colors2 = scheme.defaultButtonColors;
          if (colors2 == null) {
            colors2 = scheme.defaultButtonColors = new ButtonColors(ColorUtils.fromToken(scheme, 25), ColorUtils.fromToken(scheme, 9), Fractions.withAlpha(0.1F, ColorUtils.fromToken(scheme, 17)),
                Fractions.withAlpha(0.38F, ColorUtils.fromToken(scheme, 18)));
          }
          dirty &= ~0xe000;
        }
        if ((defaults & 0x20) != 0) {
          ContentShape standardShape = ShapeDefaults.STANDARD;
          shapeSpec2 = new ShapeSpec();
          dirty &= ~0x70000;
        }
        if (borderDefault != 0) {
          border2 = null;
        }
        if (shapeDefault != 0) {
          contentShape2 = ShapeDefaults.STANDARD;
        } else {
          contentShape2 = contentShape;
        }
      }
      composer.endDefaults();
      // The interactions holder is created once and shared by the elevation animation and the
      // surface.
      composer.startReplaceGroup(1691726283);
      Object remembered = composer.rememberedValue();
      ByteKeyFactory empty = ComposerKt.EMPTY;
      if (remembered == empty) {
        remembered = new MutableHolder();
        composer.updateRememberedValue(remembered);
      }
      MutableHolder interactions = (MutableHolder) remembered;
      composer.end(false);
      // Container and content colours switch to the disabled variants of the resolved ButtonColors
      // when enabled is false.
      long containerColor = enabled ? colors2.containerColor : colors2.disabledContainerColor;
      long textColor;
      if (enabled) {
        textColor = colors2.contentColor;
      } else {
        textColor = colors2.disabledContentColor;
      }
      AnimState elevationState;
      // A null shapeSpec skips the elevation animation and leaves elevation at 0;
      // renderCardContent and renderDialogActions always pass null. The two branches use different
      // replace-group keys so switching between them does not reuse the other branch's slots.
      if (shapeSpec2 == null) {
        composer.startReplaceGroup(1691909926);
        composer.end(false);
        elevationState = null;
      } else {
        composer.startReplaceGroup(-499611589);
        // groupFlags moves enabled's slot (bits 7 to 9) down to bits 1 to 3 and shapeSpec's slot
        // (bits 16 to 18) down to bits 7 to 9, so the restart test can read them as slots 0 and 2.
        int groupFlags = dirty >> 6 & 0xe | dirty >> 9 & 0x380;
        Object remembered1 = composer.rememberedValue();
        if (remembered1 == empty) {
          remembered1 = new InteractionList();
          composer.updateRememberedValue(remembered1);
        }
        InteractionList interactionList = (InteractionList) remembered1;
        boolean interactionsChanged = composer.changed(interactions);
        Object remembered2 = composer.rememberedValue();
        if (interactionsChanged || remembered2 == empty) {
          // The collector fills interactionList from interactions inside a launched effect keyed
          // on the holder, and is rebuilt if the holder changes.
          remembered2 = new InteractionCollector(interactions, interactionList, null, (byte) 0);
          composer.updateRememberedValue(remembered2);
        }
        Effects.launchedEffect((SuspendLambda) remembered2, composer, interactions);
        UserInteraction lastInteraction = (UserInteraction) CollectionUtils.lastOrNull(interactionList);
        float target;
        // The target is 1.0 only while enabled and the newest recorded interaction is a
        // PressStart; an EndInteraction, no interaction or a disabled surface gives 0.0.
        if (enabled && !(lastInteraction instanceof EndInteraction) && lastInteraction instanceof PressStart) {
          target = 1.0F;
        } else {
          target = 0.0F;
        }
        Object remembered3 = composer.rememberedValue();
        if (remembered3 == empty) {
          // The AnimatedValue is created once with the first target and animates a ElevationValue through
          // dpConverter; later targets reach it through ElevationAnimation.
          remembered3 = new AnimatedValue(new ElevationValue(target), dpConverter, null, 12);
          composer.updateRememberedValue(remembered3);
        }
        AnimatedValue animated = (AnimatedValue) remembered3;
        ElevationValue targetDp = new ElevationValue(target);
        // The animation job is rebuilt when the animated value, the target, the last interaction,
        // or enabled or shapeSpec (by their slot bits in groupFlags or a direct compare) change;
        // the launched effect is keyed on the target ElevationValue.
        boolean restart = composer.changedInstance(animated) | composer.changed(target) | ((groupFlags & 0xe ^ 6) > 4 && composer.changed(enabled) || (groupFlags & 6) == 4)
            | (((groupFlags & 0x380 ^ 0x180) <= 256 || !composer.changed(shapeSpec2)) && (groupFlags & 0x180) != 256 ? false : alwaysTrue) | composer.changedInstance(lastInteraction);
        Object remembered4 = composer.rememberedValue();
        if (restart || remembered4 == empty) {
          remembered4 = new ElevationAnimation(animated, target, enabled, shapeSpec2, lastInteraction, null);
          composer.updateRememberedValue(remembered4);
        }
        Effects.launchedEffect((SuspendLambda) remembered4, composer, targetDp);
        elevationState = animated.state;
        composer.end(false);
      }
      // Elevation is read from the animation state, so this pass follows the animated value;
      // without an animation it stays 0.
      float elevation = elevationState != null ? ((ElevationValue) elevationState.valueState.getValue()).value : 0.0F;
      Object remembered1 = composer.rememberedValue();
      if (remembered1 == empty) {
        remembered1 = new SemanticsLambdas((byte) 26);
        composer.updateRememberedValue(remembered1);
      }
      UiModifier semanticsModifier = Semantics.apply(modifier2, false, (Callback) remembered1);
      // Wrapping the content lambda with rememberAnimationState means a new text colour, shape or
      // reporter swaps the block and invalidates its readers.
      ComposableBlock contentLambda = rememberAnimationState(-535639973, new ContentLambdas(textColor, contentShape2, reporter), composer);
      LocalKey unusedElevationLocal = ElevationLocals.LOCAL_ELEVATION;
      if (interactions == null) {
        composer.startReplaceGroup(-1701074900);
        Object remembered2 = composer.rememberedValue();
        if (remembered2 == empty) {
          remembered2 = new MutableHolder();
          composer.updateRememberedValue(remembered2);
        }
        interactions = (MutableHolder) remembered2;
        composer.end(false);
      } else {
        composer.startReplaceGroup(2023335947);
        composer.end(false);
      }
      LocalValue[] provided = new LocalValue[2];
      LocalKey elevationLocal = ElevationLocals.LOCAL_ELEVATION;
      // Absolute elevation adds 0 to the elevation already provided by an enclosing surface; that
      // sum and the text colour are provided to the content.
      float absoluteElevation = ((ElevationValue) composer.consume(elevationLocal)).value + 0.0F;
      provided[0] = ContentColorLocals.LOCAL_CONTENT_COLOR.provides(new Fractions(textColor));
      provided[1] = elevationLocal.provides(new ElevationValue(absoluteElevation));
      ComposeNodes.provideLocals(provided, rememberAnimationState(849208527, new TextFieldSurface(semanticsModifier, interactions, contentColor2, containerColor, absoluteElevation, border2, enabled, onClick, elevation, contentLambda), composer), composer, 48);
    } else {
      composer.skipToGroupEnd();
      contentShape2 = contentShape;
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      // The restarter captures the resolved arguments plus the original changed and defaults, so a
      // restart re-enters this function with the same inputs.
      scope.updateBlock = new TextFieldContentRestarter(onClick, modifier2, enabled, contentColor2, colors2, shapeSpec2, border2, contentShape2, reporter, changed, defaults);
    }
  }

  /**
   * Builds a channel from a capacity and an overflow policy, treating a few capacity values as
   * special modes.
   */
  public static Channel createChannel(int capacity, int defaults, BufferOverflow policy) {
    // Bit 1 of defaults means capacity was omitted and becomes 0; bit 2 means policy was omitted
    // and becomes SUSPEND.
    if ((defaults & 1) != 0) {
      capacity = 0;
    }
    BufferOverflow suspend = BufferOverflow.SUSPEND;
    if ((defaults & 2) != 0) {
      policy = suspend;
    }
    // Capacity -2 uses ChannelDefaults.defaultBufferSize when suspending; with any other policy it
    // falls back to a one-slot OverflowChannel with that policy.
    if (capacity == -2) {
      if (policy == suspend) {
        return new ChannelBuffer(ChannelDefaults.defaultBufferSize);
      }
      return new OverflowChannel(1, policy);
    } else if (capacity == -1) {
      if (policy == suspend) {
        return new OverflowChannel(1, BufferOverflow.DROP_OLDEST);
      }
      Preconditions.illegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
      return null;
    } else if (capacity == 0) {
      // Capacity 0 is unbuffered when suspending, otherwise a one-slot overflow channel. Example:
      // createChannel(5, 0, DROP_OLDEST) hits no special case and returns OverflowChannel(5,
      // DROP_OLDEST).
      return policy == suspend ? new ChannelBuffer(0) : new OverflowChannel(1, policy);
    } else if (capacity == Integer.MAX_VALUE) {
      return new ChannelBuffer(Integer.MAX_VALUE);
    } else {
      return policy == suspend ? new ChannelBuffer(capacity) : new OverflowChannel(capacity, policy);
    }
  }

  /**
   * Shows a full-size dimmed scrim that calls onClick when tapped and, inside it, fades and slides
   * in LabeledIconContent once the remembered visible flag turns true. The flag starts false and
   * RevealEffect runs in a launched effect keyed on Unit.INSTANCE, so it starts once for the
   * lifetime of this call site. All seven parameters are compared on every pass, and the skip test
   * reads the low bit of each slot.
   */
  public static final void renderLabeledIcon(String text, String content, Drawable drawable, String content2, boolean enabled, ContentSlot onClick, Callback onAction, Composer composer, int changed) {
    composer.startRestartGroup(508655407);
    int dirty = changed | (composer.changed(text) ? 4 : 2) | (composer.changed(content) ? 32 : 16) | (composer.changedInstance(drawable) ? 256 : 128) | (composer.changed(content2) ? 2048 : 1024) | (composer.changed(enabled) ? 16384 : 8192) | (composer.changedInstance(onClick) ? 131072 : 65536) | (composer.changedInstance(onAction) ? 1048576 : 524288);
    if (composer.shouldCompose(dirty & 1, (dirty & 0x92493) != 599186)) {
      PlatformHandle handle = PlatformLocals.current(composer);
      Object remembered = composer.rememberedValue();
      ByteKeyFactory empty = ComposerKt.EMPTY;
      if (remembered == empty) {
        remembered = BoxedValues.mutableStateOf(Boolean.FALSE);
        composer.updateRememberedValue(remembered);
      }
      MutableValue visible = (MutableValue) remembered;
      Object remembered1 = composer.rememberedValue();
      if (remembered1 == empty) {
        remembered1 = new RevealEffect(visible, null, (byte) 0);
        composer.updateRememberedValue(remembered1);
      }
      Effects.launchedEffect((SuspendLambda) remembered1, composer, Unit.INSTANCE);
      // The scrim fills its parent with a rectangle background at alpha 0.45.
      UiModifier scrim = withBackgroundColor(SizeModifiers.FILL, Fractions.withAlpha(0.45F, -72057594037927936L), BasicShapes.RECTANGLE);
      Object remembered2 = composer.rememberedValue();
      if (remembered2 == empty) {
        remembered2 = new MutableHolder();
        composer.updateRememberedValue(remembered2);
      }
      UiModifier clickableScrim = UiHelpers.clickable(scrim, (MutableHolder) remembered2, null, false, onClick, 28);
      LayoutPolicy policy = BoxLayouts.measurePolicy(LayoutConstants.OVERLAY_ALIGNMENT, false);
      int hashCode = Long.hashCode(composer.compoundKeyHash);
      LocalsMap locals = composer.currentCompositionLocalMap();
      UiModifier materialized = ModifierMaterializer.materialize(composer, clickableScrim);
      // The box node is emitted by hand: a new TreeNode is created while inserting and the
      // existing one reused otherwise, then measure policy, locals, key hash and modifier are
      // written in that order. end(true) below closes this node, so the two must stay paired.
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(TreeNode.CONSTRUCTOR);
      } else {
        composer.useNode();
      }
      BoxedValues.update(NodeDefaults.SetMeasurePolicy, composer, policy);
      BoxedValues.update(NodeDefaults.SetCompositionLocalMap, composer, locals);
      Integer integer = hashCode;
      BoxedValues.update(NodeDefaults.SetCompositeKeyHash, composer, integer);
      BoxedValues.updateKeyHash(composer);
      BoxedValues.update(NodeDefaults.SetModifier, composer, materialized);
      boolean isVisible = (Boolean) visible.getValue();
      EnterSpec fade = Transitions.fadeIn(null, 0.0F, 3);
      Object remembered3 = composer.rememberedValue();
      if (remembered3 == empty) {
        remembered3 = new SemanticsLambdas((byte) 2);
        composer.updateRememberedValue(remembered3);
      }
      Callback offsetOf = (Callback) remembered3;
      SpringParams spring = Graphics.spring(0.0F, 400.0F, new IntOffsetValue(4294967297L), 1);
      OffsetLambdas slide = new OffsetLambdas(offsetOf, (byte) 0);
      // The enter transition is the fade plus a slide whose offset comes from offsetOf and whose
      // timing comes from the spring.
      Visibility.animated(isVisible, null, fade.plus(new EnterSpec(new TransitionData(null, new SlideSpec(slide, spring), null, null, null, null, 125))), null,
          null, rememberAnimationState(-2065039347, new LabeledIconContent(handle, enabled, content2, drawable, text, content, onAction), composer), composer, 196992, 26);
      composer.end(true);
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.updateBlock = new LabeledIconRestarter(text, content, drawable, content2, enabled, onClick, onAction, changed);
    }
  }

  /**
   * Wraps StepperContent in a stepperBox aligned by STEPPER_ALIGNMENT, with a semantics modifier
   * whose lambda is bound to stepperState. When defaults are applied, color is replaced by a fixed
   * packed value; the passed color is kept only when the caller asks for reuse with valid
   * defaults.
   */
  public static final void renderStepper(StepperState stepperState, UiModifier modifier, long color, Composer composer, int changed) {
    composer.startRestartGroup(1776202187);
    int dirty = (composer.changed(stepperState) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16) | 0x80;
    int one = 1;
    if (composer.shouldCompose(dirty & 1, (dirty & 0x93) != 146)) {
      composer.startDefaults();
      int dirty2;
      if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
        composer.skipToGroupEnd();
        dirty2 = dirty & ~0x380;
      } else {
        dirty2 = dirty & ~0x380;
        color = 9205357640488583168L;
      }
      composer.endDefaults();
      int stateBits = dirty2 & 0xe;
      // stateBits equal to 4 means stepperState was reported as changed, which forces a new
      // StepperLambdas bound to the new state.
      int stateChanged = stateBits != 4 ? 0 : one;
      Object remembered = composer.rememberedValue();
      if (stateChanged != 0 || remembered == ComposerKt.EMPTY) {
        remembered = new StepperLambdas(stepperState, (byte) 6);
        composer.updateRememberedValue(remembered);
      }
      UiModifier semanticsModifier = Semantics.apply(modifier, false, (Callback) remembered);
      // stateBits | 0x1b0 forwards stepperState's slot as is and sets slots 1 and 2 of the callee
      // to value 3.
      ComposeNodes.stepperBox(stepperState, LayoutConstants.STEPPER_ALIGNMENT, rememberAnimationState(-1653527038, new StepperContent(color, semanticsModifier, (byte) 2), composer), composer, stateBits | 0x1b0);
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.updateBlock = new ContentLambdas(stepperState, modifier, color, changed, (byte) 0);
    }
  }

  /**
   * Draws a fixed-size canvas of 20.710678 by 25 with the LOCAL_COLOR colour passed into the draw
   * lambda. defaults bit 1 substitutes ModifierRoot.INSTANCE and marks the slot with value 3, so only
   * bit 0 of changed can then force a redraw.
   */
  public static final void renderPaddedSurface(UiModifier modifier, Composer composer, int changed, int defaults) {
    composer.startRestartGroup(694251107);
    int modifierDefault = defaults & 1;
    int dirty;
    if (modifierDefault != 0) {
      dirty = changed | 6;
    } else {
      dirty = (composer.changed(modifier) ? 4 : 2) | changed;
    }
    if (composer.shouldCompose(dirty & 1, (dirty & 3) != 2)) {
      if (modifierDefault != 0) {
        modifier = ModifierRoot.INSTANCE;
      }
      UiModifier sized = SizeModifiers.size(modifier, 20.710678F, 25.0F);
      long color = ((ColorHolder) composer.consume(ColorLocals.LOCAL_COLOR)).color;
      DrawingUtils.canvas(composer, withPointerInput(sized, new DrawLambdas((byte) 0, color)));
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.updateBlock = new PaddedSurfaceRestarter(modifier, changed, defaults);
    }
  }

  /**
   * Outlined variant of renderTextFieldContent: it resolves its own defaults (outlined colours, a
   * 1.0-wide solid border, STANDARD shape) and always passes a null shapeSpec, so no elevation
   * animation runs. Only onClick, modifier and enabled are compared; OR-ing 0x6cb2400 fills the
   * other slots with fixed values before the skip test.
   */
  public static final void renderCardContent(ContentSlot onClick, UiModifier modifier, boolean enabled, ContentColor contentColor, ButtonColors colors, BorderSpec border, ContentShape contentShape, Reporter reporter, Composer composer, int changed, int defaults) {
    composer.startRestartGroup(399974542);
    int dirty;
    if ((changed & 6) == 0) {
      dirty = changed | (composer.changedInstance(onClick) ? 4 : 2);
    } else {
      dirty = changed;
    }
    int modifierDefault = defaults & 2;
    UiModifier modifier2;
    if (modifierDefault != 0) {
      dirty |= 0x30;
      modifier2 = modifier;
    } else if ((changed & 0x30) == 0) {
      modifier2 = modifier;
      dirty |= composer.changed(modifier) ? 32 : 16;
    } else {
      modifier2 = modifier;
    }
    int enabledDefault = defaults & 4;
    int dirty2;
    if (enabledDefault != 0) {
      dirty2 = dirty | 0x180;
    } else {
      dirty2 = dirty | (composer.changed(enabled) ? 256 : 128);
    }
    int flagBits = dirty2 | 0x6cb2400;
    ContentColor contentColor2;
    ContentShape contentShape2;
    BorderSpec border2;
    ButtonColors colors2;
    if (composer.shouldCompose(flagBits & 1, (0x12492493 & flagBits) != 306783378)) {
      composer.startDefaults();
      int dirty3;
      if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
        composer.skipToGroupEnd();
        colors2 = colors;
        border2 = border;
        contentShape2 = contentShape;
        dirty3 = flagBits & ~0x38fc00;
        contentColor2 = contentColor;
      } else {
        modifier2 = modifierDefault != 0 ? ModifierRoot.INSTANCE : modifier2;
        if (enabledDefault != 0) {
          enabled = true;
        }
        ContentShape standardShape = ShapeDefaults.STANDARD;
        contentColor2 = ShapeTokens.fromToken(6, composer);
        ColorScheme scheme = ((TokenHolder) composer.consume(ThemeLocals.LOCAL_THEME)).colorScheme;
        // Outlined colours are created once per ColorScheme and cached on it; their container
        // colours are 0L.
        colors2 = scheme.outlinedButtonColors;
        if (colors2 == null) {
          colors2 = scheme.outlinedButtonColors = new ButtonColors(0L, ColorUtils.fromToken(scheme, 18), 0L, Fractions.withAlpha(0.38F, ColorUtils.fromToken(scheme, 18)));
        }
        long borderColor;
        // The border colour follows enabled: the full token colour when enabled, alpha 0.1 of it
        // when disabled, each branch under its own replace-group key.
        if (enabled) {
          composer.startReplaceGroup(-112362814);
          borderColor = ColorUtils.currentTokenColor(24, composer);
          composer.end(false);
        } else {
          composer.startReplaceGroup(-112275208);
          borderColor = Fractions.withAlpha(0.1F, ColorUtils.currentTokenColor(24, composer));
          composer.end(false);
        }
        border2 = new BorderSpec(1.0F, new SolidBrush(borderColor));
        contentShape2 = ShapeDefaults.STANDARD;
        dirty3 = flagBits & ~0x38fc00;
      }
      composer.endDefaults();
      // & 0x7ffffffe clears bit 0 and bit 31 before forwarding, and defaults 0 tells the callee
      // every argument is already resolved.
      renderTextFieldContent(onClick, modifier2, enabled, contentColor2, colors2, null, border2, contentShape2, reporter, composer, dirty3 & 0x7ffffffe, 0);
    } else {
      composer.skipToGroupEnd();
      colors2 = colors;
      border2 = border;
      contentShape2 = contentShape;
      contentColor2 = contentColor;
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.updateBlock = new CardContentRestarter(onClick, modifier2, enabled, contentColor2, colors2, border2, contentShape2, reporter, changed, defaults);
    }
  }

  /**
   * Thin wrapper over renderSectionHeader, which has an extra null slot between modifier and
   * content. The changed bits are rebuilt for that layout: modifier's slot stays at bits 1 to 3,
   * slot 1 is set to 0x30, and content's slot moves from bits 4 to 6 to bits 7 to 9 with << 3; for
   * example content changed (0x20) becomes 0x100.
   */
  public static final void renderHeaderRow(UiModifier modifier, ComposableBlock content, Composer composer, int changed) {
    composer.startRestartGroup(2064964257);
    int dirty;
    if ((changed & 6) == 0) {
      dirty = (composer.changed(modifier) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= composer.changedInstance(content) ? 32 : 16;
    }
    if (composer.shouldCompose(dirty & 1, (dirty & 0x13) != 18)) {
      renderSectionHeader(modifier, content, composer, dirty & 0xe | 0x30 | dirty << 3 & 0x380);
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.updateBlock = new HeaderRestarter(modifier, content, changed, (byte) 0);
    }
  }

  /**
   * Remembers a nullable snapshot state and a SectionLambdas bound to it, hands that lambda to
   * rememberAccessibilityView, and provides the resulting dispatcher through LOCAL_DISPATCHER to
   * SectionContent, which receives the same state. content is compared by identity.
   */
  public static final void renderSectionHeader(UiModifier modifier, ComposableBlock content, Composer composer, int changed) {
    composer.startRestartGroup(771959668);
    int dirty;
    if ((changed & 6) == 0) {
      dirty = (composer.changed(modifier) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    if ((changed & 0x30) == 0) {
      dirty |= composer.changedInstance(null) ? 32 : 16;
    }
    if ((changed & 0x180) == 0) {
      dirty |= composer.changedInstance(content) ? 256 : 128;
    }
    if (composer.shouldCompose(dirty & 1, (dirty & 0x93) != 146)) {
      Object remembered = composer.rememberedValue();
      ByteKeyFactory empty = ComposerKt.EMPTY;
      // The state is created once with value null under STATE_POLICY and the lambda once after it,
      // so both keep their identity across recompositions.
      if (remembered == empty) {
        EqualityPolicy policy = LayoutConstants.STATE_POLICY;
        MutableValue state = new MutableValue(null, policy);
        composer.updateRememberedValue(state);
        remembered = state;
      }
      MutableValue value = (MutableValue) remembered;
      Object remembered1 = composer.rememberedValue();
      if (remembered1 == empty) {
        remembered1 = new SectionLambdas(value, (byte) 0);
        composer.updateRememberedValue(remembered1);
      }
      ViewActionDispatcher dispatcher = rememberAccessibilityView((ContentSlot) remembered1, composer, 0);
      ComposeNodes.provideLocal(DispatcherLocals.LOCAL_DISPATCHER.provides(dispatcher), rememberAnimationState(-291176396, new SectionContent(modifier, value, content, (byte) 0), composer), composer, 48);
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.updateBlock = new HeaderRestarter(modifier, content, changed, (byte) 1);
    }
  }

  /**
   * Resolves switch colours and passes the four colours picked by enabled and checked to
   * renderSwitchContent. Only checked and onCheckedChange are compared; 0x196d80 fixes the other
   * slots. In the defaults branch modifier becomes ModifierRoot.INSTANCE and enabled becomes true.
   */
  public static final void renderToggleButton(boolean checked, Callback onCheckedChange, UiModifier modifier, boolean enabled, ToggleColors colors, Composer composer, int changed) {
    composer.startRestartGroup(-263339167);
    int dirty = changed | (composer.changed(checked) ? 4 : 2) | (composer.changedInstance(onCheckedChange) ? 32 : 16) | 0x196d80;
    ToggleColors colors2;
    UiModifier modifier2;
    if (composer.shouldCompose(dirty & 1, (dirty & 0x92493) != 599186)) {
      composer.startDefaults();
      int dirty2;
      if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
        composer.skipToGroupEnd();
        colors2 = colors;
        dirty2 = dirty & ~0x70000;
        modifier2 = modifier;
      } else {
        ColorScheme scheme = ((TokenHolder) composer.consume(ThemeLocals.LOCAL_THEME)).colorScheme;
        colors2 = scheme.toggleColors;
        long background = scheme.background;
        // ToggleColors is built once per ColorScheme from theme tokens, several of them composited
        // over the scheme background, and cached in scheme.toggleColors.
        if (colors2 == null) {
          colors2 = new ToggleColors(ColorUtils.fromToken(scheme, 9), ColorUtils.fromToken(scheme, 25), ColorUtils.fromToken(scheme, 10), ColorUtils.fromToken(scheme, 23), ColorUtils.fromToken(scheme, 38), ColorUtils.fromToken(scheme, 23),
              ColorUtils.fromToken(scheme, 38), Graphics.compositeOver(Fractions.withAlpha(1.0F, ColorUtils.fromToken(scheme, 34)), background), Graphics.compositeOver(Fractions.withAlpha(0.12F, ColorUtils.fromToken(scheme, 17)), background),
              Graphics.compositeOver(Fractions.withAlpha(0.38F, ColorUtils.fromToken(scheme, 17)), background), Graphics.compositeOver(Fractions.withAlpha(0.38F, ColorUtils.fromToken(scheme, 17)), background),
              Graphics.compositeOver(Fractions.withAlpha(0.12F, ColorUtils.fromToken(scheme, 38)), background), Graphics.compositeOver(Fractions.withAlpha(0.12F, ColorUtils.fromToken(scheme, 17)), background),
              Graphics.compositeOver(Fractions.withAlpha(0.38F, ColorUtils.fromToken(scheme, 38)), background));
          scheme.toggleColors = colors2;
        }
        dirty2 = dirty & ~0x70000;
        modifier2 = ModifierRoot.INSTANCE;
        enabled = true;
      }
      composer.endDefaults();
      ContentColor thumbShape = ShapeTokens.fromToken(6, composer);
      ContentColor trackShape = ShapeTokens.fromToken(6, composer);
      // Each colour comes from a two-by-two choice of enabled and checked; for example disabled
      // and checked gives disabledCheckedThumb.
      long thumbColor = enabled ? checked ? colors2.checkedThumb : colors2.uncheckedThumb : checked ? colors2.disabledCheckedThumb : colors2.disabledUncheckedThumb;
      long iconColor = enabled ? checked ? colors2.checkedIcon : colors2.uncheckedIcon : checked ? colors2.disabledCheckedIcon : colors2.disabledUncheckedIcon;
      long trackColor = enabled ? checked ? colors2.checkedTrack : colors2.uncheckedTrack : checked ? colors2.disabledCheckedTrack : colors2.disabledUncheckedTrack;
      // A border colour is set only when unchecked (uncheckedBorder or disabledUncheckedBorder); a
      // checked switch keeps 0L.
      long borderColor = 0L;
      if (enabled) {
        if (!checked) {
          borderColor = colors2.uncheckedBorder;
        }
      } else if (!checked) {
        borderColor = colors2.disabledUncheckedBorder;
      }
      // The callee's changed word keeps onCheckedChange's slot at bits 4 to 6, moves checked from
      // slot 0 to slot 2 with << 6, puts 6 in modifier's slot and fills slots 3 and 4 with 0x6c00;
      // 48 sets slot 1 of the second word.
      renderSwitchContent(modifier2, onCheckedChange, checked, enabled, thumbShape, trackShape, thumbColor, iconColor, trackColor, borderColor, composer, 6 | dirty2 & 0x70 | dirty2 << 6 & 0x380 | 0x6c00, 48);
    } else {
      composer.skipToGroupEnd();
      modifier2 = modifier;
      colors2 = colors;
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.updateBlock = new ToggleButtonRestarter(checked, onCheckedChange, modifier2, enabled, colors2, changed);
    }
  }

  /**
   * Emits the switch as two nested box LayoutNodes: a 52 by 32 track with a 2-wide border in
   * borderColor and a trackColor background, and inside it a thumb aligned by THUMB_ALIGNMENT with
   * thumbColor, ripple indication and a ThumbElement reading checked and the interactions.
   * Parameters past the tenth overflow into changed1: borderColor takes its slot 0 and the
   * trailing null comparison its slot 1, and the body is skipped only when both words read as
   * unchanged.
   */
  public static final void renderSwitchContent(UiModifier modifier, Callback onCheckedChange, boolean checked, boolean enabled, ContentColor thumbShape, ContentColor trackShape, long thumbColor, long iconColor, long trackColor, long borderColor, Composer composer, int changed, int changed1) {
    composer.startRestartGroup(366684679);
    int dirty;
    if ((changed & 6) == 0) {
      dirty = (composer.changed(modifier) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }
    int unchangedBit = 16;
    if ((changed & 0x30) == 0) {
      dirty |= composer.changedInstance(onCheckedChange) ? 32 : 16;
    }
    if ((changed & 0x180) == 0) {
      dirty |= composer.changed(checked) ? 256 : 128;
    }
    int dirty2 = (changed & 0xc00) == 0 ? dirty | (composer.changed(enabled) ? 2048 : 1024) : dirty;
    if ((changed & 0x6000) == 0) {
      dirty2 |= composer.changedInstance(null) ? 16384 : 8192;
    }
    if ((0x30000 & changed) == 0) {
      dirty2 |= composer.changed(thumbShape) ? 131072 : 65536;
    }
    if ((0x180000 & changed) == 0) {
      dirty2 |= composer.changed(trackShape) ? 1048576 : 524288;
    }
    if ((0xc00000 & changed) == 0) {
      dirty2 |= composer.changed(thumbColor) ? 8388608 : 4194304;
    }
    if ((0x6000000 & changed) == 0) {
      dirty2 |= composer.changed(iconColor) ? 67108864 : 33554432;
    }
    if ((changed & 0x30000000) == 0) {
      dirty2 |= composer.changed(trackColor) ? 536870912 : 268435456;
    }
    int dirty3;
    if ((changed1 & 6) == 0) {
      dirty3 = changed1 | (composer.changed(borderColor) ? 4 : 2);
    } else {
      dirty3 = changed1;
    }
    int dirty4 = (changed1 & 0x30) == 0 ? dirty3 | (composer.changed(null) ? 32 : unchangedBit) : dirty3;
    if (composer.shouldCompose(dirty2 & 1, (dirty2 & 0x12492493) != 306783378 || (dirty4 & 0x13) != 18)) {
      composer.startReplaceGroup(1801881012);
      Object remembered = composer.rememberedValue();
      if (remembered == ComposerKt.EMPTY) {
        remembered = new MutableHolder();
        composer.updateRememberedValue(remembered);
      }
      MutableHolder interactions = (MutableHolder) remembered;
      composer.end(false);
      ModifierRoot none = ModifierRoot.INSTANCE;
      UiModifier toggleModifier;
      // Without onCheckedChange no toggleable modifier is added, so no toggle handling is attached
      // to the track.
      if (onCheckedChange != null) {
        IndicationSpec defaultIndication = IndicationDefaults.DEFAULT;
        toggleModifier = UiHelpers.toggleable(checked, interactions, enabled, new RoleValue(2), onCheckedChange);
      } else {
        toggleModifier = none;
      }
      composer.consume(RippleLocals.LOCAL_RIPPLE);
      UiModifier combined = modifier.then(toggleModifier);
      AlignmentValue thumbBoxAlignment = LayoutConstants.THUMB_BOX_ALIGNMENT;
      // The minimum touch size is applied first, then a fixed 52 by 32 size element.
      UiModifier sized = SizeModifiers.minimumTouchSize(combined).then(new SizeElement(52.0F, 32.0F, 52.0F, 32.0F, false));
      SolidBrush borderBrush = new SolidBrush(borderColor);
      UiModifier track = withBackgroundColor(sized.then(new BorderElement(2.0F, borderBrush, trackShape)), trackColor, trackShape).then(none);
      LayoutPolicy policy = BoxLayouts.measurePolicy(LayoutConstants.TRACK_ALIGNMENT, false);
      int hashCode = Long.hashCode(composer.compoundKeyHash);
      LocalsMap locals = composer.currentCompositionLocalMap();
      UiModifier materialized = ModifierMaterializer.materialize(composer, track);
      // This opens the track node; the thumb node opened below is its child, and the two end(true)
      // calls close the thumb and then the track.
      composer.startReusableNode();
      boolean inserting = composer.inserting;
      NodeFactory factory = TreeNode.CONSTRUCTOR;
      if (inserting) {
        composer.createNode(factory);
      } else {
        composer.useNode();
      }
      NodeValueKey setMeasurePolicy = NodeDefaults.SetMeasurePolicy;
      BoxedValues.update(setMeasurePolicy, composer, policy);
      NodeValueKey setLocals = NodeDefaults.SetCompositionLocalMap;
      BoxedValues.update(setLocals, composer, locals);
      Integer integer = hashCode;
      NodeValueKey setKeyHash = NodeDefaults.SetCompositeKeyHash;
      BoxedValues.update(setKeyHash, composer, integer);
      BoxedValues.updateKeyHash(composer);
      NodeValueKey setModifier = NodeDefaults.SetModifier;
      BoxedValues.update(setModifier, composer, materialized);
      UiModifier thumb = withBackgroundColor(IndicationModifier.indication(Graphics.align(none, LayoutConstants.THUMB_ALIGNMENT).then(new ThumbElement(interactions, checked, Packing.rememberOffset(1, composer))), interactions, RippleLocals.ripple(null, 220)), thumbColor, thumbShape);
      LayoutPolicy thumbPolicy = BoxLayouts.measurePolicy(thumbBoxAlignment, false);
      int thumbHashCode = Long.hashCode(composer.compoundKeyHash);
      LocalsMap thumbLocals = composer.currentCompositionLocalMap();
      UiModifier thumbMaterialized = ModifierMaterializer.materialize(composer, thumb);
      composer.startReusableNode();
      if (composer.inserting) {
        composer.createNode(factory);
      } else {
        composer.useNode();
      }
      BoxedValues.update(setMeasurePolicy, composer, thumbPolicy);
      BoxedValues.update(setLocals, composer, thumbLocals);
      StringFormat.updateKeyHash(thumbHashCode, composer, setKeyHash, composer);
      BoxedValues.update(setModifier, composer, thumbMaterialized);
      composer.startReplaceGroup(317283439);
      composer.end(false);
      composer.end(true);
      composer.end(true);
    } else {
      composer.skipToGroupEnd();
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.updateBlock = new SwitchContentRestarter(modifier, onCheckedChange, checked, enabled, thumbShape, trackShape, thumbColor, iconColor, trackColor, borderColor, changed, changed1);
    }
  }

  /** renderDialogActions as the model panel calls it, its onClick typed as a plain function. */
  public static final void renderDialogActions(NoArgFunction onClick, UiModifier modifier, boolean enabled, ContentColor contentColor, ButtonColors colors, ContentShape contentShape, Reporter reporter, Composer composer, int changed) {
    renderDialogActions((ContentSlot) onClick::run, modifier, enabled, contentColor, colors, contentShape, reporter, composer, changed);
  }

  /** materializeModifier: the modifier as it is, as modifiers have no effect in the stand-in. */
  public static final Modifier resolve(Composer composer, Modifier modifier) {
    return modifier;
  }

  /** rememberComposableLambda: the lambda remembered here, with this composition's body. */
  public static final ComposableBlock composableLambda(int key, Object block, Composer composer) {
    return ButtonKt.rememberComposableLambda(key, block, composer);
  }

  /**
   * Text-button variant of renderTextFieldContent: no border and no shapeSpec, COMPACT shape, and
   * text-button colours cached once per ColorScheme. Only onClick is compared; 0x6db25b0 fills
   * every other slot. The defaults branch replaces modifier with ModifierRoot.INSTANCE and enabled
   * with true.
   */
  public static final void renderDialogActions(ContentSlot onClick, UiModifier modifier, boolean enabled, ContentColor contentColor, ButtonColors colors, ContentShape contentShape, Reporter reporter, Composer composer, int changed) {
    composer.startRestartGroup(-1061374109);
    int dirty = ((changed & 6) == 0 ? changed | (composer.changedInstance(onClick) ? 4 : 2) : changed) | 0x6db25b0;
    ContentShape contentShape2;
    ContentColor contentColor2;
    ButtonColors colors2;
    UiModifier modifier2;
    if (composer.shouldCompose(dirty & 1, (0x12492493 & dirty) != 306783378)) {
      composer.startDefaults();
      int dirty2;
      if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
        composer.skipToGroupEnd();
        contentColor2 = contentColor;
        colors2 = colors;
        contentShape2 = contentShape;
        // ~0xfc00 clears slots 3 and 4, those of contentColor and colors, whose values come from
        // the theme in the defaults branch.
        dirty2 = dirty & ~0xfc00;
        modifier2 = modifier;
      } else {
        ContentShape standardShape = ShapeDefaults.STANDARD;
        contentColor2 = ShapeTokens.fromToken(6, composer);
        ColorScheme scheme = ((TokenHolder) composer.consume(ThemeLocals.LOCAL_THEME)).colorScheme;
        colors2 = scheme.textButtonColors;
        if (colors2 == null) {
          colors2 = new ButtonColors(0L, ColorUtils.fromToken(scheme, 25), 0L, Fractions.withAlpha(0.38F, ColorUtils.fromToken(scheme, 18)));
          scheme.textButtonColors = colors2;
        }
        dirty2 = dirty & ~0xfc00;
        contentShape2 = ShapeDefaults.COMPACT;
        modifier2 = ModifierRoot.INSTANCE;
        enabled = true;
      }
      composer.endDefaults();
      renderTextFieldContent(onClick, modifier2, enabled, contentColor2, colors2, null, null, contentShape2, reporter, composer, dirty2 & 0x7ffffffe, 0);
    } else {
      composer.skipToGroupEnd();
      modifier2 = modifier;
      contentColor2 = contentColor;
      colors2 = colors;
      contentShape2 = contentShape;
    }
    RestartScope scope = composer.endRestartGroup();
    if (scope != null) {
      scope.updateBlock = new DialogActionsRestarter(onClick, modifier2, enabled, contentColor2, colors2, contentShape2, reporter, changed);
    }
  }

  /**
   * Below 1000 prints the plain number, below one million thousands with one decimal and a k
   * suffix, otherwise millions with M. Locale.FRANCE gives a comma decimal separator, and a
   * trailing ,0 is removed. Examples: 999 gives 999, 1500 gives 1,5 k, 2000 gives 2 k, 2500000
   * gives 2,5 M. Rounding can reach the next unit: 999999 formats as 1000,0 k and prints 1000 k.
   * Negative counts take the first branch.
   */
  public static String formatCompactCount(long count) {
    if (count < 1000L) {
      return String.valueOf(count);
    }
    if (count < 1000000L) {
      String format = String.format(Locale.FRANCE, "%.1f k", Arrays.copyOf(new Object[]{Double.valueOf(count / 1000.0d)}, 1));
      return Strings.replace(format, ",0 ", " ");
    }
    String format2 = String.format(Locale.FRANCE, "%.1f M", Arrays.copyOf(new Object[]{Double.valueOf(count / 1000000.0d)}, 1));
    return Strings.replace(format2, ",0 ", " ");
  }

  /**
   * Returns a new map in which key's counter is its old counter plus usage, a missing key counting
   * as a zero counter; the input map is only read. An empty input yields Collections.singletonMap,
   * which rejects further puts. Otherwise the copy keeps the input order and appends a new key at
   * the end.
   */
  public static Map addUsage(Map map, ConsumptionKey key, UsageCounter usage) {
    UsageCounter existing = (UsageCounter) map.get(key);

    if (existing == null) {
      existing = new UsageCounter(0, 0L, 0L, 0, 0);
    }
    UsageCounter newUsage = existing.plus(usage);

    Map map2;
    if (map.isEmpty()) {
      map2 = Collections.singletonMap(key, newUsage);
    } else {
      map2 = new LinkedHashMap(map);
      map2.put(key, newUsage);
    }
    return map2;
  }

  /**
   * Appends a BackgroundElement with colour 0L, the given key and a rectangle shape;
   * withBackgroundColor below passes a colour and a null key instead.
   */
  public static UiModifier applyModifierWithKey(UiModifier modifier, ModifierKey key) {
    ContentColor shape = BasicShapes.RECTANGLE;
    return modifier.then(new BackgroundElement(0L, key, shape, 1));
  }

  /** withBackgroundColor and Modifier.background(brush) on a Modifier, which stays one. */
  public static final Modifier withBackgroundColor(Modifier modifier, long backgroundColor, ContentColor shape) {
    return modifier;
  }

  public static final Modifier withBackgroundBrush(Modifier modifier, BrushSpec brush) {
    return modifier;
  }

  public static final UiModifier withBackgroundColor(UiModifier modifier, long backgroundColor, ContentColor shape) {
    return modifier.then(new BackgroundElement(backgroundColor, null, shape, 2));
  }

  /**
   * Shifts value into the three-bit slot of parameter number shift in a changed word: slot i
   * starts at bit 3i + 1, and mod 10 wraps indexes past the tenth into the next word. Example:
   * shiftLeftByMod(2, 3) = 2 << 10 = 2048, the changed value for slot 3, as used for content2 in
   * renderLabeledIcon.
   */
  public static final int shiftLeftByMod(int value, int shift) {
    return value << (shift % 10 * 3 + 1);
  }

  /**
   * Returns true when the items spread more horizontally than vertically: for each consecutive
   * pair it takes the absolute x and y distance between their bounds positions, combines the
   * deltas with OffsetValue.combine, and compares the y part with the x part. Fewer than two items
   * return true. Example with two items at (0, 0) and (100, 10): the single delta is (100, 10), 10
   * < 100, so true.
   */
  public static final boolean hasUniformSpacing(ArrayList arrayList) {
    if (arrayList.size() >= 2) {
      List deltas;
      if (arrayList.size() <= 1) {
        deltas = EmptyList.INSTANCE;
      } else {
        ArrayList arrayList2 = new ArrayList();
        Object previous = arrayList.get(0);
        int last = arrayList.size() - 1;
        int index = 0;
        while (index < last) {
          index++;
          Object next = arrayList.get(index);
          SemanticsEntry current = (SemanticsEntry) next;
          SemanticsEntry prior = (SemanticsEntry) previous;
          float abs = Math.abs(Float.intBitsToFloat((int) (prior.bounds().position() >> 32)) - Float.intBitsToFloat((int) (current.bounds().position() >> 32)));
          float abs2 = Math.abs(Float.intBitsToFloat((int) (prior.bounds().position() & 4294967295L)) - Float.intBitsToFloat((int) (current.bounds().position() & 4294967295L)));
          // Each delta is packed like packDragPosition, x bits high and y bits low.
          long packed = (((long) Float.floatToRawIntBits(abs)) << 32) | (Float.floatToRawIntBits(abs2) & 4294967295L);
          arrayList2.add(new OffsetValue(packed));
          previous = next;
        }
        deltas = arrayList2;
      }
      long total;
      if (deltas.size() == 1) {
        total = ((OffsetValue) CollectionUtils.first(deltas)).packed;
      } else {
        if (deltas.isEmpty()) {
          Preconditions.fail("Empty collection can't be reduced.");
        }
        Object accumulated = CollectionUtils.first(deltas);
        int lastIndex = deltas.size() - 1;
        if (1 <= lastIndex) {
          int position = 1;
          while (true) {
            long value = ((OffsetValue) deltas.get(position)).packed;
            long combined = OffsetValue.combine(((OffsetValue) accumulated).packed, value);
            accumulated = new OffsetValue(combined);
            if (position == lastIndex) {
              break;
            }
            position++;
          }
        }
        total = ((OffsetValue) accumulated).packed;
      }
      float x = Float.intBitsToFloat((int) (total >> 32));
      // The negated < also returns false when either value is NaN.
      if (!(Float.intBitsToFloat((int) (total & 4294967295L)) < x)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Collects the topmost node groups under index from the flat groups table: a node group is added
   * and not descended into, any other group has its children visited in order by jumping each
   * child's size. Example: group 0 of size 4 with children group 1 (size 2, wrapping node group 2)
   * and node group 3 adds group 2's node, then group 3's.
   */
  public static final void collectSemanticsChildren(GroupTable table, ArrayList arrayList, int index) {
    boolean isNode = table.isNode(index);
    int[] groups = table.groups;
    if (isNode) {
      arrayList.add(table.nodeAt(index));
      return;
    }
    // each group takes five ints; the fourth holds the group size
    int end = groups[index * 5 + 3] + index;
    for (int child = index + 1; child < end; child += groups[child * 5 + 3]) {
      collectSemanticsChildren(table, arrayList, child);
    }
  }

  /**
   * toIndex is an exclusive end, so toIndex == size passes; only toIndex > size fails with a range
   * message naming both values. Negative values are not checked here.
   */
  public static final void checkToIndex(int toIndex, int size) {
    if (toIndex <= size) {
      return;
    }
    Preconditions.indexOutOfBounds(StringFormat.format(toIndex, size, "toIndex (", ") is greater than size (", ")."));
  }

  /**
   * Returns the saved-state handle for the ViewModel key in creationExtras, creating it on first
   * request. The registry owner, store owner and ViewModel key must be present, checked in that
   * order, and enableSavedStateHandles must already have registered the provider, otherwise a
   * state failure is raised. Handles are cached per key in the store's SavedStateHandlesVM, so
   * later calls with the same key return the same handle and defaultArgs only matter on creation.
   */
  public static final SavedStateResult createSavedStateHandle2(ExtrasMap creationExtras) {
    LinkedHashMap extras = creationExtras.map;
    DependencyTracker owner = (DependencyTracker) extras.get(SAVED_STATE_REGISTRY_OWNER_KEY);
    Bundle bundle = null;
    if (owner != null) {
      StoreOwner storeOwner = (StoreOwner) extras.get(VIEW_MODEL_STORE_OWNER_KEY);
      if (storeOwner != null) {
        Bundle defaultArgs = (Bundle) extras.get(DEFAULT_ARGS_KEY);
        String key = (String) extras.get(Effects.VIEW_MODEL_KEY);
        if (key != null) {
          StateProvider provider = owner.savedStateRegistry().getProvider("androidx.lifecycle.internal.SavedStateHandlesProvider");
          SavedStateHandlesProvider savedStateHandle;
          if (provider instanceof SavedStateHandlesProvider) {
            savedStateHandle = (SavedStateHandlesProvider) provider;
          } else {
            savedStateHandle = null;
          }
          if (savedStateHandle != null) {
            LinkedHashMap cache = getSavedStateHandlesVM(storeOwner).handles;
            SavedStateResult savedStateResult = (SavedStateResult) cache.get(key);
            if (savedStateResult == null) {
              // On first creation the provider's restored state is read and this key's entry
              // consumed: a key mapped to null becomes an empty Bundle, the entry is removed so it
              // cannot seed a second handle, and restoredState is dropped once empty.
              savedStateHandle.performRestore();
              Bundle restored = savedStateHandle.restoredState;
              if (restored != null && restored.containsKey(key)) {
                bundle = restored.getBundle(key);
                if (bundle == null) {
                  bundle = UiHelpers.bundleOf(Arrays.copyOf(new kotlin.Pair[0], 0));
                }
                restored.remove(key);
                if (restored.isEmpty()) {
                  savedStateHandle.restoredState = null;
                }
              }
              // bundle stays null when nothing was saved for this key.
              SavedStateResult handle = HandleFactory.create(bundle, defaultArgs);
              cache.put(key, handle);
              return handle;
            }
            return savedStateResult;
          }
          Preconditions.error("enableSavedStateHandles() wasn't called prior to createSavedStateHandle() call");
          return null;
        }
        Preconditions.illegalArgument("CreationExtras must have a value by `VIEW_MODEL_KEY`");
        return null;
      }
      Preconditions.illegalArgument("CreationExtras must have a value by `VIEW_MODEL_STORE_OWNER_KEY`");
      return null;
    }
    Preconditions.illegalArgument("CreationExtras must have a value by `SAVED_STATE_REGISTRY_OWNER_KEY`");
    return null;
  }

  /**
   * Sums totalTokens over entries for package s dated exactly localDate, leaving out the LOCAL
   * origin; returns 0 when nothing matches.
   */
  public static long sumDurationForDate(Map map, String s, LocalDate localDate) {
    Iterable iterable = (Iterable) map.entrySet();
    ArrayList arrayList = new ArrayList<>();
    for (Object next : iterable) {
      Map.Entry entry = (Map.Entry) next;
      if (Preconditions.areEqual(((ConsumptionKey) entry.getKey()).packageName, s) && ((ConsumptionKey) entry.getKey()).day.equals(localDate) && ((ConsumptionKey) entry.getKey()).origin != ConsumptionOrigin.LOCAL) {
        arrayList.add(next);
      }
    }
    int size = arrayList.size();
    long total = 0L;
    for (int index = 0; index < size; index++) {
      total += ((UsageCounter) ((Map.Entry) arrayList.get(index)).getValue()).totalTokens();
    }
    return total;
  }

  /**
   * withNodeModifier, withPointerInput and withHoverHandler each append one element wrapping the
   * callback and differ only in the element class.
   */
  public static final UiModifier withNodeModifier(UiModifier composeModifier, Callback onNodePlaced) {
    return composeModifier.then(new NodeCallbackElement(onNodePlaced));
  }

  public static final UiModifier withPointerInput(UiModifier composeModifier, Callback onNodePlaced) {
    return composeModifier.then(new PointerCallbackElement(onNodePlaced));
  }

  public static final UiModifier withHoverHandler(UiModifier composeModifier, Callback onNodePlaced) {
    return composeModifier.then(new HoverCallbackElement(onNodePlaced));
  }

  /**
   * Serialises a usage map as a JSON array, one object per entry in the map's iteration order,
   * with short keys: p package, o origin name, j date as ISO text from LocalDate.toString, d
   * requests, e input tokens, s output tokens, x estimated, c cached.
   */
  public static String formatUsageJson(LinkedHashMap map) {
    JsonArray array = new JsonArray();
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      ConsumptionKey key = (ConsumptionKey) entry.getKey();
      UsageCounter counter = (UsageCounter) entry.getValue();
      JsonObject object = new JsonObject();
      object.putValue(key.packageName, "p");
      object.putValue(key.origin.name(), "o");
      object.putValue(key.day.toString(), "j");
      object.putValue(counter.requests, "d");
      object.putValue(counter.inputTokens, "e");
      object.putValue(counter.outputTokens, "s");
      object.putValue(counter.estimated, "x");
      object.putValue(counter.cached, "c");
      array.put(object);
    }
    return array.toString();
  }

  public abstract int computeSlot(int x, int y, DensityHolder density);

    /** CoroutineScope.launch as compiled code calls it, with its defaults mask. */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlin.jvm.functions.Function2 block, int defaults) {
        return Builders.launch(scope, context, block, defaults);
    }

    /**
     * The paragraph composable that ParagraphLayoutFunction restarts: the view renderer neither
     * measures nor styles text, so it shows the text as a text node.
     */
    public static void layoutParagraph(ComposableFunction upstream, CharSequence text, Measure startSpacing, Measure endSpacing, Measure topSpacing, Measure bottomSpacing, Measure lineHeight, Measure letterSpacing, boolean includeFontPadding, TextDirection textDirection, TextStyle paragraphStyle, TextStyle charStyle, TextStyle placeholder, Callback resolver, Measure spanStyle, Measure fontMetrics, Density density, Composer composer, int changed, int changed2) {
        Widgets.text(composer, text.toString());
    }
}
