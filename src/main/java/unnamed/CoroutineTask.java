/*
 * One suspend-lambda class carries eleven unrelated coroutine bodies, and classId picks which one
 * runs. The bodies cover a GitHub device-code token request, restarting a polling job, building a
 * labelled app list, fetching an account, two small state updates, a device-removal API call,
 * downloading and checking an update package, checking for a newer release, requesting a checkout
 * link, and launching animation jobs. invoke always goes through create, which builds a fresh
 * instance holding the same receiver and argument, and then runs invokeSuspend on that copy with
 * Unit. invokeSuspend switches on classId again and casts receiver and argument to the types
 * create used, so the numbering in all three switches must match. Each body calls throwOnFailure
 * on the resumed value before doing its own work.
 */
package unnamed;

import kotlin.collections.SetsKt;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

public final class CoroutineTask extends SuspendLambda implements Function2 {
  /**
   * Values 0 to 9 are explicit cases in every switch; any other value falls to the animation body,
   * which create always tags as 10.
   */
  public final byte classId;
  /**
   * Not final because create assigns it after construction for bodies 1 and 10, where it holds the
   * CoroutineScope given to create; in the other bodies it is the first captured object.
   */
  public Object receiver;
  public final Object argument;

  /**
   * Used only for bodies 1 and 10: receiver stays null until create fills it with the scope.
   */
  public CoroutineTask(Object argument, Continuation continuation, byte classId) {
    super(2, continuation);
    this.classId = classId;
    this.argument = argument;
  }

