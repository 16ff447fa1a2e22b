/*
 * Binds an observer to an owner's lifecycle: d removes it through the owner's e(), f matches the
 * owner, and g reacts to events. On DESTROYED, g calls liveData.g with super.f. In any other state it
 * passes h() (state at least STARTED) to a(), repeating until the state read after the call stops
 * changing.
 */
package unnamed;

public final class LifecycleBoundObserver extends ObserverWrapper implements LifecycleEventObserver {
   public final LiveData liveData;

   public final LifecycleOwner owner;

   public LifecycleBoundObserver(LiveData outer, LifecycleOwner owner, Observer observer) {
      super(outer, observer);
      this.liveData = outer;
      this.owner = owner;
   }

   @Override
   public final void d() {
      this.owner.e().f(this);
   }

   @Override
   public final boolean f(LifecycleOwner owner) {
      return this.owner == owner;
   }

   @Override
   public final void g(LifecycleOwner source, LifecycleEvent event) {
      LifecycleStage state = this.owner.e().h;
      if (state == LifecycleStage.DESTROYED) {
         this.liveData.g(super.f);
      } else {
         LifecycleStage previous = null;

         while(previous != state) {
            this.a(this.h());
            LifecycleStage current = this.owner.e().h;
            previous = state;
            state = current;
         }
      }
   }

   @Override
   public final boolean h() {
      return this.owner.e().h.compareTo(LifecycleStage.STARTED) >= 0;
   }
}
