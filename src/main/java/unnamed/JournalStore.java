/*
 * Keeps a capped, newest-first journal of finished TraceEvent entries in SharedPreferences and
 * mirrors it in observable StateCell. The constructor reads the stored JSON text and decodes
 * it, falling back to an empty list on any failure, while a separate running map always starts
 * empty. addTerminated holds the object lock while it removes the request's id from the running map,
 * prepends the new entry, trims to 50, updates the state and then saves the JSON form.
 * terminatedView and otherState are the same objects as terminated and runningById.
 */
package unnamed;

import org.json.JSONObject;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONTokener;

import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class JournalStore {
    private static final String KEY = "termines";
    private static final String NAME = "journal";
    /**
     * Volatile so a reference written by one thread is seen by others.
     */
    public static volatile JournalStore instance;
    /**
     * Running requests keyed by request id; addTerminated removes the finished request's id from it.
     */
    public final StateCell runningById;
    public final StateCell otherState;
    public final SharedPreferences prefs;
    /**
     * Same object as terminated, not a copy, so reads through either field see one state.
     */
    public final StateCell terminatedView;
    public final StateCell terminated;
    public static final ByteKeyFactory keyFactory = new ByteKeyFactory((byte) 24);

    /** The one journal (instance), which the service writes and the main screen shows. */
    public static synchronized JournalStore getInstance(Context context) {
        if (instance == null) {
            instance = new JournalStore(context);
        }
        return instance;
    }

    public JournalStore(Context context) {
        // Mode 0 opens the private "journal" preferences file through the application context.
        this.prefs = context.getApplicationContext().getSharedPreferences(NAME, 0);
        // Null when nothing has been saved yet, which leaves the empty list in place.
        String saved = this.prefs.getString(KEY, null);
        Object entries = EmptyList.INSTANCE;
        if (saved != null) {
            Object decoded;
            // Any exception while decoding, such as a syntax error, is wrapped in a Failure
            // and discarded, so a corrupt saved string yields an empty journal instead of failing
            // construction.
            try {
                decoded = decodeEntries(saved);
            } catch (Throwable th) {
                decoded = new Failure(th);
            }
            if (!(decoded instanceof Failure)) {
                entries = decoded;
            }
        }
        this.terminated = StateCell.getInstance(entries);
        this.terminatedView = this.terminated;
        // The running map always starts empty; only the terminated list is restored from storage.
        this.runningById = StateCell.getInstance(MapUtils.EMPTY);
        this.otherState = this.runningById;
    }

    // Parses the stored JSON array of finished entries, keeping at most 50 of them.
    private final List decodeEntries(String text) throws Throwable {
        // Parses the array by hand: the text must begin with '[', and a 0 character where a value
        // or separator is expected is a syntax error.
        JSONTokener jsonTokener = new JSONTokener(text);
        ArrayList values = new ArrayList();
        if (jsonTokener.nextClean() != '[') {
            throw jsonTokener.syntaxError("A JSONArray text must start with '['");
        }
        char first = jsonTokener.nextClean();
        if (first == 0) {
            throw jsonTokener.syntaxError("Expected a ',' or ']'");
        }
        if (first != ']') {
            jsonTokener.back();
            while (true) {
                char current = jsonTokener.nextClean();
                // An empty slot such as "[,1]" is recorded as JSONObject.NULL; back() leaves the
                // comma for the separator check below.
                if (current == ',') {
                    jsonTokener.back();
                    values.add(JSONObject.NULL);
                } else {
                    jsonTokener.back();
                    values.add(JsonObject.wrap(jsonTokener.nextValue()));
                }
                char separator = jsonTokener.nextClean();
                if (separator == 0) {
                    throw jsonTokener.syntaxError("Expected a ',' or ']'");
                }
                if (separator != ',') {
                    if (separator != ']') {
                        throw jsonTokener.syntaxError("Expected a ',' or ']'");
                    }
                    break;
                } else {
                    // After a comma, a closing ']' ends the array, so "[1,2,]" yields two
                    // elements.
                    char next = jsonTokener.nextClean();
                    if (next == 0) {
                        throw jsonTokener.syntaxError("Expected a ',' or ']'");
                    }
                    if (next == ']') {
                        break;
                    }
                    jsonTokener.back();
                }
            }
        }
        IndexRange indices = Ranges.until(0, values.size());
        ArrayList events = new ArrayList();
        Iterator it = indices.iterator();
        while (((IndexRangeIterator) it).hasNext) {
            int index = ((IndexRangeIterator) it).nextInt();
            Object item;
            if (index >= 0 && index < values.size()) {
                item = values.get(index);
            } else {
                item = null;
            }
            JsonObject json;
            // Elements that are not JSON objects, including NULL slots, produce no event and are
            // skipped.
            if (item instanceof JsonObject) {
                json = (JsonObject) item;
            } else {
                json = null;
            }
            TraceEvent event;
            if (json != null) {
                // An entry is dropped unless "p" holds a non-blank package name; the other fields
                // default to an empty string or 0 when absent.
                String packageName = json.optString("p", "");
                if (Strings.isBlank(packageName)) {
                    packageName = null;
                }
                if (packageName != null) {
                    String label = json.optString("t", "");
                    long day = json.optLong("d", 0L);
                    long millis = json.optLong("ms", 0L);
                    String originName = json.optString("o", "");
                    if (Strings.isBlank(originName)) {
                        originName = null;
                    }
                    ConsumptionOrigin origin;
                    if (originName != null) {
                        Object parsedOrigin;
                        try {
                            // An unrecognised origin name makes valueOf throw; the failure becomes
                            // a null origin and the entry is still kept.
                            parsedOrigin = ConsumptionOrigin.valueOf(originName);
                        } catch (Throwable th) {
                            parsedOrigin = new Failure(th);
                        }
                        if (parsedOrigin instanceof Failure) {
                            parsedOrigin = null;
                        }
                        origin = (ConsumptionOrigin) parsedOrigin;
                    } else {
                        origin = null;
                    }
                    long endValue = json.optLong("e", 0L);
                    long startValue = json.optLong("s", 0L);
                    String rawNote = json.optString("c", "");
                    // A blank "c" value is stored as a null note.
                    String note = !Strings.isBlank(rawNote) ? rawNote : null;
                    String levelName = json.optString("n", "");
                    if (Strings.isBlank(levelName)) {
                        levelName = null;
                    }
                    DownloadLevel level;
                    if (levelName != null) {
                        Object parsedLevel;
                        try {
                            // Same fallback for the level name "n": an unrecognised name gives a
                            // null level instead of dropping the entry.
                            parsedLevel = DownloadLevel.valueOf(levelName);
                        } catch (Throwable th) {
                            parsedLevel = new Failure(th);
                        }
                        if (parsedLevel instanceof Failure) {
                            parsedLevel = null;
                        }
                        level = (DownloadLevel) parsedLevel;
                    } else {
                        level = null;
                    }
                    event = new TraceEvent(packageName, label, day, millis, origin, endValue, startValue, note, level);
                } else {
                    event = null;
                }
            } else {
                event = null;
            }
            if (event != null) {
                events.add(event);
            }
        }
        // Keeps only the first 50 valid entries in stored order, e.g. 60 decoded entries yield the
        // first 50.
        return CollectionUtils.take(50, events);
    }

    public final void addTerminated(String requestId, TraceEvent trace) {
        // Synchronized so concurrent calls cannot lose each other's read-modify-write on the two
        // states.
        synchronized (this) {
            StateCell running = this.runningById;
            running.updateState(null, MapUtils.minusKey(requestId, (Map) running.getValue()));
            List list = (List) this.terminated.getValue();
            // Newest first: with 50 entries already stored, the last and oldest one is dropped to
            // make room.
            List updated = CollectionUtils.take(50, CollectionUtils.concat(CollectionsKt.listOf(trace), list));
            this.terminated.updateState(null, updated);
            // The in-memory state is updated before apply(), which writes asynchronously, so
            // readers see the new list before it reaches disk.
            this.prefs.edit().putString(KEY, ComposeUtils.formatEntriesAsJson(updated)).apply();
        }
    }
}