  public CoroutineTask(Object receiver, Object argument, Continuation continuation, byte classId) {
    super(2, continuation);
    this.classId = classId;
    this.receiver = receiver;
    this.argument = argument;
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // Every case casts the arguments the same way; for 4, 5 and the default the body's result is
    // dropped and Unit is returned, which is also what those bodies return.
    switch (classId) {
      case 0:
        return ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
      case 1:
        return ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
      case 2:
        return ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
      case 3:
        return ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
      case 4:
        ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      case 5:
        ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
      case 6:
        return ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
      case 7:
        return ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
      case 8:
        return ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
      case 9:
        return ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
      default:
        ((CoroutineTask) create((Continuation) completion, (CoroutineScope) scope))
            .invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
  }

  @Override
  public final Continuation create(Continuation continuation, Object scope) {
    // Cases 1 and the default keep scope as receiver because their bodies launch child coroutines in
    // that scope; every other case ignores scope and copies the captured pair.
    switch (classId) {
      case 0:
        return new CoroutineTask(
            (GitHubDeviceFlow) this.receiver, (DeviceCodeInfo) this.argument, continuation, (byte) 0);
      case 1:
        final CoroutineTask coroutineTask =
            new CoroutineTask((DevicePoller) this.argument, continuation, (byte) 1);
        coroutineTask.receiver = scope;
        return coroutineTask;
      case 2:
        return new CoroutineTask(
            (AppCatalogue) this.receiver, (AccessRegistry) this.argument, continuation, (byte) 2);
      case 3:
        return new CoroutineTask(
            (CommunityRelay) this.receiver, (ProviderRef) this.argument, continuation, (byte) 3);
      case 4:
        return new CoroutineTask(
            (MutableValue) this.receiver, (Counter) this.argument, continuation, (byte) 4);
      case 5:
        return new CoroutineTask(
            (MutableValue) this.receiver, (MutableValue) this.argument, continuation, (byte) 5);
      case 6:
        return new CoroutineTask(
            (CommunityRelay) this.receiver, (Pair) this.argument, continuation, (byte) 6);
      case 7:
        return new CoroutineTask(
            (UpdateSession) this.receiver, (UpdatePlan) this.argument, continuation, (byte) 7);
      case 8:
        return new CoroutineTask(
            (UpdateSession) this.receiver, (String) this.argument, continuation, (byte) 8);
      case 9:
        return new CoroutineTask(
            (CommunityRelay) this.receiver, (ProductRef) this.argument, continuation, (byte) 9);
      default:
        final CoroutineTask coroutineTask2 =
            new CoroutineTask((AnimationStateHolder) this.argument, continuation, (byte) 10);
        coroutineTask2.receiver = scope;
        return coroutineTask2;
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    try {
      switch (classId) {
        case 0: {
          // Posts client id, device code and the device-code grant type as a form to GitHub's
          // OAuth access-token endpoint; whatever postForm returns is passed back unchanged.
          ResultChecks.throwOnFailure(obj);
          final Pair[] pairArr = new Pair[3];
          final GitHubDeviceFlow serializer = (GitHubDeviceFlow) this.receiver;
          pairArr[0] = new Pair("client_id", (String) serializer.clientId);
          pairArr[1] = new Pair("device_code", ((DeviceCodeInfo) this.argument).deviceCode);
          pairArr[2] = new Pair(
              "grant_type", "urn:ietf:params:oauth:grant-type:device_code");
          return serializer.postForm(System.getProperty("dalvevio.github", "https://github.com") + "/login/oauth/access_token", pairArr);
        }
        case 1: {
          final CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
          ResultChecks.throwOnFailure(obj);
          final DevicePoller devicePoller = (DevicePoller) this.argument;
          final AtomicReference jobRef = devicePoller.job;
          // The old job is taken out before launching so the new WatchJob receives it, and no
          // other caller can pick it up from the reference in the meantime.
          final Job previous = (Job) jobRef.getAndSet(null);
          final Job launched = Builders.launch(coroutineScope, null,
              new WatchJob(previous, devicePoller, null, (byte) 1), 3);
          // Publish the new job unless another one got there first
          while (true) {
            if (jobRef.compareAndSet(null, launched)) {
              return true;
            }
            // compareAndSet only fails when the slot is non-null, so a non-null read means a
            // concurrent caller published its own job and this call reports false; a null read
            // (slot cleared meanwhile) tries again.
            if (jobRef.get() != null) {
              return false;
            }
          }
        }
        case 2: {
          ResultChecks.throwOnFailure(obj);
          final AppCatalogue itemSource = (AppCatalogue) this.receiver;
          final AccessRegistry itemFilter = (AccessRegistry) this.argument;
          final List items = (List) itemSource.items.getValue();
          final Context context = itemSource.context;
          final PackageManager packageManager = context.getPackageManager();
          Object installed;
          try {
            // GET_META_DATA is needed for metaData to be filled for the key test below; a thrown
            // error is wrapped and then treated as an empty list, so the scan still runs with only
            // the filter's ids.
            installed = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
          } catch (Throwable e) {
            installed = new Failure(e);
          }
          final Iterable iterable = (Iterable)
              (installed instanceof Failure ? EmptyList.INSTANCE : installed);
          final ArrayList<ApplicationInfo> arrayList = new ArrayList<ApplicationInfo>();
          for (final Object item : iterable) {
            final BaseBundle metaData = ((ApplicationInfo) item).metaData;
            // Apps without a metadata bundle, or without the fixed key in it, are skipped.
            if (metaData != null && metaData.containsKey("fr.dalvevio.sdk")) {
              arrayList.add((ApplicationInfo) item);
            }
          }
          final ArrayList<String> packageNames = new ArrayList<String>(
              CollectionUtils.collectionSizeOrDefault(arrayList));
          for (final ApplicationInfo applicationInfo : arrayList) {
            packageNames.add(applicationInfo.packageName);
          }
          // Keys of the filter's stored state map are added too, but only those the filter
          // accepts.
          final Iterable keySet = ((Map) itemFilter.records()).keySet();
          final ArrayList<String> accepted = new ArrayList<String>();
          for (final Object item : keySet) {
            if (itemFilter.accepts((String) item)) {
              accepted.add((String) item);
            }
          }
          final ArrayList<Object> candidates = new ArrayList<Object>();
          // Installed ids come first, then filter ids, with the app's own package dropped; e.g.
          // installed [a, own] and accepted [b, a] give [a, own, b, a], then [a, b, a], then the
          // ordered set [a, b].
          for (final Object item : CollectionUtils.plus(packageNames, accepted)) {
            if (!Preconditions.areEqual((String) item, context.getPackageName())) {
              candidates.add(item);
            }
          }
          final Iterable ids = CollectionUtils.toSet(new LinkedHashSet<Object>(candidates));
          // The capacity never goes below 16, so an empty or small id set still gets a
          // default-sized map; insertion order of ids is kept.
          final int mapCapacity = MapUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(ids));
          final Map linkedHashMap = new LinkedHashMap(
              (mapCapacity < 16) ? 16 : mapCapacity);
          for (final Object item : ids) {
            linkedHashMap.put(item, itemFilter.label((String) item));
          }
          return AppListBuilder.scan(items, linkedHashMap, new KnownAppMapper(itemFilter, (byte) 10),
              SetsKt.setOf(context.getPackageName()));
        }
        case 3: {
          ResultChecks.throwOnFailure(obj);
          final CommunityRelay relay = (CommunityRelay) this.receiver;
          // The account is fetched (with 60 as argument) only when registering the provider value
          // under a fixed name succeeds; otherwise the body returns null.
          if (relay.register("google", ((ProviderRef) this.argument).value)) {
            return relay.fetchAccount(60L);
          }
          return null;
        }
        case 4: {
          final Counter counter = (Counter) this.argument;
          ResultChecks.throwOnFailure(obj);
          // The counter moves only while the observed value is positive; zero or a negative value
          // leaves it as is.
          if (((Number) ((MutableValue) this.receiver).getValue()).intValue() > 0) {
            counter.setCount(counter.getCount() + 1);
          }
          return Unit.INSTANCE;
        }
        case 5:
          ResultChecks.throwOnFailure(obj);
          // On any tab other than SERVEURS the second value is reset to false; on that tab it
          // keeps its value.
          if ((Ecran) ((MutableValue) this.receiver).getValue() != Ecran.SERVEURS) {
            ((MutableValue) this.argument).setValue(Boolean.FALSE);
          }
          return Unit.INSTANCE;
        case 6: {
          ResultChecks.throwOnFailure(obj);
          final CommunityRelay relay = (CommunityRelay) this.receiver;
          final String deviceId = (String) ((Pair) this.argument).first;
          final JsonObject jsonObj = new JsonObject();
          jsonObj.addProperty(deviceId, "id");
          Object response = relay.sendRequest("POST", "/dalvevio/appareils/retirer", jsonObj);
          // A failure from the API call passes through unchanged; a success is read as the
          // "retire" boolean, and an exception while reading becomes a failure instead of
          // escaping. Both end up wrapped in Result.
          if (!(response instanceof Failure)) {
            try {
              response = ((JsonObject) response).getBoolean("retire");
            } catch (Throwable e) {
              response = new Failure(e);
            }
          }
          return ResultBoxes.box(response);
        }
        case 7: {
          ResultChecks.throwOnFailure(obj);
          final UpdateSession session = (UpdateSession) this.receiver;
          final UpdatePlan plan = (UpdatePlan) this.argument;
          final File dir = new File(session.getContext().getCacheDir(), "maj");
          // Clear out any earlier download, deepest entries first
          final Iterator walk = FilesKt.walkBottomUp(dir).iterator();
          while (walk.hasNext()) {
            ((File) walk.next()).delete();
          }
          // The bottom-up walk can remove the directory itself, so it is recreated before the
          // package file is written into it.
          dir.mkdirs();
          final File apk = new File(dir, "dalvevio.apk");
          try {
            final String token = session.getTokenStore().get("github");
            // With no stored token no request is made, and a failure asking the user to connect is
            // returned.
            if (token == null) {
              return new UpdateStatusAbandoned(
                  "Connecte GitHub (bouton ci-dessous) pour chercher les mises \u00e0 jour de Dalvevio.",
                  plan);
            }
            final Request request = UpdateSession.Companion.buildRequest(
                System.getProperty("dalvevio.github.api", "https://api.github.com") + "/repos/example-owner/dalvevio/releases/assets/"
                    + plan.assetId,
                token, "application/octet-stream");
            final HttpResponse response = new HttpCall(session.getClient(), request).execute();
            UpdateStatus outcome = null;
            try {
              // outcome stays null only when the whole body was written; any non-null outcome
              // (HTTP error, declared size too large, streamed size too large) is returned once
              // the response is closed.
              if (!response.isSuccessful) {
                outcome = new UpdateStatusAbandoned(ReleaseUtils.httpErrorMessage(response.code), plan);
              } else {
                final HttpBody body = response.body;
                // Anything over 250 MiB is refused
                if (body.contentLength() > 262144000L) {
                  outcome = new UpdateStatusAbandoned("APK trop grosse : refus\u00e9e.", plan);
                } else {
                  final FileOutputStream output = new FileOutputStream(apk);
                  try {
                    final InputStream input = body.source().inputStream();
                    try {
                      final byte[] buffer = new byte[65536];
                      long total = 0L;
                      int read;
                      // The count is checked while streaming as well, since the body can run past
                      // or lack a declared length; the chunk that pushes the total over the limit
                      // is never written and the file is deleted.
                      while ((read = input.read(buffer)) >= 0) {
                        total += read;
                        if (total > 262144000L) {
                          apk.delete();
                          outcome = new UpdateStatusAbandoned("APK trop grosse : refus\u00e9e.", plan);
                          break;
                        }
                        output.write(buffer, 0, read);
                      }
                    } catch (Throwable e) {
                      // On a failure the stream is closed through closeFinally with the pending
                      // throwable and then rethrown; on success it is closed after the loop.
                      CloseableKt.closeFinally(input, e);
                      throw e;
                    }
                    input.close();
                  } catch (Throwable e) {
                    CloseableKt.closeFinally(output, e);
                    throw e;
                  }
                  output.close();
                }
              }
            } catch (Throwable e) {
              CloseableKt.closeFinally(response, e);
              throw e;
            }
            response.close();
            if (outcome != null) {
              return outcome;
            }
            // The digest, size and signer are checked against the release entry and the expected
            // signer; a rejection deletes the file and returns its reason, otherwise install gets
            // the same digest.
            final String digest = UpdateSession.Companion.sha256Hex(apk);
            final ApkCheck check = ReleaseUtils.validateDownload(plan, apk.length(), digest,
                session.readArchiveInfo(apk), session.getInstalledVersionCode());
            if (check instanceof ApkRejected) {
              apk.delete();
              return new UpdateStatusAbandoned("APK refus\u00e9e par le t\u00e9l\u00e9phone : "
                  + ((ApkRejected) check).reason
                  + ". Rien n'a \u00e9t\u00e9 install\u00e9.", plan);
            }
            return session.install(apk, digest, plan);
          } catch (CancellationException e) {
            apk.delete();
            throw e;
          } catch (IOException e) {
            apk.delete();
            return new UpdateStatusAbandoned(
                "T\u00e9l\u00e9chargement interrompu : r\u00e9essaie sur un r\u00e9seau stable.",
                plan);
          } catch (Exception e) {
            apk.delete();
            return new UpdateStatusAbandoned(StringFormat.concat("Mise \u00e0 jour interrompue (",
                e.getClass().getSimpleName(), "). R\u00e9essaie."), plan);
          }
        }
        case 8: {
          ResultChecks.throwOnFailure(obj);
          final UpdateSession session = (UpdateSession) this.receiver;
          final String token = (String) this.argument;
          final String installedVersion = session.installedVersion;
          final OkHttpClient httpClient = session.getClient();
          Object outcome = null;
          try {
            final HttpResponse response = new HttpCall(httpClient, UpdateSession.Companion.buildRequest(
                System.getProperty("dalvevio.github.api", "https://api.github.com") + "/repos/example-owner/dalvevio/releases/latest",
                token, "application/vnd.github+json")).execute();
            GitHubRelease release = null;
            try {
              final int code = response.code;
              // A 401 clears the stored token and update state, and is still reported below as an
              // HTTP failure because the response is not successful.
              if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // The stored token was rejected: forget it
                session.getTokenStore().setToken("github", null);
                session.getGithubConnectedState().setValue(Boolean.FALSE);
              }
              if (!response.isSuccessful) {
                outcome = new Failure(new IOException(ReleaseUtils.httpErrorMessage(code)));
              } else {
                release = ReleaseUtils.parseRelease(response.body.string());
              }
            } catch (Throwable e) {
              CloseableKt.closeFinally(response, e);
              throw e;
            }
            response.close();
            // Unparseable release gives a failure; a release version not above the installed one
            // (compareVersions at most 0) gives NoUpdate; only a newer release goes on to the
            // asset lookup.
            if (outcome == null) {
              if (release == null) {
                outcome = new Failure(new IOException(
                    "R\u00e9ponse de GitHub illisible : mise \u00e0 jour non v\u00e9rifi\u00e9e."));
              } else if (ReleaseUtils.compareVersions(release.version, installedVersion) <= 0) {
                outcome = NoUpdate.INSTANCE;
              } else {
                String assetText = null;
                final ReleaseAsset asset = ReleaseUtils.findChecksumAsset(release);
                if (asset != null) {
                  final HttpResponse assetResponse = new HttpCall(httpClient, UpdateSession.Companion.buildRequest(
                      System.getProperty("dalvevio.github.api", "https://api.github.com") + "/repos/example-owner/dalvevio/releases/assets/"
                          + asset.id,
                      token, "application/octet-stream")).execute();
                  try {
                    if (assetResponse.isSuccessful) {
                      // Only the first 4 KiB of the asset are read
                      final LineSource source = assetResponse.body.source();
                      // Reading min(buffered size, 4096) bytes means a shorter asset yields its
                      // whole text; if the asset request fails, assetText stays null.
                      source.request(4096L);
                      final Buffer buffer = source.getBuffer();
                      final long byteCount = Math.min(source.getBuffer().size(), 4096L);
                      assetText = buffer.readString(byteCount, Charsets.UTF_8);
                    }
                  } catch (Throwable e) {
                    CloseableKt.closeFinally(assetResponse, e);
                    throw e;
                  }
                  assetResponse.close();
                }
                // A checksum found in the asset text wins; otherwise the release notes are
                // searched, and null is passed on if neither has one.
                final String checksum = ReleaseUtils.extractSha256(assetText);
                outcome = ReleaseUtils.planUpdate(release, installedVersion,
                    checksum == null ? ReleaseUtils.extractSha256(release.notes) : checksum);
              }
            }
          } catch (Exception e) {
            // Only IOExceptions become the offline failure; anything else, cancellation included,
            // is rethrown.
            if (!(e instanceof IOException)) {
              throw e;
            }
            outcome = new Failure(
                new IOException("Hors ligne : mise \u00e0 jour non v\u00e9rifi\u00e9e."));
          }
          return ResultBoxes.box(outcome);
        }
        case 9: {
          ResultChecks.throwOnFailure(obj);
          final CommunityRelay contextHolder = (CommunityRelay) this.receiver;
          final String productId = ((ProductRef) this.argument).productId;
          final JsonObject jsonObj = new JsonObject();
          jsonObj.addProperty(productId, "produit");
          final JsonObject post = contextHolder.sendRequest("POST", "/dalvevio/achat/stripe", jsonObj);
          String url = null;
          if (post != null) {
            final String s2 = post.getString("url", "");
            if (s2 != null && Strings.startsWith(s2, "https://", false)) {
              url = s2;
            }
          }
          return url;
        }
        default: {
          final CoroutineScope coroutineScope2 = (CoroutineScope) this.receiver;
          ResultChecks.throwOnFailure(obj);
          final AnimationStateHolder animationStateHolder = (AnimationStateHolder) this.argument;
          final AnimatableGroup animatableGroup = animationStateHolder.animatableGroup;
          // Each of the four checks launches its own frame task in the given scope, so several can
          // run at once, and this body returns without waiting for them.
          if (animatableGroup.needsStart()) {
            Builders.launch(coroutineScope2, null,
                new AnimationFrameTask(animationStateHolder, null, (byte) 0), 3);
          }
          if (animatableGroup.isHandoff()) {
            Builders.launch(coroutineScope2, null,
                new AnimationFrameTask(animationStateHolder, null, (byte) 1), 3);
          }
          if (animatableGroup.isMutating()) {
            Builders.launch(coroutineScope2, null,
                new AnimationFrameTask(animationStateHolder, null, (byte) 2), 3);
          }
          if ((Boolean) ((ValueState) animatableGroup.stateFlag).getValue()) {
            Builders.launch(coroutineScope2, null,
                new AnimationFrameTask(animationStateHolder, null, (byte) 3), 3);
          }
          return Unit.INSTANCE;
        }
      }
    } catch (Throwable thrown) {
      // Any throwable, checked or not, leaves unchanged through sneakyThrow; its RuntimeException
      // return type only lets this throw statement compile, since it never returns.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
    // object is thrown as is.
    throw (T) thrown;
  }
}
